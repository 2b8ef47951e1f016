/*
 * Combos and their items: browsing, pricing and admin changes. Its item price (a time slot's
 * basePrice or a snack's price) also prices snack orders and members' custom combos and exchanges.
 */
package com.solvera.service;

import com.solvera.common.BusinessException;
import com.solvera.common.ResultCode;
import com.solvera.entity.Combo;
import com.solvera.entity.ComboItem;
import com.solvera.entity.Snack;
import com.solvera.entity.TimeSlot;
import com.solvera.entity.enums.ComboType;
import com.solvera.entity.enums.ItemType;
import com.solvera.repository.ComboItemRepository;
import com.solvera.repository.ComboRepository;
import com.solvera.repository.SnackRepository;
import com.solvera.repository.TimeSlotRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service @Transactional @RequiredArgsConstructor
public class ComboService {
    private final ComboRepository comboRepository;
    private final ComboItemRepository comboItemRepository;
    private final TimeSlotRepository timeSlotRepository;
    private final SnackRepository snackRepository;

    public List<Combo> listActive() { return comboRepository.findByIsActiveTrue(); }

    public Combo getById(Long id) {
        return comboRepository.findById(id).orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
    }

    public List<ComboItem> getItems(Long id) { return comboItemRepository.findByComboId(id); }

    /** The item's price times quantity, unrounded. */
    public BigDecimal itemPrice(ItemType type, Long itemId, Integer quantity) {
        // Time slots always use basePrice, even for members, and any type other than TIME_SLOT,
        // null included, is looked up in the snack table; a missing item gives NOT_FOUND.
        BigDecimal price = (type == ItemType.TIME_SLOT
                ? timeSlotRepository.findById(itemId).map(TimeSlot::getBasePrice)
                : snackRepository.findById(itemId).map(Snack::getPrice))
                .orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
        // No rounding here; callers sum the lines and round once, e.g. a snack at 2.50 with
        // quantity 3 gives 7.50.
        return price.multiply(BigDecimal.valueOf(quantity));
    }

    public BigDecimal calcPrice(Long id) {
        // Prices each item; a combo with no items sums to zero and still passes through the
        // discount.
        BigDecimal sum = getItems(id).stream()
                .map(i -> itemPrice(i.getItemType(), i.getItemId(), i.getQuantity()))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // The combo is loaded after its items, so an unknown id still ends in NOT_FOUND. Items
        // worth 40.00 and 12.50 at rate 0.85 give 52.50 × 0.85 = 44.625, rounded half up to 44.63.
        return sum.multiply(getById(id).getDiscountRate()).setScale(2, RoundingMode.HALF_UP);
    }

    public Combo create(String name, ComboType type, BigDecimal discountRate, Boolean isActive) {
        return comboRepository.save(new Combo(null, name, type, discountRate, isActive));
    }

    /**
     * Partial update where a null argument keeps the current value; the returned combo is managed,
     * so the changes are written at commit without a save call.
     */
    public Combo update(Long id, String name, ComboType type, BigDecimal discountRate, Boolean isActive) {
        Combo c = getById(id);
        if (name != null) c.setName(name);
        if (type != null) c.setType(type);
        if (discountRate != null) c.setDiscountRate(discountRate);
        if (isActive != null) c.setIsActive(isActive);
        return c;
    }

    /**
     * Items are deleted first, so no combo_items row is left pointing at a removed combo.
     */
    public void delete(Long id) {
        comboItemRepository.deleteByComboId(id);
        comboRepository.deleteById(id);
    }

    public ComboItem addItem(Long comboId, ItemType type, Long itemId, Integer quantity) {
        // Only checks that the combo exists; itemId is not checked here, so an unknown item shows
        // up as NOT_FOUND only when the combo is priced.
        getById(comboId);
        return comboItemRepository.save(new ComboItem(null, comboId, type, itemId, quantity));
    }

    /**
     * Takes the combo item's own id, not the slot or snack id.
     */
    public void removeItem(Long itemId) { comboItemRepository.deleteById(itemId); }
}
