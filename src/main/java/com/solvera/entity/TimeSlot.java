/*
 * A bookable length of play and its prices.
 */
package com.solvera.entity;

import java.math.BigDecimal;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Data;

@Entity @Table(name = "time_slots") @Data
public class TimeSlot {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    /**
     * Added to a game's start time to get its end, and used as the divisor when a renewal is
     * priced per minute.
     */
    private Integer durationMinutes;
    private BigDecimal basePrice;
    /**
     * Used instead of basePrice only for members, and only when it is above zero.
     */
    private BigDecimal memberPrice;
}
