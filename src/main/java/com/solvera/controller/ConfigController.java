/*
 * Exposes every configuration entry from ConfigService as a single key-value map under GET
 * /api/config, wrapped in Result, with no filtering or paging.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.service.ConfigService;

import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/config") @RequiredArgsConstructor
public class ConfigController {
    private final ConfigService configService;

    @GetMapping
    public Result<Map<String, String>> list() { return Result.ok(configService.getAll()); }
}
