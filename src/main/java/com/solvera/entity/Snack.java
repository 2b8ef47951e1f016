/*
 * A drink or food item for sale.
 */
package com.solvera.entity;

import com.solvera.entity.enums.SnackType;

import java.math.BigDecimal;

import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Data;

/**
 * Priced by ComboService.itemPrice as price times quantity for snack orders, combo items, custom
 * combos and points exchanges alike; unlike a time slot it has no member price.
 */
@Entity @Table(name = "snacks") @Data
public class Snack {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String name;
    @Enumerated(EnumType.STRING)
    private SnackType type;
    private BigDecimal price;
}
