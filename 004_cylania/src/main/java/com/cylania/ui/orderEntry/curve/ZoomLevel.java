/*
 * Zoom steps in ascending order, each giving the price width of one ruler tick. increase and
 * decrease move one step by declared order and stop at the first and last constants.
 */
package com.cylania.ui.orderEntry.curve;

public enum ZoomLevel {
    ZERO(0.5),
    ONE(1),
    TWO(2.5),
    THREE(5),
    FOUR(10),
    FIVE(15),
    SIX(20),
    SEVEN(25),
    EIGHT(30),
    NINE(40),
    TEN(50),
    ELEVEN(100)
    ;


    /**
     * Five-dollar ticks when no zoom has been chosen.
     */
    public static final ZoomLevel DEFAULT = THREE;

    private final double interval;

    ZoomLevel(double interval) {
        this.interval = interval;
    }

    public double getInterval() {
        return interval;
    }

    /**
     * The interval as shown on the zoom control, e.g. "$2.50" or "$5".
     */
    public String getIntervalText() {
        // Whole intervals print without decimals, so 5.0 gives "$5" and 2.5 gives "$2.50".
        // String.format uses the default locale's decimal separator.
        if (interval == Math.rint(interval)) {
            return "$" + (long) interval;
        }
        return String.format("$%.2f", interval);
    }

    public ZoomLevel increase() {
        // The last constant is the widest step, so increase returns it unchanged; reordering the
        // constants changes how zooming steps.
        if (values().length - 1 == ordinal()) {
            return this;
        }

        return values()[ordinal() + 1];
    }

    public ZoomLevel decrease() {
        if (0 == ordinal()) {
            return this;
        }

        return values()[ordinal() - 1];
    }
}
