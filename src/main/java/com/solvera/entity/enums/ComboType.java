/*
 * What a combo holds: play time, snacks, or both.
 */
package com.solvera.entity.enums;

public enum ComboType { GAME, SNACK, MIXED }
