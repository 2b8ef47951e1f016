/*
 * Lists every device straight from the repository, with no service layer in between and no filter
 * or page, wrapped in Result.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.entity.Device;
import com.solvera.repository.DeviceRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/devices") @RequiredArgsConstructor
public class DeviceController {
    private final DeviceRepository deviceRepository;

    @GetMapping
    public Result<List<Device>> list() { return Result.ok(deviceRepository.findAll()); }
}
