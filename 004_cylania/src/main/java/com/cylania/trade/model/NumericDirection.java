/*
 * Direction of a numeric change, each with an integer step. opposite swaps UP and DOWN, leaves
 * SAME unchanged and maps null to null; no current constant reaches the default branch.
 */
package com.cylania.trade.model;

public enum NumericDirection {
    UP(1),
    DOWN(-1),
    SAME(1);

    private final int step;

    NumericDirection(int step) {
        this.step = step;
    }

    public int getStep() {
        return step;
    }

    public static NumericDirection opposite(NumericDirection numericDirection) {
        if (null == numericDirection) return null;
        switch (numericDirection) {
            case UP:
                return DOWN;
            case DOWN:
                return UP;
            case SAME:
                return SAME;
            default:
                throw new IllegalStateException("Unknown numeric direction: " + numericDirection);
        }
    }
}
