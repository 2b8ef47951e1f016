/*
 * Settings, by key.
 */
package com.solvera.repository;

import com.solvera.entity.SysConfig;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Keyed by the String configKey rather than a generated number.
 */
public interface SysConfigRepository extends JpaRepository<SysConfig, String> {}
