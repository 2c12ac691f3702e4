/*
 * Lets Dagger build SelectedPositionsManager. The factory keeps a Provider for the strategy
 * detection service, and each get fetches a service and hands it to newInstance, which only calls
 * the constructor. This factory caches nothing, so each get makes a new manager.
 */
package tasty.ui.position;

import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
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
public final class SelectedPositionsManager_Factory implements Factory<SelectedPositionsManager> {
  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  public SelectedPositionsManager_Factory(Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  @Override
  public SelectedPositionsManager get() {
    return newInstance(strategyPlayDetectionServiceProvider.get());
  }

  // create only stores the provider; the service is first requested in get.
  public static SelectedPositionsManager_Factory create(Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new SelectedPositionsManager_Factory(strategyPlayDetectionServiceProvider);
  }

  public static SelectedPositionsManager newInstance(StrategyPlayDetectionService strategyPlayDetectionService) {
    return new SelectedPositionsManager(strategyPlayDetectionService);
  }
}
