/*
 * The kind of a snack.
 */
package com.solvera.entity.enums;

public enum SnackType { DRINK, FOOD }
