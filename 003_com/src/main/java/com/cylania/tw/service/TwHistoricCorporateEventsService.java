/*
 * Loads a security's past dividends and earnings reports as lists of corporate events. Dividends
 * go through the brokerage HTTP client into a request state that is filled when the answer
 * arrives. Earnings go through the research proxy, whose result is mapped with thenApply. Both
 * answers pass through parseEvents, which reads the items array using a value field and a fallback
 * description chosen per source.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.trade.model.Security;
import com.cylania.tw.model.TwCorporateEvent;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.refinitiv.RefinitivProxyClient;
import com.cylania.tw.util.TwDateUtil;
import com.cylania.util.WrappedRequestState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Past dividends and earnings of a security, for the chart:
 * dividends from GET market-metrics/historic-corporate-events/dividends/{symbol}, answering
 * {"data": {"items": [{"occurred-date", "amount"}]}}; earnings from the research provider,
 * GET refinitiv/earnings-reports/{instrument}?start-date=&end-date= (yyyy-MM-dd), answering
 * {"data": {"items": [{"occurred-date", "eps", "description"}]}}.
 */
@Singleton
public class TwHistoricCorporateEventsService {

    private final TwHttpClient twHttpClient;
    private final RefinitivProxyClient refinitivProxyClient;

    @Inject
    public TwHistoricCorporateEventsService(TwHttpClient twHttpClient, RefinitivProxyClient refinitivProxyClient) {
        this.twHttpClient = twHttpClient;
        this.refinitivProxyClient = refinitivProxyClient;
    }

    public WrappedRequestState<List<TwCorporateEvent>> getDividends(Security security) {
        WrappedRequestState<List<TwCorporateEvent>> result = new WrappedRequestState<>();
        // The answer's data object goes to parseEvents with amount as the gross value; an item
        // without a description is labelled Dividend.
        twHttpClient.show(result, (target, data) -> target.setLoaded(parseEvents(data, "amount", "Dividend")),
                "market-metrics", "historic-corporate-events", "dividends", security.getSymbol());
        return result;
    }

    public WrappedRequestState<List<TwCorporateEvent>> getEarningsReports(Security security, Date startDate, Date endDate) {
        Map<String, String> parameters = new HashMap<>();
        // Both bounds are sent as whole days in UTC. A Date shortly after local midnight in a zone
        // ahead of UTC therefore formats as the previous day.
        parameters.put("start-date", formatDay(startDate));
        parameters.put("end-date", formatDay(endDate));
        return refinitivProxyClient.get(parameters, "earnings-reports", refinitivProxyClient.instrumentCode(security))
                .thenApply(data -> parseEvents(data, "eps", "Earnings"));
    }

    /**
     * Returns an empty list, never null, when there is no data. Each item becomes one event: its
     * occurred-date is parsed, the given value field is read as a double, and its own description
     * is used or else the given default.
     */
    static List<TwCorporateEvent> parseEvents(SourceHelper data, String valueField, String defaultDescription) {
        List<TwCorporateEvent> events = new ArrayList<>();
        if (null == data) {
            return events;
        }
        for (SourceHelper item : data.getChildren("items")) {
            TwCorporateEvent event = new TwCorporateEvent();
            event.setOccurredDate(TwDateUtil.parseDate(item.getString("occurred-date")));
            event.setGrossValue(item.getDouble(valueField));
            String description = item.getString("description");
            event.setDescription(null == description ? defaultDescription : description);
            events.add(event);
        }
        return events;
    }

    private static String formatDay(Date date) {
        // A new formatter is made on each call because SimpleDateFormat keeps state and is not
        // thread-safe. The zone is fixed to UTC so the day sent does not depend on the device's
        // zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(date);
    }
}
