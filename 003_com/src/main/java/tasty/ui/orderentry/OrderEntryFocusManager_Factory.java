/*
 * Dagger factory for OrderEntryFocusManager: it stores providers for the stock leg helper, the
 * order entry manager and the option chain state, and get passes one value from each to
 * newInstance. Nothing is cached here, so each get returns a new manager with its own Eventer and
 * its own observers.
 */
package tasty.ui.orderentry;

import com.cylania.boule.Eventer;
import com.cylania.boule.Observer;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.util.NumberUtil;
import dagger.internal.Factory;
import javax.inject.Provider;
import tasty.ui.orderentry.util.StockLegHelper;

/**
 * Builds OrderEntryFocusManager from its providers; each get() constructs a new instance.
 */
public final class OrderEntryFocusManager_Factory implements Factory<OrderEntryFocusManager> {
  private final Provider<StockLegHelper> stockLegHelperProvider;
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;

  public OrderEntryFocusManager_Factory(Provider<StockLegHelper> stockLegHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    this.stockLegHelperProvider = stockLegHelperProvider;
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.optionChainStateProvider = optionChainStateProvider;
  }

  @Override
  public OrderEntryFocusManager get() {
    // Arguments are pulled in the order of the constructor's parameters.
    return newInstance(stockLegHelperProvider.get(), orderEntryManagerProvider.get(), optionChainStateProvider.get());
  }

  public static OrderEntryFocusManager_Factory create(Provider<StockLegHelper> stockLegHelperProvider, Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryOptionChainState> optionChainStateProvider) {
    return new OrderEntryFocusManager_Factory(stockLegHelperProvider, orderEntryManagerProvider, optionChainStateProvider);
  }

  /**
   * Constructs the manager straight from values, without providers.
   */
  public static OrderEntryFocusManager newInstance(StockLegHelper stockLegHelper, OrderEntryManager orderEntryManager, OrderEntryOptionChainState optionChainState) {
    return new OrderEntryFocusManager(stockLegHelper, orderEntryManager, optionChainState);
  }
}
