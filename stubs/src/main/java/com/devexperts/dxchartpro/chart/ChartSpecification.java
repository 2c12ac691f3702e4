// Stand-in for the dxChart library: what a kind of chart supports, independent of the UI toolkit.
package com.devexperts.dxchartpro.chart;

import com.devexperts.dxchartpro.data.Aggregation;
import com.dxfeed.event.candle.CandlePeriod;
import com.dxfeed.event.candle.CandleType;

import java.util.List;

public interface ChartSpecification {
    /** Smallest first: 1, 5, 15 and 30 minutes, 1 and 4 hours, 1 day, 1 week. */
    default List<Aggregation> getSupportedAggregations() {
        return List.of(
                new Aggregation(CandlePeriod.valueOf(1, CandleType.MINUTE)),
                new Aggregation(CandlePeriod.valueOf(5, CandleType.MINUTE)),
                new Aggregation(CandlePeriod.valueOf(15, CandleType.MINUTE)),
                new Aggregation(CandlePeriod.valueOf(30, CandleType.MINUTE)),
                new Aggregation(CandlePeriod.valueOf(1, CandleType.HOUR)),
                new Aggregation(CandlePeriod.valueOf(4, CandleType.HOUR)),
                new Aggregation(CandlePeriod.valueOf(1, CandleType.DAY)),
                new Aggregation(CandlePeriod.valueOf(1, CandleType.WEEK)));
    }
}
