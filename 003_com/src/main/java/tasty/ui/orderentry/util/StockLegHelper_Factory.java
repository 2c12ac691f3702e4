/*
 * Supplies StockLegHelper objects. create stores three providers. get reads the order entry
 * manager, pricing state and loading state providers in that order and passes the values to
 * newInstance, which calls the StockLegHelper constructor. StockLegHelper is marked @Singleton,
 * but this factory holds no instance of its own.
 */
package tasty.ui.orderentry.util;

import com.cylania.trade.model.Quote;
import com.cylania.trade.model.SecurityEntry;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.NumberUtil;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds StockLegHelper from its providers; each get() constructs a new instance.
 */
public final class StockLegHelper_Factory implements Factory<StockLegHelper> {
  /**
   * There is one provider per constructor parameter; each is kept for the factory's lifetime and
   * only read in get().
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<OrderEntryPricingState> orderEntryPricingStateProvider;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;

  public StockLegHelper_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryLoadingState> loadingStateProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.orderEntryPricingStateProvider = orderEntryPricingStateProvider;
    this.loadingStateProvider = loadingStateProvider;
  }

  @Override
  public StockLegHelper get() {
    return newInstance(orderEntryManagerProvider.get(), orderEntryPricingStateProvider.get(), loadingStateProvider.get());
  }

  public static StockLegHelper_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<OrderEntryPricingState> orderEntryPricingStateProvider, Provider<OrderEntryLoadingState> loadingStateProvider) {
    return new StockLegHelper_Factory(orderEntryManagerProvider, orderEntryPricingStateProvider, loadingStateProvider);
  }

  /**
   * Static, so a caller holding the three dependencies can build a helper without any providers;
   * the argument order matches the constructor.
   */
  public static StockLegHelper newInstance(OrderEntryManager orderEntryManager, OrderEntryPricingState orderEntryPricingState, OrderEntryLoadingState loadingState) {
    return new StockLegHelper(orderEntryManager, orderEntryPricingState, loadingState);
  }
}
