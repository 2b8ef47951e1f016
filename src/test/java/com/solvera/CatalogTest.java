/*
 * The catalog reads (devices, games, snacks, time slots), settings, admin time slots and stats.
 */
package com.solvera;

import static org.hamcrest.Matchers.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import org.junit.jupiter.api.Test;

/**
 * Runs against the seeded catalog: 3 devices, 2 time slots, 4 games and 4 snacks.
 */
class CatalogTest extends ApiTest {
    @Test
    void devicesAndTimeSlots() throws Exception {
        ok(get("/api/devices")).andExpect(jsonPath("$.data", hasSize(3)));
        // contains is order-sensitive, so the slots must come back as 60 minutes before 120.
        ok(get("/api/timeslots")).andExpect(jsonPath("$.data[*].durationMinutes", contains(60, 120)));
    }

    @Test
    void gamesByDeviceOrUniversalWhichWins() throws Exception {
        ok(get("/api/games")).andExpect(jsonPath("$.data", hasSize(4)));
        // With only a device filter, game 1 is the single match.
        ok(get("/api/games?deviceId=1")).andExpect(jsonPath("$.data[*].id", contains(1)));
        // Adding universal=true yields only game 4, so the universal flag replaces the device
        // filter rather than widening it.
        ok(get("/api/games?deviceId=1&universal=true")).andExpect(jsonPath("$.data[*].id", contains(4)));
    }

    @Test
    void snacksByType() throws Exception {
        ok(get("/api/snacks?type=DRINK")).andExpect(jsonPath("$.data[*].type", contains("DRINK", "DRINK")));
        // A blank type acts as no filter and returns all 4 snacks. The type must match the enum
        // name exactly, so lower-case drink is refused with 400.
        ok(get("/api/snacks?type= ")).andExpect(jsonPath("$.data", hasSize(4)));
        code(400, get("/api/snacks?type=drink"));
    }

    @Test
    void configPutChangesOnlyItsKey() throws Exception {
        // Config values are sent and returned as strings; the next read checks that
        // custom_combo_discount keeps its seeded 0.90.
        ok(put("/api/admin/config").content("{\"points_per_yuan\":\"20\"}"));
        ok(get("/api/config")).andExpect(jsonPath("$.data.points_per_yuan").value("20"))
                .andExpect(jsonPath("$.data.custom_combo_discount").value("0.90"));
        ok(get("/api/admin/config")).andExpect(jsonPath("$.data.points_per_yuan").value("20"));
    }

    @Test
    void adminTimeSlots() throws Exception {
        // The admin list is paged with a default size of 10 and holds the 2 seeded slots.
        ok(get("/api/admin/timeslots")).andExpect(jsonPath("$.data.size").value(10))
                .andExpect(jsonPath("$.data.totalElements").value(2));
        // A slot created without memberPrice gets 0 as its member price.
        Integer id = read(ok(post("/api/admin/timeslots").content("{\"durationMinutes\":30,\"basePrice\":18}"))
                .andExpect(jsonPath("$.data.memberPrice").value(0)), "$.data.id");
        ok(put("/api/admin/timeslots/" + id).content("{\"durationMinutes\":45,\"basePrice\":20,\"memberPrice\":15}"))
                .andExpect(jsonPath("$.data.durationMinutes").value(45));
        ok(delete("/api/admin/timeslots/" + id));
        // Updating an id that does not exist gives 404 and creates nothing.
        code(404, put("/api/admin/timeslots/99").content("{\"durationMinutes\":45,\"basePrice\":20}"));
        // After the delete, the public list is back to the 2 seeded slots.
        ok(get("/api/timeslots")).andExpect(jsonPath("$.data", hasSize(2)));
    }

    @Test
    void statsCountTheDatabase() throws Exception {
        // The stats read in the same transaction, so this order and this pending top-up by user 1
        // are counted next to the 2 seeded users.
        ok(post("/api/orders").content("{\"gameId\":1,\"timeSlotId\":1}"));
        ok(post("/api/recharge/request").content("{\"amount\":100}"));
        ok(get("/api/admin/stats")).andExpect(jsonPath("$.data.userCount").value(2))
                .andExpect(jsonPath("$.data.orderCount").value(1))
                .andExpect(jsonPath("$.data.pendingRechargeCount").value(1));
    }
}
