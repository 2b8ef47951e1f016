/*
 * Order endpoints for the current session: starting a game in a time slot, extending a running
 * order, reading the active order, and buying a combo or snacks. Each handler passes form fields
 * or path values unchanged to OrderService, and the small nested classes are the JSON bodies.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.entity.Order;
import com.solvera.service.OrderService;

import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/orders") @RequiredArgsConstructor
public class OrderController {
    private final OrderService orderService;

    @PostMapping
    public Result<Order> startGame(@RequestBody StartGameForm form) {
        // Either id arrives as null if its field is absent from the JSON, and this handler passes
        // it on without checking.
        return Result.ok(orderService.startGame(form.getGameId(), form.getTimeSlotId()));
    }

    @PostMapping("/renew")
    public Result<Order> renew(@RequestBody RenewForm form) {
        // additionalMinutes is an Integer, so a missing field reaches the service as null, not
        // zero.
        return Result.ok(orderService.renew(form.getOrderId(), form.getAdditionalMinutes()));
    }

    @GetMapping("/active")
    public Result<Map<String, Object>> active() {
        // Returns a loose map rather than an Order, so its keys are whatever OrderService puts in.
        return Result.ok(orderService.getActiveOrder());
    }

    @PostMapping("/combos/{comboId}")
    public Result<Order> buyCombo(@PathVariable Long comboId) {
        // The combo id comes only from the path; no request body is read.
        return Result.ok(orderService.buyCombo(comboId));
    }

    @PostMapping("/snacks")
    public Result<Order> buySnacks(@RequestBody SnackListForm form) {
        return Result.ok(orderService.buySnacks(form.getItems()));
    }

    @Data
    public static class StartGameForm { private Long gameId; private Long timeSlotId; }

    @Data
    public static class RenewForm { private Long orderId; private Integer additionalMinutes; }

    @Data
    public static class SnackListForm { private List<OrderService.SnackItem> items; }
}
