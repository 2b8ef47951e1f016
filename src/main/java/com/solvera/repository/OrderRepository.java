/*
 * Orders: a user's, newest first, and a user's running one.
 */
package com.solvera.repository;

import com.solvera.entity.Order;

import java.time.LocalDateTime;
import java.util.Optional;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.data.jpa.repository.JpaRepository;

public interface OrderRepository extends JpaRepository<Order, Long> {
    /**
     * One page of a user's orders, newest createdAt first.
     */
    Page<Order> findByUserIdOrderByCreatedAtDesc(Long userId, Pageable pageable);

    /**
     * The order with the latest end that is still after now; orders without an end time never
     * match, so only game sessions qualify.
     */
    Optional<Order> findFirstByUserIdAndEndTimeAfterOrderByEndTimeDesc(Long userId, LocalDateTime now);
}
