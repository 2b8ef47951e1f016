/*
 * Admin endpoints for recharge approvals: list the pending ones, then approve or reject a single
 * one by id through RechargeService, returning the resulting approval.
 */
package com.solvera.controller.admin;

import com.solvera.common.Result;
import com.solvera.entity.RechargeApproval;
import com.solvera.service.RechargeService;

import java.util.List;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admin/recharge")
@RequiredArgsConstructor
public class AdminRechargeController {

    private final RechargeService rechargeService;

    @GetMapping("/pending")
    public Result<List<RechargeApproval>> pending() {
        return Result.ok(rechargeService.listPending());
    }

    /**
     * Approval needs a JSON body carrying authCode, which is passed to the service along with the
     * path id. Spring rejects the request before this method runs if the body is missing.
     */
    @PostMapping("/{id}/approve")
    public Result<RechargeApproval> approve(@PathVariable Long id, @RequestBody ApproveForm form) {
        return Result.ok(rechargeService.approve(id, form.getAuthCode()));
    }

    /**
     * Rejection takes no body and no code.
     */
    @PostMapping("/{id}/reject")
    public Result<RechargeApproval> reject(@PathVariable Long id) {
        return Result.ok(rechargeService.reject(id));
    }

    @Data
    public static class ApproveForm {
        private String authCode;
    }
}
