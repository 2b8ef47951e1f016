/*
 * Gives the current user paged views of their own orders and transaction logs, newest first. The
 * user id always comes from UserContext and never from the request, and the page size defaults to
 * 10 unless the client sends its own.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.common.UserContext;
import com.solvera.entity.Order;
import com.solvera.entity.TransactionLog;
import com.solvera.entity.enums.TxType;
import com.solvera.repository.OrderRepository;
import com.solvera.repository.TransactionLogRepository;

import lombok.RequiredArgsConstructor;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.web.PageableDefault;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/history") @RequiredArgsConstructor
public class HistoryController {
    private final OrderRepository orderRepository;
    private final TransactionLogRepository txLogRepository;

    @GetMapping("/orders")
    public Result<Page<Order>> orders(@PageableDefault(size = 10) Pageable pageable) {
        return Result.ok(orderRepository.findByUserIdOrderByCreatedAtDesc(UserContext.getUserId(), pageable));
    }

    @GetMapping("/transactions")
    public Result<Page<TransactionLog>> transactions(@RequestParam(required = false) String type,
                                                     @PageableDefault(size = 10) Pageable pageable) {
        // The id is read once, so both branches query the same user.
        Long userId = UserContext.getUserId();
        // A missing or blank type returns logs of every type. Otherwise TxType.valueOf needs an
        // exact, case-sensitive constant name, and any other text throws IllegalArgumentException
        // instead of yielding an empty page.
        if (type != null && !type.isBlank()) {
            return Result.ok(txLogRepository.findByUserIdAndTypeOrderByCreatedAtDesc(userId, TxType.valueOf(type), pageable));
        }
        return Result.ok(txLogRepository.findByUserIdOrderByCreatedAtDesc(userId, pageable));
    }
}
