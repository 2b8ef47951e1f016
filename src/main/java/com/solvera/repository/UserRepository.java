/*
 * Users.
 */
package com.solvera.repository;

import com.solvera.entity.User;

import org.springframework.data.jpa.repository.JpaRepository;

/**
 * Only inherited operations; OrderService loads the current user by id here.
 */
public interface UserRepository extends JpaRepository<User, Long> {}
