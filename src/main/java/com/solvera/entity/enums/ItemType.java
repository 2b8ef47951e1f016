/*
 * What a combo item or a custom item names: a time slot or a snack.
 */
package com.solvera.entity.enums;

public enum ItemType { TIME_SLOT, SNACK }
