/*
 * Handles member features: quoting and buying a custom combo built from items the client picks,
 * and exchanging points for one item. All pricing and ordering happen in MemberService; the
 * controller only unwraps the JSON bodies defined below.
 */
package com.solvera.controller;

import com.solvera.common.Result;
import com.solvera.entity.Order;
import com.solvera.entity.enums.ItemType;
import com.solvera.service.MemberService;

import java.math.BigDecimal;
import java.util.List;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController @RequestMapping("/api/member") @RequiredArgsConstructor
public class MemberController {
    private final MemberService memberService;

    @PostMapping("/custom-combo/price")
    public Result<BigDecimal> customComboPrice(@RequestBody CustomComboForm form) {
        return Result.ok(memberService.calcCustomComboPrice(form.getItems()));
    }

    @PostMapping("/custom-combo/purchase")
    public Result<Order> purchaseCustomCombo(@RequestBody CustomComboForm form) {
        return Result.ok(memberService.purchaseCustomCombo(form.getItems()));
    }

    @PostMapping("/points/exchange")
    public Result<Order> exchangePoints(@RequestBody ExchangeForm form) {
        // ItemType.valueOf needs the exact constant name. A null itemType throws
        // NullPointerException and unknown text throws IllegalArgumentException, both before
        // MemberService is called.
        return Result.ok(memberService.exchangePoints(ItemType.valueOf(form.getItemType()), form.getItemId()));
    }

    @Data
    public static class CustomComboForm {
        private List<MemberService.CustomItem> items;
    }

    @Data
    public static class ExchangeForm {
        private String itemType;
        private Long itemId;
    }
}
