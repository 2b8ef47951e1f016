/*
 * What an order was for.
 */
package com.solvera.entity.enums;

public enum OrderType { GAME, COMBO, SNACK, CUSTOM_COMBO, POINTS_EXCHANGE }
