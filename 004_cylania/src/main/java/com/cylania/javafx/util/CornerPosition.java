/*
 * Names the four corners of a rectangle, clockwise from the top left.
 */
package com.cylania.javafx.util;

public enum CornerPosition {
    TOP_LEFT,
    TOP_RIGHT,
    BOTTOM_RIGHT,
    BOTTOM_LEFT;
}
