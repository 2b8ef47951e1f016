/*
 * Games, all, universal ones, or one device's.
 */
package com.solvera.repository;

import com.solvera.entity.Game;

import java.util.List;

import org.springframework.data.jpa.repository.JpaRepository;

public interface GameRepository extends JpaRepository<Game, Long> {
    List<Game> findByIsUniversalTrue();

    List<Game> findByDeviceId(Long deviceId);
}
