/*
 * Returns every time slot through findAll, with no condition or paging. These are the slots whose
 * ids the start-game request in OrderController takes as timeSlotId.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.entity.TimeSlot;
import com.solvera.repository.TimeSlotRepository;

import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/timeslots") @RequiredArgsConstructor
public class TimeSlotController {
    private final TimeSlotRepository timeSlotRepository;

    @GetMapping
    public Result<List<TimeSlot>> list() { return Result.ok(timeSlotRepository.findAll()); }
}
