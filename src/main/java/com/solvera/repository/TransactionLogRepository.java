/*
 * Transaction logs of a user, newest first, all or of one type.
 */
package com.solvera.repository;

import com.solvera.entity.TransactionLog;
import com.solvera.entity.enums.TxType;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface TransactionLogRepository extends JpaRepository<TransactionLog, Long> {
    Page<TransactionLog> findByUserIdOrderByCreatedAtDesc(Long userId, Pageable pageable);

    Page<TransactionLog> findByUserIdAndTypeOrderByCreatedAtDesc(Long userId, TxType type, Pageable pageable);
}
