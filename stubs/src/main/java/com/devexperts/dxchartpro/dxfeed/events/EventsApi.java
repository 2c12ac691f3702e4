// Stand-in for the dxChart library: source of the dividend and earnings events a chart marks on its time axis.
package com.devexperts.dxchartpro.dxfeed.events;

import com.devexperts.dxchartpro.dxfeed.events.model.HistoricCorporateEvent;

import java.time.ZonedDateTime;
import java.util.List;
import java.util.concurrent.CompletableFuture;

public interface EventsApi {
    CompletableFuture<List<HistoricCorporateEvent>> fetchCorporateEvents(String symbol, ZonedDateTime startAt, ZonedDateTime endAt,
                                                                        boolean fetchDividends, boolean fetchEarnings);
}
