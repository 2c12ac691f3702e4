/*
 * Stop trigger directions UP and DOWN, plus an INVALID value.
 */
package com.cylania.orderEntry.model;

public enum StopTriggerDirection {

    UP,
    DOWN,
    INVALID
}
