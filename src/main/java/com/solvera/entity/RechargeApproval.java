/*
 * A user's request to top up the balance, approved by an admin who gives its authCode.
 */
package com.solvera.entity;

import com.solvera.entity.enums.RechargeStatus;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.CreationTimestamp;

@Entity @Table(name = "recharge_approvals") @Data
public class RechargeApproval {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Many requests may belong to one user; RechargeService.approve changes this user's balance
     * inside its transaction, so the change is written back without a save call.
     */
    @ManyToOne
    private User user;
    private BigDecimal amount;
    /**
     * Compared with String.equals against the code an admin gives on approval, so it must match
     * exactly, case included.
     */
    private String authCode;
    @Enumerated(EnumType.STRING)
    private RechargeStatus status;
    @CreationTimestamp
    private LocalDateTime createdAt;
}
