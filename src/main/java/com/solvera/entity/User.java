/*
 * A player with a money balance and points; members get member prices and member features.
 */
package com.solvera.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.math.BigDecimal;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Data;

// the ignored properties are those of the lazy proxy that getReferenceById gives
@Entity @Table(name = "users") @Data @JsonIgnoreProperties({"hibernateLazyInitializer", "handler"})
public class User {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String username;
    private BigDecimal balance;
    private Integer points;
    private Boolean isMember;
}
