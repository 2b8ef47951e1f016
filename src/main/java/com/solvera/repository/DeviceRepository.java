/*
 * Devices.
 */
package com.solvera.repository;

import com.solvera.entity.Device;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Only the inherited JpaRepository operations, keyed by the Long id.
 */
public interface DeviceRepository extends JpaRepository<Device, Long> {}
