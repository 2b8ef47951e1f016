/*
 * Manages time slot records directly through TimeSlotRepository: paged listing, creation, full
 * update and deletion. Create and update share toEntity, which copies the form onto either a fresh
 * TimeSlot or the loaded one before save, so both paths set the same three fields.
 */
package com.solvera.controller.admin;

import com.solvera.common.BusinessException;
import com.solvera.common.Result;
import com.solvera.common.ResultCode;
import com.solvera.entity.TimeSlot;
import com.solvera.repository.TimeSlotRepository;

import java.math.BigDecimal;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.DeleteMapping;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.PutMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

// 时段配置 CRUD
@RestController
@RequestMapping("/api/admin/timeslots")
@RequiredArgsConstructor
public class AdminTimeSlotController {

    private final TimeSlotRepository timeSlotRepository;

    /**
     * Clients choose page, size and sort through the usual Pageable query parameters. Without a
     * size, pages hold 10 slots.
     */
    @GetMapping
    public Result<Page<TimeSlot>> list(@PageableDefault(size = 10) Pageable pageable) {
        return Result.ok(timeSlotRepository.findAll(pageable));
    }

    @PostMapping
    public Result<TimeSlot> create(@RequestBody @Validated SlotForm form) {
        return Result.ok(timeSlotRepository.save(toEntity(new TimeSlot(), form)));
    }

    /**
     * The slot is loaded first so an unknown id fails with NOT_FOUND instead of saving a new row.
     * Every field is then overwritten, so omitted fields become null, except memberPrice.
     */
    @PutMapping("/{id}")
    public Result<TimeSlot> update(@PathVariable Long id, @RequestBody @Validated SlotForm form) {
        TimeSlot t = timeSlotRepository.findById(id)
                .orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
        return Result.ok(timeSlotRepository.save(toEntity(t, form)));
    }

    @DeleteMapping("/{id}")
    public Result<Void> delete(@PathVariable Long id) {
        timeSlotRepository.deleteById(id);
        return Result.ok();
    }

    private TimeSlot toEntity(TimeSlot t, SlotForm form) {
        t.setDurationMinutes(form.getDurationMinutes());
        t.setBasePrice(form.getBasePrice());
        // A missing member price is stored as zero. For example, a form with basePrice 30 and no
        // memberPrice saves memberPrice 0.
        t.setMemberPrice(form.getMemberPrice() == null ? BigDecimal.ZERO : form.getMemberPrice());
        return t;
    }

    @Data
    public static class SlotForm {
        private Integer durationMinutes;
        private BigDecimal basePrice;
        private BigDecimal memberPrice;
    }
}
