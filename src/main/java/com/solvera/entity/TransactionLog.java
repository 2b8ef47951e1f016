/*
 * A movement of a user's money (+ in, - out) or points.
 */
package com.solvera.entity;

import com.solvera.entity.enums.TxType;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.hibernate.annotations.CreationTimestamp;

/**
 * Written alongside each balance or points change: CONSUME with the negated paid amount and zero
 * points, RECHARGE with the added amount, POINTS_EXCHANGE with zero amount and the negated point
 * cost; paying 30.00 logs -30.00.
 */
@Entity @Table(name = "transaction_logs") @Data @NoArgsConstructor @AllArgsConstructor
public class TransactionLog {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long userId;
    @Enumerated(EnumType.STRING)
    private TxType type;
    private BigDecimal amount;
    private Integer points;
    /**
     * Filled by Hibernate when the row is inserted; the all-args constructor is given null for it.
     */
    @CreationTimestamp
    private LocalDateTime createdAt;
}
