// Stand-in for the dxChart library: the price ranges a range-bar or renko chart can be built with, smallest first.
package com.devexperts.dxchartpro.model;

import java.util.List;

public class PriceRangePeriodDropdownModel {
    private final List<Double> items = List.of(0.1, 0.25, 0.5, 1.0, 2.0, 5.0, 10.0);

    public List<Double> getItems() {
        return items;
    }

    /** A range of 1.0. */
    public Double getDefaultItem() {
        return items.get(3);
    }
}
