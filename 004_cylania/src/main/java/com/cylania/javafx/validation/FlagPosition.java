/*
 * Describes where a flag sits relative to its target: an anchor point on the target, the flag's
 * anchor point placed on it, and a fixed extra shift in layout units.
 */
package com.cylania.javafx.validation;

import javafx.geometry.Pos;

public class FlagPosition {
    /**
     * Each preset joins the target's side to the flag's opposite side and moves the flag 5 units
     * away. With LEFT, the flag's center-right lands on the target's center-left and then shifts 5
     * further left.
     */
    public static final FlagPosition LEFT = new FlagPosition(Pos.CENTER_LEFT, Pos.CENTER_RIGHT, -5, 0);
    public static final FlagPosition RIGHT = new FlagPosition(Pos.CENTER_RIGHT, Pos.CENTER_LEFT, 5, 0);
    public static final FlagPosition BOTTOM = new FlagPosition(Pos.BOTTOM_CENTER, Pos.TOP_CENTER, 0, 5);
    public static final FlagPosition TOP = new FlagPosition(Pos.TOP_CENTER, Pos.BOTTOM_CENTER, 0, -5);

    private final Pos targetAnchor;
    private final Pos flagAnchor;
    private final double offsetX;
    private final double offsetY;

    public FlagPosition(Pos targetAnchor, Pos flagAnchor, double offsetX, double offsetY) {
        this.targetAnchor = targetAnchor;
        this.flagAnchor = flagAnchor;
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }

    public Pos getTargetAnchor() {
        return targetAnchor;
    }

    public Pos getFlagAnchor() {
        return flagAnchor;
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }
}
