/*
 * A bundle of time slots and snacks sold at its items' price times discountRate.
 */
package com.solvera.entity;

import com.solvera.entity.enums.ComboType;

import java.math.BigDecimal;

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

/**
 * Stored in the combos table; discountRate multiplies the summed item prices in
 * ComboService.calcPrice, so a rate of 0.8 on items worth 50.00 gives 40.00.
 */
@Entity @Table(name = "combos") @Data @NoArgsConstructor @AllArgsConstructor
public class Combo {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String name;
    @Enumerated(EnumType.STRING)
    private ComboType type;
    private BigDecimal discountRate;
    /**
     * Only combos whose isActive is exactly true are listed or can be bought; null counts as
     * inactive.
     */
    private Boolean isActive;
}
