/*
 * A game on one device, or universal (no device).
 */
package com.solvera.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.Data;

@Entity @Table(name = "games") @Data
public class Game {
    @Id @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    private String name;
    /**
     * Plain id of a Device with no JPA relation; GameRepository.findByDeviceId looks games up by
     * it.
     */
    private Long deviceId;
    /**
     * Universal games are found by findByIsUniversalTrue, whatever deviceId holds.
     */
    private Boolean isUniversal;
}
