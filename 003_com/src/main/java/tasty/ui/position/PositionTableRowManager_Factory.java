/*
 * Dagger-generated factory for PositionTableRowManager. It holds providers for the quote service,
 * run loop, statistics manager and table state, and get combines their current values with the
 * three per-group arguments the caller supplies. newInstance is the plain constructor call that
 * get ends in, and create builds the factory from the four providers.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.LoopRunnable;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionGroup;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionTableRowManager_Factory {
  // One provider per injected constructor argument, kept in constructor order.
  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<PositionTableState> positionTableStateProvider;

  public PositionTableRowManager_Factory(Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<PositionTableState> positionTableStateProvider) {
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.positionTableStateProvider = positionTableStateProvider;
  }

  public PositionTableRowManager get(PositionGroup positionGroup, BouleArray<OrderStatus> workingOrderStatuses, LoopRunnable rowsChanged) {
    // All four providers are asked on every call, so whether managers share a QuoteService or
    // PositionTableState depends on what the providers return.
    return newInstance(quoteServiceProvider.get(), runLoopProvider.get(), accountStatisticsUpdateManagerProvider.get(), positionTableStateProvider.get(), positionGroup, workingOrderStatuses, rowsChanged);
  }

  // Same as calling the constructor with the four providers.
  public static PositionTableRowManager_Factory create(Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<PositionTableState> positionTableStateProvider) {
    return new PositionTableRowManager_Factory(quoteServiceProvider, runLoopProvider, accountStatisticsUpdateManagerProvider, positionTableStateProvider);
  }

  // Argument order follows the PositionTableRowManager constructor: the injected values first,
  // then the group, the working orders and the callback.
  public static PositionTableRowManager newInstance(QuoteService quoteService, RunLoop runLoop, AccountStatisticsUpdateManager accountStatisticsUpdateManager, PositionTableState positionTableState, PositionGroup positionGroup, BouleArray<OrderStatus> workingOrderStatuses, LoopRunnable rowsChanged) {
    return new PositionTableRowManager(quoteService, runLoop, accountStatisticsUpdateManager, positionTableState, positionGroup, workingOrderStatuses, rowsChanged);
  }
}
