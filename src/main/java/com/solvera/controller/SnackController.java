/*
 * Lists snacks from the repository, optionally narrowed to one SnackType given by name in the type
 * parameter.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.entity.Snack;
import com.solvera.entity.enums.SnackType;
import com.solvera.repository.SnackRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/snacks") @RequiredArgsConstructor
public class SnackController {
    private final SnackRepository snackRepository;

    @GetMapping
    public Result<List<Snack>> list(@RequestParam(required = false) String type) {
        // A missing or blank type returns every snack. Otherwise SnackType.valueOf needs an exact,
        // case-sensitive match, so a misspelled type fails the request with
        // IllegalArgumentException rather than returning an empty list.
        if (type != null && !type.isBlank()) return Result.ok(snackRepository.findByType(SnackType.valueOf(type)));
        return Result.ok(snackRepository.findAll());
    }
}
