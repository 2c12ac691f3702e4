/*
 * Supplies CustomPositionGroupManager instances to Dagger, holding one provider per constructor
 * dependency. The component first builds the factory through create with all seven providers. Each
 * get then resolves six of the providers and passes the PositionManager provider through
 * unresolved, then hands them to newInstance, which calls the constructor. No instance is cached
 * here, so every get builds a new manager from whatever the providers return at that moment.
 */
package tasty.ui.position;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.TwPositionGroupService;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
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
public final class CustomPositionGroupManager_Factory implements Factory<CustomPositionGroupManager> {
  // This provider is never resolved by the factory; the manager receives it as is and decides
  // itself when to ask it for a PositionManager.
  private final Provider<PositionManager> positionManagerProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<TwPositionGroupService> positionGroupServiceProvider;

  private final Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider;

  // The wildcard lets the component supply a provider of any AppTwSession subtype; get hands its
  // result to newInstance, whose parameter takes any AppTwSession.
  private final Provider<? extends AppTwSession> twSessionProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  // Stores the providers without calling them, so building the factory resolves none of the
  // dependencies.
  public CustomPositionGroupManager_Factory(Provider<PositionManager> positionManagerProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<TwPositionGroupService> positionGroupServiceProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<? extends AppTwSession> twSessionProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.positionManagerProvider = positionManagerProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.positionGroupServiceProvider = positionGroupServiceProvider;
    this.accountStatisticsUpdateManagerProvider = accountStatisticsUpdateManagerProvider;
    this.twSessionProvider = twSessionProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  @Override
  public CustomPositionGroupManager get() {
    // The arguments are resolved in constructor order on every call. A provider that fails throws
    // out of get before any manager is built.
    return newInstance(positionManagerProvider, selectedAccountsManagerProvider.get(), selectedPositionsManagerProvider.get(), positionGroupServiceProvider.get(), accountStatisticsUpdateManagerProvider.get(), twSessionProvider.get(), strategyPlayDetectionServiceProvider.get());
  }

  // Static entry point the component uses in place of the constructor; it has the same parameters
  // in the same order.
  public static CustomPositionGroupManager_Factory create(Provider<PositionManager> positionManagerProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<TwPositionGroupService> positionGroupServiceProvider, Provider<AccountStatisticsUpdateManager> accountStatisticsUpdateManagerProvider, Provider<? extends AppTwSession> twSessionProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new CustomPositionGroupManager_Factory(positionManagerProvider, selectedAccountsManagerProvider, selectedPositionsManagerProvider, positionGroupServiceProvider, accountStatisticsUpdateManagerProvider, twSessionProvider, strategyPlayDetectionServiceProvider);
  }

  // Builds a manager from already resolved dependencies, apart from the PositionManager provider.
  // Callers that have the values in hand can use it without any providers.
  public static CustomPositionGroupManager newInstance(Provider<PositionManager> positionManagerProvider, SelectedAccountsManager selectedAccountsManager, SelectedPositionsManager selectedPositionsManager, TwPositionGroupService positionGroupService, AccountStatisticsUpdateManager accountStatisticsUpdateManager, AppTwSession twSession, StrategyPlayDetectionService strategyPlayDetectionService) {
    return new CustomPositionGroupManager(positionManagerProvider, selectedAccountsManager, selectedPositionsManager, positionGroupService, accountStatisticsUpdateManager, twSession, strategyPlayDetectionService);
  }
}
