/*
 * Builds ProTableExpirationOverlay objects by combining five injected dependencies with the
 * expiration and underlying quote that the caller passes. get fetches the dependencies from their
 * providers on every call and hands everything to newInstance. newInstance calls the constructor
 * directly and can be used without providers. create is a static equivalent of the constructor.
 */
package tasty.ui.orderentry.table;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import javax.inject.Provider;

/**
 * Builds ProTableExpirationOverlay from its providers and the assisted arguments given to get().
 */
public final class ProTableExpirationOverlay_Factory {
  /**
   * Providers are kept instead of values, so each overlay gets whatever its provider returns at
   * the time the overlay is created.
   */
  private final Provider<AppSession> appSessionProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;
  private final Provider<ProTableManager> proTableManagerProvider;
  private final Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider;

  public ProTableExpirationOverlay_Factory(Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider, Provider<QuotePriceRangeState> quotePriceRangeStateProvider, Provider<ProTableManager> proTableManagerProvider, Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider) {
    this.appSessionProvider = appSessionProvider;
    this.runLoopProvider = runLoopProvider;
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.proTableManagerProvider = proTableManagerProvider;
    this.orderEntryStatisticsStateProvider = orderEntryStatisticsStateProvider;
  }

  public ProTableExpirationOverlay get(OptionExpiration optionExpiration, UnderlyingQuote underlyingQuote) {
    // The argument order must match the overlay constructor: the five injected values first, then
    // the two values supplied by the caller.
    return newInstance(appSessionProvider.get(), runLoopProvider.get(), quotePriceRangeStateProvider.get(), proTableManagerProvider.get(), orderEntryStatisticsStateProvider.get(), optionExpiration, underlyingQuote);
  }

  public static ProTableExpirationOverlay_Factory create(Provider<AppSession> appSessionProvider, Provider<RunLoop> runLoopProvider, Provider<QuotePriceRangeState> quotePriceRangeStateProvider, Provider<ProTableManager> proTableManagerProvider, Provider<OrderEntryStatisticsState> orderEntryStatisticsStateProvider) {
    return new ProTableExpirationOverlay_Factory(appSessionProvider, runLoopProvider, quotePriceRangeStateProvider, proTableManagerProvider, orderEntryStatisticsStateProvider);
  }

  public static ProTableExpirationOverlay newInstance(AppSession appSession, RunLoop runLoop, QuotePriceRangeState quotePriceRangeState, ProTableManager proTableManager, OrderEntryStatisticsState orderEntryStatisticsState, OptionExpiration optionExpiration, UnderlyingQuote underlyingQuote) {
    return new ProTableExpirationOverlay(appSession, runLoop, quotePriceRangeState, proTableManager, orderEntryStatisticsState, optionExpiration, underlyingQuote);
  }
}
