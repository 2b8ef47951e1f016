/*
 * Lets the current user file recharge requests and page through their own. A request stores a
 * RechargeApproval for the caller with the submitted amount, a short generated code and PENDING
 * status. Nothing here changes a balance or approves a request.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.common.UserContext;
import com.solvera.entity.RechargeApproval;
import com.solvera.entity.User;
import com.solvera.entity.enums.RechargeStatus;
import com.solvera.repository.RechargeApprovalRepository;
import com.solvera.repository.UserRepository;

import java.math.BigDecimal;
import java.util.UUID;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/recharge") @RequiredArgsConstructor
public class RechargeController {
    private final RechargeApprovalRepository rechargeApprovalRepository;
    private final UserRepository userRepository;

    @PostMapping("/request")
    public Result<RechargeApproval> request(@RequestBody RechargeForm form) {
        Long userId = UserContext.getUserId();
        // getReferenceById gives a lazy JPA reference without loading the user row, which is
        // enough to set the relation. A missing id surfaces only when the reference is used or
        // flushed.
        User user = userRepository.getReferenceById(userId);
        RechargeApproval ra = new RechargeApproval();
        ra.setUser(user);
        ra.setAmount(form.getAmount());
        // six-character upper-case code taken from a random UUID
        ra.setAuthCode(UUID.randomUUID().toString().substring(0, 6).toUpperCase());
        // Every new request starts as PENDING, whatever the amount.
        ra.setStatus(RechargeStatus.PENDING);
        return Result.ok(rechargeApprovalRepository.save(ra));
    }

    @GetMapping("/my")
    public Result<Page<RechargeApproval>> myRequests(@PageableDefault(size = 10) Pageable pageable) {
        // The underscore in findByUser_Id tells Spring Data to traverse the user relation to its
        // id. Results are scoped to the caller and sorted newest first.
        return Result.ok(rechargeApprovalRepository.findByUser_IdOrderByCreatedAtDesc(UserContext.getUserId(), pageable));
    }

    @Data
    public static class RechargeForm { private BigDecimal amount; }
}
