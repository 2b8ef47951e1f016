/*
 * One setting, stored as text under its key.
 */
package com.solvera.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The key is the primary key, so saving an existing key replaces its value; numeric settings are
 * parsed with new BigDecimal when read.
 */
@Entity @Table(name = "sys_config") @Data @NoArgsConstructor @AllArgsConstructor
public class SysConfig {
    @Id
    private String configKey;
    private String configValue;
}
