/*
 * Members' custom combos and points exchange.
 */
package com.solvera;

import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import java.math.BigDecimal;

import org.junit.jupiter.api.Test;

class MemberTest extends ApiTest {
    /**
     * One time slot 1 plus two of snack 1; the undiscounted total is 40.
     */
    static final String ITEMS = "{\"items\":[{\"itemType\":\"TIME_SLOT\",\"itemId\":1,\"quantity\":1},"
            + "{\"itemType\":\"SNACK\",\"itemId\":1,\"quantity\":2}]}";
    /**
     * The snack exchanged for points in the tests below.
     */
    static final String COLA = "{\"itemType\":\"SNACK\",\"itemId\":1}";

    @Test
    void customComboPriceFollowsTheDiscountSetting() throws Exception {
        // With the seeded 0.90 discount, 40 × 0.9 gives 36.0. After the setting changes to 0.5,
        // the same items give 20.0, so the price reads the setting on each request.
        ok(post("/api/member/custom-combo/price").content(ITEMS)).andExpect(jsonPath("$.data").value(36.0));
        ok(put("/api/admin/config").content("{\"custom_combo_discount\":\"0.5\"}"));
        ok(post("/api/member/custom-combo/price").content(ITEMS)).andExpect(jsonPath("$.data").value(20.0));
    }

    @Test
    void purchaseCustomCombo() throws Exception {
        // The purchase is charged at the quoted price: 500 − 36 = 464.
        ok(post("/api/member/custom-combo/purchase").content(ITEMS))
                .andExpect(jsonPath("$.data.type").value("CUSTOM_COMBO")).andExpect(jsonPath("$.data.amount").value(36.0));
        assertEquals(new BigDecimal("464.00"), balance(1));
    }

    @Test
    void exchangePoints() throws Exception {
        // An exchange costs no money: the order amount is 0 and it uses 50 points, so 1000 drops
        // to 950. The transaction log records this as −50 points.
        ok(post("/api/member/points/exchange").content(COLA))
                .andExpect(jsonPath("$.data.amount").value(0)).andExpect(jsonPath("$.data.points").value(50));
        assertEquals(950, users.findById(1L).orElseThrow().getPoints());
        ok(get("/api/history/transactions?type=POINTS_EXCHANGE")).andExpect(jsonPath("$.data.content[0].points").value(-50));
    }

    @Test
    void nonMemberIsForbidden() throws Exception {
        // User 2 is refused with 403 on all three member endpoints, and the balance stays at 100.
        code(2, 403, post("/api/member/custom-combo/price").content(ITEMS));
        code(2, 403, post("/api/member/custom-combo/purchase").content(ITEMS));
        code(2, 403, post("/api/member/points/exchange").content(COLA));
        assertEquals(new BigDecimal("100.00"), balance(2));
    }

    @Test
    void tooFewPointsChangesNothing() throws Exception {
        // The entity is managed in the test transaction, so the request sees 49 points. That is
        // one short of the 50 needed, which gives 1002 and leaves the points untouched.
        users.findById(1L).orElseThrow().setPoints(49);
        code(1002, post("/api/member/points/exchange").content(COLA));
        assertEquals(49, users.findById(1L).orElseThrow().getPoints());
    }

    @Test
    void unknownItemType() throws Exception {
        // An unknown item type gives 400.
        code(400, post("/api/member/points/exchange").content("{\"itemType\":\"BOX\",\"itemId\":1}"));
    }
}
