/*
 * Reads and writes the key-value settings, such as custom_combo_discount and points_per_yuan.
 */
package com.solvera.service;

import com.solvera.common.BusinessException;
import com.solvera.common.ResultCode;
import com.solvera.entity.SysConfig;
import com.solvera.repository.SysConfigRepository;

import java.util.HashMap;
import java.util.Map;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;

/**
 * Each call goes straight to its repository; when called from another service's transaction, the
 * repository call joins it.
 */
@Service @RequiredArgsConstructor
public class ConfigService {
    private final SysConfigRepository sysConfigRepository;

    public Map<String, String> getAll() {
        // Builds a fresh map of every key to its value; an empty table gives an empty map.
        Map<String, String> all = new HashMap<>();
        sysConfigRepository.findAll().forEach(c -> all.put(c.getConfigKey(), c.getConfigValue()));
        return all;
    }

    public String get(String key) {
        // A missing key gives NOT_FOUND, so custom combo pricing or a points exchange fails while
        // its setting is absent.
        return sysConfigRepository.findById(key).map(SysConfig::getConfigValue)
                .orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
    }

    /**
     * save on an existing key overwrites its value, so this serves as both insert and update.
     */
    public void set(String key, String value) { sysConfigRepository.save(new SysConfig(key, value)); }
}
