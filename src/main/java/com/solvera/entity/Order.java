/*
 * Something a user bought: a game session (with its start and end), a combo, snacks, a custom
 * combo or a points exchange.
 */
package com.solvera.entity;

import com.solvera.entity.enums.OrderType;

import java.math.BigDecimal;
import java.time.LocalDateTime;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Data;

import org.hibernate.annotations.CreationTimestamp;

@Entity @Table(name = "orders") @Data
public class Order {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long userId;
    @Enumerated(EnumType.STRING)
    private OrderType type;
    private Long gameId;
    private Long timeSlotId;
    private Long comboId;
    private BigDecimal amount;
    private Integer points;
    private LocalDateTime startTime;
    private LocalDateTime endTime;
    @CreationTimestamp
    private LocalDateTime createdAt;
}
