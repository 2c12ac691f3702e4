/*
 * Builds TableExpirationRangeState from the option chain state, loading state and run loop
 * providers. They are resolved only when get() runs and are then passed in constructor order
 * through newInstance.
 */
package tasty.ui.orderentry.table;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.UnderlyingQuote;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.table.OptionExpirationRanges;
import com.cylania.util.NumberUtil;
import dagger.internal.Factory;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import javax.inject.Provider;

/**
 * Builds TableExpirationRangeState from its providers; each get() constructs a new instance.
 */
public final class TableExpirationRangeState_Factory implements Factory<TableExpirationRangeState> {
  /**
   * Providers for the three constructor arguments, kept in the order the constructor takes them.
   */
  private final Provider<OrderEntryOptionChainState> optionChainStateProvider;
  private final Provider<OrderEntryLoadingState> loadingStateProvider;
  private final Provider<RunLoop> runLoopProvider;

  /**
   * Only stores the providers; no dependency is resolved yet.
   */
  public TableExpirationRangeState_Factory(Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<RunLoop> runLoopProvider) {
    this.optionChainStateProvider = optionChainStateProvider;
    this.loadingStateProvider = loadingStateProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TableExpirationRangeState get() {
    // No instance is kept, so the class's singleton annotation holds only if the supplied provider
    // is scoped.
    return newInstance(optionChainStateProvider.get(), loadingStateProvider.get(), runLoopProvider.get());
  }

  /**
   * Returns a new factory on every call.
   */
  public static TableExpirationRangeState_Factory create(Provider<OrderEntryOptionChainState> optionChainStateProvider, Provider<OrderEntryLoadingState> loadingStateProvider, Provider<RunLoop> runLoopProvider) {
    return new TableExpirationRangeState_Factory(optionChainStateProvider, loadingStateProvider, runLoopProvider);
  }

  /**
   * Construction registers observers on the given option chain state and loading state, so each
   * instance built adds two listeners.
   */
  public static TableExpirationRangeState newInstance(OrderEntryOptionChainState optionChainState, OrderEntryLoadingState loadingState, RunLoop runLoop) {
    return new TableExpirationRangeState(optionChainState, loadingState, runLoop);
  }
}
