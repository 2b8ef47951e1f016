/*
 * Serves combo browsing: a list of active combos, and a detail view that bundles one combo with
 * its items and a price worked out by ComboService.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.entity.Combo;
import com.solvera.entity.ComboItem;
import com.solvera.service.ComboService;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/combos") @RequiredArgsConstructor
public class ComboController {
    private final ComboService comboService;

    @GetMapping
    public Result<List<Combo>> list() { return Result.ok(comboService.listActive()); }

    @GetMapping("/{id}")
    public Result<Map<String, Object>> detail(@PathVariable Long id) {
        Combo combo = comboService.getById(id);
        List<ComboItem> items = comboService.getItems(id);
        // The id is passed to three separate service calls. Map.of rejects null values, so if any
        // of the three returns null the request fails with a NullPointerException instead of
        // returning a partial map.
        return Result.ok(Map.of("combo", combo, "items", items, "price", comboService.calcPrice(id)));
    }
}
