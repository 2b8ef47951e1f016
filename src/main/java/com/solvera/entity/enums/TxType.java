/*
 * What moved money or points in a transaction log.
 */
package com.solvera.entity.enums;

public enum TxType { RECHARGE, CONSUME, POINTS_EXCHANGE }
