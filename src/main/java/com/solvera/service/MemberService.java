/*
 * Members' features: custom combos priced at custom_combo_discount and paid from the balance, and
 * items exchanged for points at points_per_yuan. Non-members get FORBIDDEN.
 */
package com.solvera.service;

import com.solvera.common.BusinessException;
import com.solvera.common.ResultCode;
import com.solvera.entity.Order;
import com.solvera.entity.TransactionLog;
import com.solvera.entity.User;
import com.solvera.entity.enums.ItemType;
import com.solvera.entity.enums.OrderType;
import com.solvera.entity.enums.TxType;
import com.solvera.repository.OrderRepository;
import com.solvera.repository.TransactionLogRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.List;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method checks membership through member() before any money or points move, and
 * reads its setting on each call, so a changed setting applies at once.
 */
@Service @Transactional @RequiredArgsConstructor
public class MemberService {
    private final OrderService orderService;
    private final ComboService comboService;
    private final ConfigService configService;
    private final OrderRepository orderRepository;
    private final TransactionLogRepository txLogRepository;

    public BigDecimal calcCustomComboPrice(List<CustomItem> items) {
        // Membership is checked before pricing, so a non-member gets FORBIDDEN even when the items
        // are unknown.
        member();
        BigDecimal sum = items.stream().map(i -> comboService.itemPrice(i.getItemType(), i.getItemId(), i.getQuantity()))
                .reduce(BigDecimal.ZERO, BigDecimal::add);
        // custom_combo_discount is parsed as a decimal each time: a sum of 10.05 at 0.95 gives
        // 9.5475, rounded half up to 9.55.
        return sum.multiply(new BigDecimal(configService.get("custom_combo_discount"))).setScale(2, RoundingMode.HALF_UP);
    }

    public Order purchaseCustomCombo(List<CustomItem> items) {
        // Pricing comes first, so FORBIDDEN or NOT_FOUND stops the purchase before any money
        // moves.
        BigDecimal price = calcCustomComboPrice(items);
        User user = member();
        // pay takes the balance and logs CONSUME, then the order is saved with the paid price; too
        // small a balance throws before the order exists.
        return orderRepository.save(orderService.newOrder(user, OrderType.CUSTOM_COMBO, orderService.pay(user, price)));
    }

    public Order exchangePoints(ItemType itemType, Long itemId) {
        User user = member();
        // Points cost is the one-unit item price times points_per_yuan, rounded up to a whole
        // number: a 12.50 snack at 10 per yuan costs 125, and 3.01 at 10 gives 30.1, rounded up to
        // 31.
        int cost = comboService.itemPrice(itemType, itemId, 1)
                .multiply(new BigDecimal(configService.get("points_per_yuan"))).setScale(0, RoundingMode.CEILING).intValue();
        // A user with exactly cost points may exchange, ending at zero.
        if (user.getPoints() < cost) throw new BusinessException(ResultCode.INSUFFICIENT_POINTS);
        user.setPoints(user.getPoints() - cost);
        // The log records the points as negative with a zero money amount; the user's reduced
        // points are written at commit, since the user is managed.
        txLogRepository.save(new TransactionLog(null, user.getId(), TxType.POINTS_EXCHANGE, BigDecimal.ZERO, -cost, null));
        Order o = orderService.newOrder(user, OrderType.POINTS_EXCHANGE, BigDecimal.ZERO);
        // The order carries the positive cost and a zero amount, unlike the negative value in the
        // log.
        o.setPoints(cost);
        return orderRepository.save(o);
    }

    private User member() {
        User user = orderService.currentUser();
        if (!Boolean.TRUE.equals(user.getIsMember())) throw new BusinessException(ResultCode.FORBIDDEN);
        return user;
    }

    /**
     * One requested line: an item type, the item's id and how many, priced like a combo item.
     */
    @Data
    public static class CustomItem {
        private ItemType itemType;
        private Long itemId;
        private Integer quantity;
    }
}
