/*
 * The items of combos.
 */
package com.solvera.repository;

import com.solvera.entity.ComboItem;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface ComboItemRepository extends JpaRepository<ComboItem, Long> {
    List<ComboItem> findByComboId(Long comboId);

    /**
     * Derived delete; ComboService.delete calls it before removing the combo, inside that
     * service's transaction.
     */
    void deleteByComboId(Long comboId);
}
