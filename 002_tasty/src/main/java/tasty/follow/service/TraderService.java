package tasty.follow.service;

import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.follow.model.PublicOrders;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import com.cylania.follow.parser.PublicOrdersParser;
import com.cylania.follow.parser.TradersParser;
import com.cylania.net.RequestParameters;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.Security;

import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import tasty.follow.net.FollowHttpClient;

/**
 * Follow feed service to fetch traders and their public orders.
 */
@Singleton
public class TraderService {
  public static final String TRADERS_ENDPOINT = "/api/traders";
  public static final String PUBLIC_ORDERS_ENDPOINT = "/api/public_orders";

  private final FollowHttpClient httpClient;

  @Inject
  public TraderService(FollowHttpClient httpClient) {
    this.httpClient = httpClient;
  }

  /**
   * Gets all traders of the follow feed.
   *
   * @return All traders of the follow feed
   */
  public Traders getTraders() {
    Traders traders = new Traders();
    // No query parameters means the full unfiltered list. Results are filled into the returned
    // object by the parser.
    httpClient.get(TRADERS_ENDPOINT, null, traders, new TradersParser());
    return traders;
  }

  /**
   * Gets all public orders of the follow feed.
   *
   * @return All public orders of the follow feed
   */
  public PublicOrders getPublicOrders() {
    PublicOrders publicOrders = new PublicOrders();
    httpClient.get(PUBLIC_ORDERS_ENDPOINT, null, publicOrders, new PublicOrdersParser());
    return publicOrders;
  }

  /**
   * Gets public orders based on the supplied filters.
   *
   * @param traders Filter for specific traders
   * @param securities Filter for specific securities
   * @param type Filter for specific order types
   * @param range Filter for specific order date ranges
   * @return Public orders based on the supplied filters
   */
  public PublicOrders getPublicOrders(
      Collection<Trader> traders,
      List<Security> securities,
      PublicOrderType type,
      PublicOrderDateRange range) {
    return getPublicOrders(traders, securities, type, range, null);
  }

  /**
   * Gets public orders based on the supplied filters.
   *
   * @param traders Filter for specific traders
   * @param securities Filter for specific securities
   * @param type Filter for specific order types
   * @param range Filter for specific order date ranges
   * @param strategy Filter for specific order strategies
   * @return Public orders based on the supplied filters
   */
  public PublicOrders getPublicOrders(
      Collection<Trader> traders,
      List<Security> securities,
      PublicOrderType type,
      PublicOrderDateRange range,
      Strategy strategy) {
    // Each filter argument may be null, and a null filter adds no parameter.
    PublicOrders publicOrders = new PublicOrders();
    RequestParameters params = new RequestParameters();

    addTradersToParam(params, traders);
    addSymbolsToParam(params, securities);
    addTypeToParams(params, type);
    addRangeToParam(params, range);
    addStrategyToParams(params, strategy);

    httpClient.get(PUBLIC_ORDERS_ENDPOINT, params, publicOrders, new PublicOrdersParser());
    return publicOrders;
  }

  private void addTradersToParam(RequestParameters params, Collection<Trader> traders) {
    if (traders != null) {
      for (Trader trader : traders) {
        // Traders are sent by display name, not by id.
        params.add("traders[]", trader.getName());
      }
    }
  }

  private void addSymbolsToParam(RequestParameters params, List<Security> securities) {
    if (securities != null) {
      for (Security security : securities) {
        params.add("underlying_symbols[]", security.getSymbol());
      }
    }
  }

  private void addTypeToParams(RequestParameters params, PublicOrderType publicOrderType) {
    if (publicOrderType != null) {
      // Only one type filter applies. Any other enum value adds nothing.
      switch(publicOrderType) {
        case OPENING_ONLY:
          params.add("attrs[open_close]", "O");
          break;
        case CLOSING_ONLY:
          params.add("attrs[open_close]", "C");
          break;
        case EARNINGS_ONLY:
          params.add("attrs[is_earnings_play]", true);
          break;
          default:
      }
    }
  }

  /**
   * Dates are sent using Date.toString(), so they are formatted in the device's default time zone.
   * Every range ends at the end of the current day.
   */
  private void addRangeToParam(RequestParameters params, PublicOrderDateRange publicOrderRange) {
    if (publicOrderRange != null) {
      Date today = new Date();
      Calendar cal = Calendar.getInstance();
      cal.setTime(startOfDay(today));

      switch (publicOrderRange) {
        case FROM_TODAY: {
          params.add("attrs[date_range][from]", cal.getTime().toString());
          params.add("attrs[date_range][to]", endOfDay(today).toString());
          break;
        }
        case SINCE_YESTERDAY: {
          // Example: called at 15:00 on day D, this gives 00:00 on D-1 through 23:59:59.999 on D.
          cal.add(Calendar.DATE, -1);
          params.add("attrs[date_range][from]", cal.getTime().toString());
          params.add("attrs[date_range][to]", endOfDay(today).toString());
          break;
        }
        case THIS_WEEK: {
          // The start of the week depends on the Calendar locale, which may be Sunday or Monday.
          // The time of day stays at midnight from startOfDay.
          cal.set(Calendar.DAY_OF_WEEK, cal.getFirstDayOfWeek());
          params.add("attrs[date_range][from]", cal.getTime().toString());
          params.add("attrs[date_range][to]", endOfDay(today).toString());

          break;
        }
        default: {
        }
      }
    }
  }

  private void addStrategyToParams(RequestParameters parameters, Strategy strategy) {
    if (null != strategy) {
      parameters.add("strategy", strategy.name());
    }
  }

  /**
   * Uses the default time zone and sets hour 0 and minute, second and millisecond 0, giving
   * midnight of the same local day.
   */
  private Date startOfDay(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.set(Calendar.HOUR_OF_DAY, 0);
    cal.clear(Calendar.MINUTE);
    cal.clear(Calendar.SECOND);
    cal.clear(Calendar.MILLISECOND);

    return cal.getTime();
  }

  /**
   * The last representable millisecond of the same local day, 23:59:59.999.
   */
  private Date endOfDay(Date date) {
    Calendar cal = Calendar.getInstance();
    cal.setTime(date);
    cal.set(Calendar.HOUR_OF_DAY, 23);
    cal.set(Calendar.MINUTE,59);
    cal.set(Calendar.SECOND,59);
    cal.set(Calendar.MILLISECOND, 999);
    return cal.getTime();
  }
}
