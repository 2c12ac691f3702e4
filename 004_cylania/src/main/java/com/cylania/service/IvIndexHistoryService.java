/*
 * Fetches IV index data for one underlying security from three endpoints, each built from the path
 * prefix, the underlying's symbol and the service path. A single snapshot, a date-range history
 * and daily candlesticks are each requested through the injected HTTP client, which is given a
 * fresh WrappedRequestState and one of the static parsers. That same state object is returned, and
 * the caller reads the loaded value from it. The snapshot and history parsers both go through
 * parseSnapshot, so a field change there affects both endpoints.
 */
package com.cylania.service;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.IvIndexSnapshot;
import com.cylania.net.DoughHttpClient;
import com.cylania.net.RequestParameters;
import com.cylania.trade.model.Candlestick;
import com.cylania.trade.model.Security;
import com.cylania.util.DateFormatter;
import com.cylania.util.DateUtil;
import com.cylania.util.Percent;
import com.cylania.util.RequestStateArrayParser;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.URLUtil;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class IvIndexHistoryService {

  public static final String PREFIX_PATH = "/api/v1";
  public static final String SERVICE_PATH = "iv_index_history";

  private final DoughHttpClient doughHttpClient;

  @Inject
  public IvIndexHistoryService(DoughHttpClient doughHttpClient) {
    this.doughHttpClient = doughHttpClient;
  }

  /**
   * Maps one JSON object to a snapshot: snapshot_at as a date-time and symbol as the underlying
   * symbol. volatility_index is read as a percent figure and wrapped with Percent.fromPercent, so
   * callers get a Percent rather than the raw number.
   */
  public static IvIndexSnapshot parseSnapshot(final SourceHelper source) {
    IvIndexSnapshot snapshot = new IvIndexSnapshot();
    snapshot.setSnapshotAt(source.getDateTime("snapshot_at"));
    final double volatilityIndexPercent = source.getDouble("volatility_index");
    snapshot.setVolatilityIndex(Percent.fromPercent(volatilityIndexPercent));
    snapshot.setUnderlyingSymbol(source.getString("symbol"));
    return snapshot;
  }

  /**
   * Holds no state, so one static instance serves every request; it stores the parsed snapshot in
   * the target with setLoaded.
   */
  public static final RequestStateModelParser<WrappedRequestState<IvIndexSnapshot>> snapshotParser =
      new RequestStateModelParser<WrappedRequestState<IvIndexSnapshot>>() {
        @Override
        public void parse(WrappedRequestState<IvIndexSnapshot> target, SourceHelper source) {
          IvIndexSnapshot snapshot = parseSnapshot(source);
          target.setLoaded(snapshot);
        }
      };

  /**
   * The date goes in the path as RFC 3339, after the symbol and service path, and no query
   * parameters are sent.
   */
  public WrappedRequestState<IvIndexSnapshot> fetchByUnderlyingAndDate(Security underlying, Date date) {
    String requestPath = URLUtil.appendPartsToPath(PREFIX_PATH, underlying.getSymbol(), SERVICE_PATH, DateFormatter.formatRFC3339(date));

    WrappedRequestState<IvIndexSnapshot> target = new WrappedRequestState<IvIndexSnapshot>();
    doughHttpClient.get(requestPath, null, target, snapshotParser);

    return target;
  }

  /**
   * Reads the iv_index_history array from the response object and parses each element with
   * parseSnapshot, keeping the server's order; an empty array yields an empty list.
   */
  public static List<IvIndexSnapshot> parseHistory(SourceHelper source) {
    SourceArrayHelper indexHistoryHelper = source.getArray("iv_index_history");
    int itemsLength = indexHistoryHelper.length();
    List<IvIndexSnapshot> history = new ArrayList<>(itemsLength);
    for (int i = 0; i < itemsLength; i++) {
      SourceHelper snapshotHelper = indexHistoryHelper.getChild(i);
      IvIndexSnapshot snapshot = parseSnapshot(snapshotHelper);
      history.add(snapshot);
    }
    return history;
  }

  public static final RequestStateModelParser<WrappedRequestState<List<IvIndexSnapshot>>> historyParser =
      new RequestStateModelParser<WrappedRequestState<List<IvIndexSnapshot>>>() {
        @Override
        public void parse(WrappedRequestState<List<IvIndexSnapshot>> target, SourceHelper source) {
          List<IvIndexSnapshot> history = parseHistory(source);
          target.setLoaded(history);
        }
      };

  /**
   * Unlike the single-date call, the path stops at the service path and the range is sent as
   * start_date and end_date query parameters, both RFC 3339; the response is an object holding the
   * history array.
   */
  public WrappedRequestState<List<IvIndexSnapshot>> fetchByUnderlyingAndDateRange(Security underlying, Date startDate,
                                                                                  Date endDate) {
    String requestPath = URLUtil.appendPartsToPath(PREFIX_PATH, underlying.getSymbol(), SERVICE_PATH);

    WrappedRequestState<List<IvIndexSnapshot>> target = new WrappedRequestState<>();
    RequestParameters params = new RequestParameters();
    params.add("start_date", DateFormatter.formatRFC3339(startDate));
    params.add("end_date", DateFormatter.formatRFC3339(endDate));
    doughHttpClient.get(requestPath, params, target, historyParser);

    return target;
  }

  /**
   * Builds one candlestick per element in server order: open, high, low and close are read as
   * doubles, and the date string is parsed as a plain year-month-day with no time zone.
   */
  public static List<Candlestick> parseCandlesticks(SourceArrayHelper sourceArray) {
    int itemsLength = sourceArray.length();
    List<Candlestick> candlesticks = new ArrayList<>(itemsLength);
    for (int i = 0; i < itemsLength; i++) {
      SourceHelper helper = sourceArray.getChild(i);
      Candlestick candlestick = new Candlestick();
      candlestick.setClose(helper.getDouble("close"));
      candlestick.setOpen(helper.getDouble("open"));
      candlestick.setHigh(helper.getDouble("high"));
      candlestick.setLow(helper.getDouble("low"));
      String dateString = helper.get("date");
      Date date = DateUtil.parseYearMonthDayWithoutTimeZone(dateString);
      candlestick.setTimestamp(date);
      candlesticks.add(candlestick);
    }
    return candlesticks;
  }

  /**
   * Uses the array parser type because the candlestick endpoint answers with a top-level array,
   * not an object.
   */
  public static final RequestStateArrayParser<WrappedRequestState<List<Candlestick>>> candlesticksParser =
      new RequestStateArrayParser<WrappedRequestState<List<Candlestick>>>() {
        @Override
        public void parse(WrappedRequestState<List<Candlestick>> target, SourceArrayHelper sourceArray) {
          List<Candlestick> candlesticks = parseCandlesticks(sourceArray);
          target.setLoaded(candlesticks);
        }
      };

  /**
   * Appends candlestick to the history path, sends the same start_date and end_date parameters,
   * and calls getArray so the response reaches candlesticksParser as an array.
   */
  public WrappedRequestState<List<Candlestick>> fetchCandlesticksByUnderlyingAndDateRange(Security underlying,
                                                                                          Date startDate, Date endDate) {
    String requestPath = URLUtil.appendPartsToPath(PREFIX_PATH, underlying.getSymbol(), SERVICE_PATH, "candlestick");

    WrappedRequestState<List<Candlestick>> target = new WrappedRequestState<List<Candlestick>>();
    RequestParameters params = new RequestParameters();
    params.add("start_date", DateFormatter.formatRFC3339(startDate));
    params.add("end_date", DateFormatter.formatRFC3339(endDate));
    doughHttpClient.getArray(requestPath, params, target, candlesticksParser);
    return target;
  }
}
