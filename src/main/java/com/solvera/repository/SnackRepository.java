/*
 * Snacks, all or of one type.
 */
package com.solvera.repository;

import com.solvera.entity.Snack;
import com.solvera.entity.enums.SnackType;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface SnackRepository extends JpaRepository<Snack, Long> {
    /**
     * Matches the stored enum name, since Snack.type is kept as a string.
     */
    List<Snack> findByType(SnackType type);
}
