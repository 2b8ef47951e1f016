/*
 * Lists games, choosing one of three repository queries from two optional request parameters.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.entity.Game;
import com.solvera.repository.GameRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/games") @RequiredArgsConstructor
public class GameController {
    private final GameRepository gameRepository;

    @GetMapping
    public Result<List<Game>> list(@RequestParam(required = false) Long deviceId,
                                   @RequestParam(required = false) Boolean universal) {
        // This check runs first, so universal=true wins over deviceId. For example,
        // deviceId=3&universal=true returns only universal games. With universal false or absent,
        // control falls through.
        if (Boolean.TRUE.equals(universal)) return Result.ok(gameRepository.findByIsUniversalTrue());
        if (deviceId != null) return Result.ok(gameRepository.findByDeviceId(deviceId));
        // With neither parameter set, every game is returned unfiltered.
        return Result.ok(gameRepository.findAll());
    }
}
