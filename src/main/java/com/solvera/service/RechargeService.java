/*
 * Admin handling of recharge requests: approval with the request's code adds the amount to the
 * user's balance with a RECHARGE log; rejection only closes the request.
 */
package com.solvera.service;

import com.solvera.common.BusinessException;
import com.solvera.common.ResultCode;
import com.solvera.entity.RechargeApproval;
import com.solvera.entity.TransactionLog;
import com.solvera.entity.User;
import com.solvera.entity.enums.RechargeStatus;
import com.solvera.entity.enums.TxType;
import com.solvera.repository.RechargeApprovalRepository;
import com.solvera.repository.TransactionLogRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Each method runs in one transaction; the user reached through the request is managed, so balance
 * changes are written at commit.
 */
@Service @Transactional @RequiredArgsConstructor
public class RechargeService {
    private final RechargeApprovalRepository rechargeApprovalRepository;
    private final TransactionLogRepository txLogRepository;

    public List<RechargeApproval> listPending() { return rechargeApprovalRepository.findByStatus(RechargeStatus.PENDING); }

    public RechargeApproval approve(Long id, String authCode) {
        // pending() gives NOT_FOUND for an unknown id and BAD_REQUEST once the request is no
        // longer PENDING, so a request can be approved at most once.
        RechargeApproval ra = pending(id);
        // A mismatch throws before any change, leaving the request PENDING for another try.
        if (!ra.getAuthCode().equals(authCode)) throw new BusinessException(ResultCode.AUTH_CODE_MISMATCH);
        ra.setStatus(RechargeStatus.APPROVED);
        User user = ra.getUser();
        // A balance of 50.00 plus an approved 100.00 becomes 150.00.
        user.setBalance(user.getBalance().add(ra.getAmount()));
        // The log carries the positive amount and zero points.
        txLogRepository.save(new TransactionLog(null, user.getId(), TxType.RECHARGE, ra.getAmount(), 0, null));
        return ra;
    }

    public RechargeApproval reject(Long id) {
        RechargeApproval ra = pending(id);
        // Rejection changes only the status; no balance or log is touched.
        ra.setStatus(RechargeStatus.REJECTED);
        return ra;
    }

    private RechargeApproval pending(Long id) {
        RechargeApproval ra = rechargeApprovalRepository.findById(id).orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
        if (ra.getStatus() != RechargeStatus.PENDING) throw new BusinessException(ResultCode.BAD_REQUEST);
        return ra;
    }
}
