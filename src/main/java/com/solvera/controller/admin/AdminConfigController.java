/*
 * Lets admins read all configuration entries as a string map and overwrite entries in bulk through
 * ConfigService.
 */
package com.solvera.controller.admin;

import com.solvera.common.Result;
import com.solvera.service.ConfigService;

import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api/admin/config")
@RequiredArgsConstructor
public class AdminConfigController {

    private final ConfigService configService;

    @GetMapping
    public Result<Map<String, String>> list() {
        return Result.ok(configService.getAll());
    }

    /**
     * Each key in the body is written by its own set call, one after another. Keys absent from the
     * body are not touched, and an empty body makes no calls but still returns success.
     */
    @PutMapping
    public Result<Void> update(@RequestBody Map<String, String> configs) {
        for (Map.Entry<String, String> e : configs.entrySet()) {
            configService.set(e.getKey(), e.getValue());
        }
        return Result.ok();
    }
}
