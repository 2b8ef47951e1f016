/*
 * One line of a combo: a time slot or snack, by id, and how many.
 */
package com.solvera.entity;

import com.solvera.entity.enums.ItemType;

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

@Entity @Table(name = "combo_items") @Data @NoArgsConstructor @AllArgsConstructor
public class ComboItem {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private Long comboId;
    @Enumerated(EnumType.STRING)
    private ItemType itemType;
    private Long itemId;
    private Integer quantity;
}
