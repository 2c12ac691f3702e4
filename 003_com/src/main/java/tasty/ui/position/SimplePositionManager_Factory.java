/*
 * Builds SimplePositionManager instances whose positions array differs per call: three providers
 * supply the account statistics manager, the quote service and the run loop, while get takes the
 * array from the caller. It does not implement Dagger's Factory, whose get takes no argument;
 * SimplePositionManagerFactory_Impl is the type callers use to reach it.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.PositionEntry;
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
public final class SimplePositionManager_Factory {
  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<RunLoop> runLoopProvider;

  public SimplePositionManager_Factory(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  // Each call asks all three providers again and builds a new manager; nothing is cached.
  public SimplePositionManager get(BouleArray<PositionEntry> positionEntries) {
    return newInstance(accountStatisticsUpdateManagerProvider.get(), quoteServiceProvider.get(), runLoopProvider.get(), positionEntries);
  }

  public static SimplePositionManager_Factory create(Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    return new SimplePositionManager_Factory(accountStatisticsUpdateManagerProvider, quoteServiceProvider, runLoopProvider);
  }

  // newInstance only calls the constructor, which builds the first rows and starts observing the
  // array at once.
  public static SimplePositionManager newInstance(AccountStatisticsUpdateManager accountStatisticsUpdateManager, QuoteService quoteService, RunLoop runLoop, BouleArray<PositionEntry> positionEntries) {
    return new SimplePositionManager(accountStatisticsUpdateManager, quoteService, runLoop, positionEntries);
  }
}
