/*
 * Where a recharge request stands.
 */
package com.solvera.entity.enums;

public enum RechargeStatus { PENDING, APPROVED, REJECTED }
