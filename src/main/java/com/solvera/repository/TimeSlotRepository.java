/*
 * Time slots.
 */
package com.solvera.repository;

import com.solvera.entity.TimeSlot;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Only inherited operations; OrderService and ComboService look slots up by id.
 */
public interface TimeSlotRepository extends JpaRepository<TimeSlot, Long> {}
