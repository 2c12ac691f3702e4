/*
 * Overlay choices: none, the daily low-high range, or the earnings expected move.
 */
package com.cylania.orderEntry.model;

public enum PriceRangeOverlayMode {

    NONE,
    DAILY_LOW_HIGH,
    EXPECTED_MOVE_EARNINGS
}
