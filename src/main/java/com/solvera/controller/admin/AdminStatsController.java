/*
 * Builds the admin dashboard figures straight from three repositories, without a service layer,
 * and returns them as one map.
 */
package com.solvera.controller.admin;

import com.solvera.common.Result;
import com.solvera.entity.enums.RechargeStatus;
import com.solvera.repository.OrderRepository;
import com.solvera.repository.RechargeApprovalRepository;
import com.solvera.repository.UserRepository;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admin/stats")
@RequiredArgsConstructor
public class AdminStatsController {

    private final UserRepository userRepository;
    private final OrderRepository orderRepository;
    private final RechargeApprovalRepository rechargeApprovalRepository;

    @GetMapping
    public Result<Map<String, Object>> stats() {
        Map<String, Object> m = new HashMap<>();
        // Both totals come from count() and are longs, while the pending figure is an int list
        // size.
        m.put("userCount", userRepository.count());
        m.put("orderCount", orderRepository.count());
        // Loads every pending approval row just to take its size, so the cost grows with the
        // number of pending rows.
        m.put("pendingRechargeCount", rechargeApprovalRepository.findByStatus(
                RechargeStatus.PENDING).size());
        return Result.ok(m);
    }
}
