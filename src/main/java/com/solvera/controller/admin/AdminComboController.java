/*
 * Admin HTTP endpoints for combos and their items. Each one unpacks the path and body, converts
 * type strings to ComboType or ItemType by constant name, and hands the values to ComboService,
 * wrapping whatever comes back in Result.ok.
 */
package com.solvera.controller.admin;

import com.solvera.common.Result;
import com.solvera.entity.Combo;
import com.solvera.entity.ComboItem;
import com.solvera.entity.enums.ComboType;
import com.solvera.entity.enums.ItemType;
import com.solvera.service.ComboService;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admin/combos")
@RequiredArgsConstructor
public class AdminComboController {

    private final ComboService comboService;

    /**
     * Delegates to listActive, not to a full listing.
     */
    @GetMapping
    public Result<List<Combo>> list() {
        return Result.ok(comboService.listActive());
    }

    /**
     * Answers with one map keyed combo, items and price, built from three service calls. Map.of
     * rejects null values, so any of these calls returning null throws.
     */
    @GetMapping("/{id}")
    public Result<Map<String, Object>> detail(@PathVariable Long id) {
        Combo combo = comboService.getById(id);
        List<ComboItem> items = comboService.getItems(id);
        return Result.ok(Map.of("combo", combo, "items", items, "price", comboService.calcPrice(id)));
    }

    /**
     * type must be an exact ComboType constant name. An unknown name throws
     * IllegalArgumentException and an absent one throws NullPointerException.
     */
    @PostMapping
    public Result<Combo> create(@RequestBody ComboForm form) {
        return Result.ok(comboService.create(
                form.getName(),
                ComboType.valueOf(form.getType()),
                form.getDiscountRate(),
                form.getIsActive()));
    }

    /**
     * Unlike create, an absent type is forwarded as null instead of failing. The other fields also
     * go through as received, nulls included.
     */
    @PutMapping("/{id}")
    public Result<Combo> update(@PathVariable Long id, @RequestBody ComboForm form) {
        return Result.ok(comboService.update(id,
                form.getName(),
                form.getType() == null ? null : ComboType.valueOf(form.getType()),
                form.getDiscountRate(),
                form.getIsActive()));
    }

    @DeleteMapping("/{id}")
    public Result<Void> delete(@PathVariable Long id) {
        comboService.delete(id);
        return Result.ok();
    }

    /**
     * The combo comes from the path and itemType must name an ItemType constant, while itemId and
     * quantity pass through unchecked.
     */
    @PostMapping("/{id}/items")
    public Result<ComboItem> addItem(@PathVariable Long id, @RequestBody ItemForm form) {
        return Result.ok(comboService.addItem(id,
                ItemType.valueOf(form.getItemType()),
                form.getItemId(),
                form.getQuantity()));
    }

    /**
     * Items are removed by their own id, so no combo id is needed.
     */
    @DeleteMapping("/items/{itemId}")
    public Result<Void> removeItem(@PathVariable Long itemId) {
        comboService.removeItem(itemId);
        return Result.ok();
    }

    @Data
    public static class ComboForm {
        private String name;
        private String type;
        private BigDecimal discountRate;
        private Boolean isActive;
    }

    @Data
    public static class ItemForm {
        private String itemType;
        private Long itemId;
        private Integer quantity;
    }
}
