/*
 * Supplies the chart with dividend and earnings events for one symbol. fetchCorporateEvents parses
 * the symbol into a Security, obtains a future for each kind, and joins them into a single list.
 * Dividend requests are cached per security and evicted when they fail, while earnings are
 * requested for the given range on each call. Both kinds pass through toCompletedFuture, so a
 * failed request contributes an empty list instead of failing the combined future, and a kind
 * switched off by its flag yields an already-completed empty list.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.dxfeed.events.EventsApi;
import com.devexperts.dxchartpro.dxfeed.events.model.DividendEvent;
import com.devexperts.dxchartpro.dxfeed.events.model.EarningEvent;
import com.devexperts.dxchartpro.dxfeed.events.model.HistoricCorporateEvent;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Security;
import com.cylania.tw.model.TwCorporateEvent;
import com.cylania.tw.service.TwHistoricCorporateEventsService;
import com.cylania.util.LruCache;
import com.cylania.util.WrappedRequestState;

import dagger.Reusable;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.DateTimeUtil;
import tasty.common.util.LambdaUtil;

/***
 * Provides dividend and earnings events to the chart
 */
@Reusable
public class DxChartEventsApi implements EventsApi {

  private static final Logger logger = LoggerFactory.getLogger(DxChartEventsApi.class);

  private final TwHistoricCorporateEventsService historicCorporateEventsService;

  /**
   * Dividend requests keyed by security only, so one request serves every date range; failed
   * entries are removed by createDividendsRequest.
   */
  private final LruCache<Security, WrappedRequestState<List<TwCorporateEvent>>> securityToDividendsCache;

  @Inject
  public DxChartEventsApi(TwHistoricCorporateEventsService historicCorporateEventsService) {
    this.historicCorporateEventsService = historicCorporateEventsService;
    // The cache is given 100 and createDividendsRequest, which builds the request for a security
    // it does not yet hold.
    this.securityToDividendsCache = new LruCache<>(100, this::createDividendsRequest);
  }

  @Override
  public CompletableFuture<List<HistoricCorporateEvent>> fetchCorporateEvents(
      String symbol, ZonedDateTime startAt, ZonedDateTime endAt,
      boolean fetchDividends, boolean fetchEarnings) {
    // Both requests are issued before the results are joined.
    Security underlyingSecurity = DXSymbolUtil.INSTANCE.parse(symbol);
    CompletableFuture<List<HistoricCorporateEvent>> dividendsFuture =
        getDividends(underlyingSecurity, fetchDividends);
    CompletableFuture<List<HistoricCorporateEvent>> earningsFuture =
        getEarningsReports(underlyingSecurity, startAt, endAt, fetchEarnings);
    // The combiner runs on the default async executor once both parts finish; the list is presized
    // to their sum and holds dividends first, so 3 dividends and 2 reports give a 5-element list.
    return dividendsFuture.thenCombineAsync(earningsFuture,
        (dividends, earningsReports) -> {
          ArrayList<HistoricCorporateEvent> combined =
              new ArrayList<>(dividends.size() + earningsReports.size());
          combined.addAll(dividends);
          combined.addAll(earningsReports);
          return combined;
        });
  }

  /**
   * Dividends ignore the chart's start and end, since the cache holds one request per security.
   */
  private CompletableFuture<List<HistoricCorporateEvent>> getDividends(Security underlyingSecurity, boolean fetchDividends) {
    if (!fetchDividends) {
      return CompletableFuture.completedFuture(Collections.emptyList());
    }
    WrappedRequestState<List<TwCorporateEvent>> listWrappedRequestState =
        securityToDividendsCache.get(underlyingSecurity);
    // A null cache lookup is treated as no dividends.
    if (null == listWrappedRequestState) {
      return CompletableFuture.completedFuture(Collections.emptyList());
    }
    return toCompletedFuture(() -> "Fetch Dividends " + underlyingSecurity, listWrappedRequestState)
        .thenApply(corporateEvents ->
            corporateEvents.stream()
                .map(corporateEvent ->
                    new DividendEvent(
                        corporateEvent.getGrossValue(),
                        DateTimeUtil.convertToZonedDateTime(corporateEvent.getOccurredDate(), DateTimeUtil.UTC),
                        corporateEvent.getDescription()))
                .collect(LambdaUtil.toArrayList(corporateEvents))
        );
  }

  private WrappedRequestState<List<TwCorporateEvent>> createDividendsRequest(Security security) {
    WrappedRequestState<List<TwCorporateEvent>> wrappedRequestState =
        historicCorporateEventsService.getDividends(security);
    // A failed request is dropped from the cache so the next fetch for that security issues a new
    // one; the current caller still gets an empty list through toCompletedFuture.
    wrappedRequestState.addCompleteListener(state -> {
      if (state.isError()) {
        this.securityToDividendsCache.remove(security);
      }
    });
    return wrappedRequestState;
  }

  private CompletableFuture<List<HistoricCorporateEvent>> getEarningsReports(
      Security underlyingSecurity, ZonedDateTime startAt, ZonedDateTime endAt, boolean fetchEarnings) {
    if (!fetchEarnings) {
      return CompletableFuture.completedFuture(Collections.emptyList());
    }
    // The service takes Date, so both bounds are reduced to their instants and the zone is
    // dropped.
    Date startDate = Date.from(startAt.toInstant());
    Date endDate = Date.from(endAt.toInstant());
    WrappedRequestState<List<TwCorporateEvent>> earningsReports =
        historicCorporateEventsService.getEarningsReports(underlyingSecurity, startDate, endDate);
    // Earnings are requested anew on each call for the exact range, without caching; occurred
    // dates of both event kinds are read as UTC.
    return toCompletedFuture(
        () -> "FetchEarnings " + underlyingSecurity, earningsReports)
        .thenApply(corporateEvents ->
            corporateEvents.stream()
                .map(corporateEvent ->
                    new EarningEvent(
                        corporateEvent.getGrossValue(),
                        DateTimeUtil.convertToZonedDateTime(corporateEvent.getOccurredDate(), DateTimeUtil.UTC),
                        corporateEvent.getDescription()))
                .collect(LambdaUtil.toArrayList(corporateEvents))
        );
  }

  /***
   * This will not propagate an exception
   */
  private static <T> CompletableFuture<List<T>> toCompletedFuture(
      Supplier<String> context,
      WrappedRequestState<List<T>> wrappedRequestState) {
    // The future is completed only by the request's callbacks: a result is passed through, an
    // error is logged with its detailed status and replaced by an empty list, and a request that
    // never finishes leaves it pending.
    CompletableFuture<List<T>> future = new CompletableFuture<>();
    wrappedRequestState
        .thenAccept(future::complete)
        .onError(x -> {
          logger.warn("Failed future {} {}", context.get(), x.getDetailedStatus());
          future.complete(Collections.emptyList());
        });
    return future;
  }

}
