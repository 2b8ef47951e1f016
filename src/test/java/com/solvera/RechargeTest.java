/*
 * Top-up requests and their approval or rejection.
 */
package com.solvera;

import static org.hamcrest.Matchers.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;
import org.springframework.test.web.servlet.ResultActions;

class RechargeTest extends ApiTest {
    /**
     * Asks for a top-up of 100 as the given user.
     */
    ResultActions request(long userId) throws Exception {
        return call(userId, post("/api/recharge/request").content("{\"amount\":100}"));
    }

    @Test
    void requestIsPendingWithACode() throws Exception {
        // A new request is PENDING and carries a six-character upper-case hex code. The balance
        // stays at 500 until an admin approves it.
        request(1).andExpect(jsonPath("$.data.status").value("PENDING"))
                .andExpect(jsonPath("$.data.authCode").value(matchesPattern("[0-9A-F]{6}")))
                .andExpect(jsonPath("$.data.user.id").value(1));
        assertEquals(new BigDecimal("500.00"), balance(1));
    }

    @Test
    void myAndPendingLists() throws Exception {
        Integer first = read(request(1), "$.data.id");
        Integer second = read(request(1), "$.data.id");
        Integer other = read(request(2), "$.data.id");
        // The caller's own list is newest first and leaves out user 2's request.
        ok(get("/api/recharge/my")).andExpect(jsonPath("$.data.content[*].id", contains(second, first)));
        ok(post("/api/admin/recharge/" + first + "/reject"));
        // The pending list spans all users and drops rejected requests; here it runs in creation
        // order, second before other.
        ok(get("/api/admin/recharge/pending")).andExpect(jsonPath("$.data[*].id", contains(second, other)));
    }

    @Test
    void approveAddsToBalanceWithALog() throws Exception {
        ResultActions r = request(1);
        // Approval needs the code issued with the request. It adds 100, 500 → 600, and logs a
        // RECHARGE transaction of 100.
        ok(post("/api/admin/recharge/" + read(r, "$.data.id") + "/approve").content("{\"authCode\":\"" + read(r, "$.data.authCode") + "\"}"))
                .andExpect(jsonPath("$.data.status").value("APPROVED"));
        assertEquals(new BigDecimal("600.00"), balance(1));
        ok(get("/api/history/transactions?type=RECHARGE")).andExpect(jsonPath("$.data.content[*].amount", contains(100)));
    }

    @Test
    void rejectLeavesBalance() throws Exception {
        // A rejection sets the status to REJECTED and leaves the balance at 500.
        ok(post("/api/admin/recharge/" + read(request(1), "$.data.id") + "/reject")).andExpect(jsonPath("$.data.status").value("REJECTED"));
        assertEquals(new BigDecimal("500.00"), balance(1));
    }

    @Test
    void wrongCodeClosedOrUnknownRequest() throws Exception {
        Integer id = read(request(1), "$.data.id");
        // A wrong code gives 1003 and keeps the request pending, which is why the reject below
        // still succeeds.
        code(1003, post("/api/admin/recharge/" + id + "/approve").content("{\"authCode\":\"nope\"}"));
        assertEquals(new BigDecimal("500.00"), balance(1));
        ok(post("/api/admin/recharge/" + id + "/reject"));
        // Once a request is closed, both reject and approve give 400; an unknown id gives 404.
        code(400, post("/api/admin/recharge/" + id + "/reject"));
        code(400, post("/api/admin/recharge/" + id + "/approve").content("{\"authCode\":\"nope\"}"));
        code(404, post("/api/admin/recharge/99/reject"));
    }
}
