/*
 * The current user's purchases: game sessions and their renewals, combos and snacks. Each is paid
 * from the balance with a CONSUME log; member purchases pay the same way.
 */
package com.solvera.service;

import com.solvera.common.BusinessException;
import com.solvera.common.ResultCode;
import com.solvera.common.UserContext;
import com.solvera.entity.Combo;
import com.solvera.entity.Order;
import com.solvera.entity.TimeSlot;
import com.solvera.entity.TransactionLog;
import com.solvera.entity.User;
import com.solvera.entity.enums.ItemType;
import com.solvera.entity.enums.OrderType;
import com.solvera.entity.enums.TxType;
import com.solvera.repository.GameRepository;
import com.solvera.repository.OrderRepository;
import com.solvera.repository.TimeSlotRepository;
import com.solvera.repository.TransactionLogRepository;
import com.solvera.repository.UserRepository;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Duration;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

import lombok.Data;
import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Every public method runs in one transaction, so a BusinessException thrown after pay rolls back
 * the balance change and the CONSUME log along with the order.
 */
@Service @Transactional @RequiredArgsConstructor
public class OrderService {
    private final UserRepository userRepository;
    private final OrderRepository orderRepository;
    private final TransactionLogRepository txLogRepository;
    private final GameRepository gameRepository;
    private final TimeSlotRepository timeSlotRepository;
    private final ComboService comboService;

    public Order startGame(Long gameId, Long timeSlotId) {
        // Only existence of the game is checked, not its device; the slot and the user are checked
        // next, so an unknown game, slot or user each ends in NOT_FOUND before money moves.
        if (!gameRepository.existsById(gameId)) throw new BusinessException(ResultCode.NOT_FOUND);
        TimeSlot slot = slot(timeSlotId);
        User user = currentUser();
        // Price is chosen and paid before the times are set; a member pays memberPrice when it is
        // above zero, otherwise basePrice.
        Order o = newOrder(user, OrderType.GAME, pay(user, slotPrice(user, slot)));
        o.setGameId(gameId);
        o.setTimeSlotId(timeSlotId);
        // The session starts at the server's local time and ends durationMinutes later, e.g. 14:00
        // plus a 90-minute slot gives 15:30.
        o.setStartTime(LocalDateTime.now());
        o.setEndTime(o.getStartTime().plusMinutes(slot.getDurationMinutes()));
        return orderRepository.save(o);
    }

    public Order renew(Long orderId, Integer additionalMinutes) {
        User user = currentUser();
        Order o = orderRepository.findById(orderId).orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
        // Only the order's owner may renew, and only while its end is not yet past; orders with no
        // end time, which covers every non-game order, give BAD_REQUEST.
        if (!user.getId().equals(o.getUserId()) || o.getEndTime() == null || o.getEndTime().isBefore(LocalDateTime.now())) {
            throw new BusinessException(ResultCode.BAD_REQUEST);
        }
        TimeSlot slot = slot(o.getTimeSlotId());
        // Renewal is charged pro rata from the slot's price at the user's current membership: a
        // 60-minute slot at 30.00 renewed by 20 minutes costs 30.00 × 20 / 60 = 10.00, rounded
        // half up to two places.
        BigDecimal price = slotPrice(user, slot).multiply(BigDecimal.valueOf(additionalMinutes))
                .divide(BigDecimal.valueOf(slot.getDurationMinutes()), 2, RoundingMode.HALF_UP);
        // Each payment is added to the order's amount, so it stays the total paid for the session.
        o.setAmount(o.getAmount().add(pay(user, price)));
        // The end moves on from the old end, not from now, so the time already left is kept.
        o.setEndTime(o.getEndTime().plusMinutes(additionalMinutes));
        // Returned without save; as a managed entity its changes are written at commit.
        return o;
    }

    public Map<String, Object> getActiveOrder() {
        LocalDateTime now = LocalDateTime.now();
        // One now value serves both the query and the remaining time so they agree; only the
        // header id is needed, not a user row.
        return orderRepository.findFirstByUserIdAndEndTimeAfterOrderByEndTimeDesc(UserContext.getUserId(), now)
                .<Map<String, Object>>map(o -> Map.of("order", o,
                        "remainingMinutes", Duration.between(now, o.getEndTime()).toMinutes()))
                .orElse(Map.of());
    }

    public Order buyCombo(Long comboId) {
        Combo combo = comboService.getById(comboId);
        // Only combos with isActive exactly true can be bought; null or false gives BAD_REQUEST.
        if (!Boolean.TRUE.equals(combo.getIsActive())) throw new BusinessException(ResultCode.BAD_REQUEST);
        User user = currentUser();
        // calcPrice reloads the combo and its items and rounds to two places before payment.
        Order o = newOrder(user, OrderType.COMBO, pay(user, comboService.calcPrice(comboId)));
        o.setComboId(comboId);
        return orderRepository.save(o);
    }

    public Order buySnacks(List<SnackItem> items) {
        // Lines are summed and the total rounded half up once: 3 × 1.255 = 3.765 becomes 3.77. An
        // empty list sums to 0.00 and still creates a SNACK order paying zero.
        BigDecimal sum = items.stream().map(i -> comboService.itemPrice(ItemType.SNACK, i.getSnackId(), i.getQuantity()))
                .reduce(BigDecimal.ZERO, BigDecimal::add).setScale(2, RoundingMode.HALF_UP);
        User user = currentUser();
        return orderRepository.save(newOrder(user, OrderType.SNACK, pay(user, sum)));
    }

    /**
     * Package-private so MemberService can use it; a missing header gives UNAUTHORIZED, and an id
     * with no user row NOT_FOUND.
     */
    User currentUser() {
        return userRepository.findById(UserContext.getUserId()).orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
    }

    /** Takes amount from the user's balance with a CONSUME log, and gives back the amount. */
    BigDecimal pay(User user, BigDecimal amount) {
        // An amount equal to the balance is allowed and leaves zero; compareTo ignores scale, so
        // 10.0 and 10.00 count as equal.
        if (user.getBalance().compareTo(amount) < 0) throw new BusinessException(ResultCode.INSUFFICIENT_BALANCE);
        // The user is managed, so the new balance is written at commit without a save.
        user.setBalance(user.getBalance().subtract(amount));
        // The log stores the amount negated with zero points, e.g. paying 25.50 logs -25.50.
        txLogRepository.save(new TransactionLog(null, user.getId(), TxType.CONSUME, amount.negate(), 0, null));
        return amount;
    }

    /** An unsaved order of the user's. */
    Order newOrder(User user, OrderType type, BigDecimal amount) {
        // Only userId, type and amount are set; callers add the game, slot, combo, points or times
        // and save it themselves.
        Order o = new Order();
        o.setUserId(user.getId());
        o.setType(type);
        o.setAmount(amount);
        return o;
    }

    private TimeSlot slot(Long id) {
        return timeSlotRepository.findById(id).orElseThrow(() -> new BusinessException(ResultCode.NOT_FOUND));
    }

    private BigDecimal slotPrice(User user, TimeSlot slot) {
        // A member pays memberPrice only when it is above zero; otherwise, and for non-members or
        // a null isMember, basePrice applies.
        boolean member = Boolean.TRUE.equals(user.getIsMember()) && slot.getMemberPrice().signum() > 0;
        return member ? slot.getMemberPrice() : slot.getBasePrice();
    }

    /**
     * One line of a snack order: the snack's id and how many.
     */
    @Data
    public static class SnackItem {
        private Long snackId;
        private Integer quantity;
    }
}
