/*
 * Game sessions, renewals, combo and snack purchases, and the caller's history.
 */
package com.solvera;

import static org.hamcrest.Matchers.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.solvera.entity.Order;
import com.solvera.repository.OrderRepository;

import java.math.BigDecimal;
import java.time.Duration;
import java.time.LocalDateTime;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class OrderTest extends ApiTest {
    /**
     * Game 1 on time slot 1, the 60-minute slot.
     */
    static final String GAME = "{\"gameId\":1,\"timeSlotId\":1}";
    @Autowired OrderRepository orders;

    /**
     * Starts a game as user 1 and returns the managed entity. Because it belongs to the test
     * transaction, later changes made by the service show up on it, and renewMovesEndAndPaysShare
     * relies on that.
     */
    Order start() throws Exception {
        Integer id = read(ok(post("/api/orders").content(GAME)), "$.data.id");
        return orders.findById(id.longValue()).orElseThrow();
    }

    @Test
    void memberPaysMemberPriceOthersBasePrice() throws Exception {
        Order o = start();
        assertEquals(60, Duration.between(o.getStartTime(), o.getEndTime()).toMinutes());
        // Member user 1 pays the member price, 500 − 25 = 475. User 2 pays the base price of 30,
        // so 100 drops to 70.
        assertEquals(new BigDecimal("475.00"), balance(1));
        call(2, post("/api/orders").content(GAME)).andExpect(jsonPath("$.data.amount").value(30.0));
        assertEquals(new BigDecimal("70.00"), balance(2));
    }

    @Test
    void renewMovesEndAndPaysShare() throws Exception {
        Order o = start();
        LocalDateTime end = o.getEndTime();
        // Thirty extra minutes on a 60-minute slot charge half the member price, 12.5. The
        // response amount is the order's new total, 25 + 12.5 = 37.5, and the balance drops to
        // 462.50.
        ok(post("/api/orders/renew").content("{\"orderId\":" + o.getId() + ",\"additionalMinutes\":30}"))
                .andExpect(jsonPath("$.data.amount").value(37.5));
        assertEquals(end.plusMinutes(30), o.getEndTime());
        assertEquals(new BigDecimal("462.50"), balance(1));
    }

    @Test
    void renewOfAnotherUsersOrFinishedOrderChangesNothing() throws Exception {
        Order o = start();
        String body = "{\"orderId\":" + o.getId() + ",\"additionalMinutes\":30}";
        // A renewal by user 2 of user 1's order gives 400. Moving the end into the past makes the
        // order finished, and a renewal then gives 400 too. Neither case changes the amount or
        // either balance.
        code(2, 400, post("/api/orders/renew").content(body));
        o.setEndTime(LocalDateTime.now().minusMinutes(1));
        code(400, post("/api/orders/renew").content(body));
        assertEquals(new BigDecimal("25.00"), o.getAmount());
        assertEquals(new BigDecimal("475.00"), balance(1));
        assertEquals(new BigDecimal("100.00"), balance(2));
    }

    @Test
    void activeOrder() throws Exception {
        // With no running order, data is empty. Right after a 60-minute start a few milliseconds
        // have passed, so the whole minutes left round down to 59.
        ok(get("/api/orders/active")).andExpect(jsonPath("$.data").isEmpty());
        Order o = start();
        ok(get("/api/orders/active")).andExpect(jsonPath("$.data.order.id").value(o.getId()))
                .andExpect(jsonPath("$.data.remainingMinutes").value(59));
    }

    @Test
    void buyComboPaysItsPriceUnlessInactive() throws Exception {
        // Buying combo 1 costs its 58.5 price, 500 → 441.50. Combo 3 is refused with 400 instead
        // of 404, so it exists but cannot be bought.
        ok(post("/api/orders/combos/1")).andExpect(jsonPath("$.data.type").value("COMBO"));
        assertEquals(new BigDecimal("441.50"), balance(1));
        code(400, post("/api/orders/combos/3"));
    }

    @Test
    void buySnacks() throws Exception {
        // Two of snack 1 and one of snack 3 total 16.0, taken from 500 to leave 484.
        ok(post("/api/orders/snacks").content("{\"items\":[{\"snackId\":1,\"quantity\":2},{\"snackId\":3,\"quantity\":1}]}"))
                .andExpect(jsonPath("$.data.amount").value(16.0));
        assertEquals(new BigDecimal("484.00"), balance(1));
    }

    @Test
    void insufficientBalanceChangesNothing() throws Exception {
        // Eleven of snack 4 cost more than user 2's 100. The call returns 1001 and writes neither
        // a balance change nor any order row; the count of 0 also shows the seed has no orders.
        call(2, post("/api/orders/snacks").content("{\"items\":[{\"snackId\":4,\"quantity\":11}]}"))
                .andExpect(jsonPath("$.code").value(1001));
        assertEquals(new BigDecimal("100.00"), balance(2));
        assertEquals(0, orders.count());
    }

    @Test
    void noUserUnknownGameOrSlot() throws Exception {
        // Without the X-User-Id header the answer is 401.
        mvc.perform(get("/api/orders/active")).andExpect(jsonPath("$.code").value(401));
        // An unknown game or an unknown slot each give 404.
        code(404, post("/api/orders").content("{\"gameId\":99,\"timeSlotId\":1}"));
        code(404, post("/api/orders").content("{\"gameId\":1,\"timeSlotId\":99}"));
    }

    @Test
    void historyIsTheCallersNewestFirst() throws Exception {
        start();
        ok(post("/api/orders/combos/1"));
        // User 2's purchase must not appear in user 1's history below.
        call(2, post("/api/orders/combos/2"));
        // History is paged with size 10, newest first, so COMBO comes before GAME.
        ok(get("/api/history/orders")).andExpect(jsonPath("$.data.size").value(10))
                .andExpect(jsonPath("$.data.content[*].type", contains("COMBO", "GAME")));
        // Purchases are logged as negative CONSUME amounts, newest first: −58.5, then −25.0.
        // Without a filter the caller has exactly these 2 entries, and a lower-case type gives
        // 400.
        ok(get("/api/history/transactions?type=CONSUME")).andExpect(jsonPath("$.data.content[*].amount", contains(-58.5, -25.0)));
        ok(get("/api/history/transactions")).andExpect(jsonPath("$.data.content", hasSize(2)));
        code(400, get("/api/history/transactions?type=consume"));
    }
}
