// Stand-in for the dxChart library: the candle aggregations a chart specification supports, as selector items.
package com.devexperts.dxchartpro.model;

import com.devexperts.dxchartpro.api.data.Aggregation;
import com.devexperts.dxchartpro.chart.ChartSpecification;
import com.dxfeed.event.candle.CandlePeriod;

import java.util.ArrayList;
import java.util.List;

public class AggregationDropdownModel {
    private final List<Aggregation> items = new ArrayList<>();

    public AggregationDropdownModel(ChartSpecification specification) {
        for (com.devexperts.dxchartpro.data.Aggregation supported : specification.getSupportedAggregations()) {
            CandlePeriod period = supported.getCandlePeriod();
            items.add(Aggregation.valueOf(period.getValue(), period.getType()));
        }
    }

    public List<Aggregation> getItems() {
        return items;
    }

    /** The first (smallest) aggregation. */
    public Aggregation getDefaultItem() {
        return items.isEmpty() ? null : items.get(0);
    }
}
