/*
 * Combo browsing, pricing and admin changes.
 */
package com.solvera;

import static org.hamcrest.Matchers.*;
import static org.junit.jupiter.api.Assertions.*;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.*;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.solvera.repository.ComboItemRepository;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class ComboTest extends ApiTest {
    /**
     * Used to check the item rows directly, without going through the API.
     */
    @Autowired ComboItemRepository comboItems;

    @Test
    void listsActiveCombosAndPricesOne() throws Exception {
        // The public list returns combos 1 and 2 in id order.
        ok(get("/api/combos")).andExpect(jsonPath("$.data[*].id", contains(1, 2)));
        // The detail bundles the combo, its 2 items and a computed price of 58.5.
        ok(get("/api/combos/1")).andExpect(jsonPath("$.data.combo.name").value("Marathon"))
                .andExpect(jsonPath("$.data.items", hasSize(2))).andExpect(jsonPath("$.data.price").value(58.5));
    }

    @Test
    void adminListAndDetail() throws Exception {
        ok(get("/api/admin/combos")).andExpect(jsonPath("$.data[*].id", contains(1, 2)));
        ok(get("/api/admin/combos/2")).andExpect(jsonPath("$.data.price").value(11.9));
    }

    @Test
    void createAndUnknownType() throws Exception {
        // The new combo is active and has no items yet, and the public detail can already read it.
        Integer id = read(ok(post("/api/admin/combos").content("{\"name\":\"Duo\",\"type\":\"SNACK\",\"discountRate\":0.5,\"isActive\":true}")), "$.data.id");
        ok(get("/api/combos/" + id)).andExpect(jsonPath("$.data.combo.name").value("Duo"));
        // A type outside the enum gives 400.
        code(400, post("/api/admin/combos").content("{\"name\":\"X\",\"type\":\"BOX\"}"));
    }

    @Test
    void updateChangesOnlySentFields() throws Exception {
        // Only the discount is sent. Name and type keep their values, and the price becomes 32.5,
        // which is 65 × 0.5; the seeded 58.5 fits the same 65 × 0.9.
        ok(put("/api/admin/combos/1").content("{\"discountRate\":0.5}"));
        ok(get("/api/combos/1")).andExpect(jsonPath("$.data.combo.name").value("Marathon"))
                .andExpect(jsonPath("$.data.combo.type").value("MIXED")).andExpect(jsonPath("$.data.price").value(32.5));
        // A partial update of a missing combo gives 404.
        code(404, put("/api/admin/combos/99").content("{\"name\":\"Z\"}"));
    }

    @Test
    void deleteRemovesItemsToo() throws Exception {
        ok(delete("/api/admin/combos/1"));
        // After deletion the public detail answers 404, and the check below shows the combo's item
        // rows are gone as well.
        code(404, get("/api/combos/1"));
        assertTrue(comboItems.findByComboId(1L).isEmpty());
    }

    @Test
    void addAndRemoveItemMovePrice() throws Exception {
        // Adding one of snack 4 raises combo 2's price from 11.9 to 20.4. Removing that item by
        // its own id brings it back to 11.9.
        Integer itemId = read(ok(post("/api/admin/combos/2/items").content("{\"itemType\":\"SNACK\",\"itemId\":4,\"quantity\":1}")), "$.data.id");
        ok(get("/api/combos/2")).andExpect(jsonPath("$.data.price").value(20.4));
        ok(delete("/api/admin/combos/items/" + itemId));
        ok(get("/api/combos/2")).andExpect(jsonPath("$.data.price").value(11.9));
        // Adding an item to a missing combo gives 404.
        code(404, post("/api/admin/combos/99/items").content("{\"itemType\":\"SNACK\",\"itemId\":4,\"quantity\":1}"));
    }
}
