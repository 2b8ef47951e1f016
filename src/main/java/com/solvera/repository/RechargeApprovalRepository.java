/*
 * Recharge requests: a user's, newest first, or those in one status.
 */
package com.solvera.repository;

import com.solvera.entity.RechargeApproval;
import com.solvera.entity.enums.RechargeStatus;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface RechargeApprovalRepository extends JpaRepository<RechargeApproval, Long> {
    /**
     * The underscore makes the property path user.id explicit, matching on the joined user's id;
     * results are paged, newest first.
     */
    Page<RechargeApproval> findByUser_IdOrderByCreatedAtDesc(Long userId, Pageable pageable);

    /**
     * Not paged; RechargeService asks it for the PENDING requests.
     */
    List<RechargeApproval> findByStatus(RechargeStatus status);
}
