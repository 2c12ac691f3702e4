// Stand-in for the dxChart library: one property of a chart's state model changed.
package com.devexperts.dxchartpro.statemodel;

public class ChartStateEvent<T> {
    private final Enum<?> changedKey;
    private final T newValue;

    public ChartStateEvent(Enum<?> changedKey, T newValue) {
        this.changedKey = changedKey;
        this.newValue = newValue;
    }

    public Enum<?> getChangedKey() {
        return changedKey;
    }

    public T getNewValue() {
        return newValue;
    }
}
