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
public final class CustomPositionGroupManager_Factory implements Factory<CustomPositionGroupManager> {
  private final Provider<SelectedPositionsManager> selectedPositionsManagerProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  public CustomPositionGroupManager_Factory(Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.selectedPositionsManagerProvider = selectedPositionsManagerProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  @Override
  public CustomPositionGroupManager get() {
    return newInstance(selectedPositionsManagerProvider.get(), strategyPlayDetectionServiceProvider.get());
  }

  public static CustomPositionGroupManager_Factory create(Provider<SelectedPositionsManager> selectedPositionsManagerProvider, Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new CustomPositionGroupManager_Factory(selectedPositionsManagerProvider, strategyPlayDetectionServiceProvider);
  }

  public static CustomPositionGroupManager newInstance(SelectedPositionsManager selectedPositionsManager, StrategyPlayDetectionService strategyPlayDetectionService) {
    return new CustomPositionGroupManager(selectedPositionsManager, strategyPlayDetectionService);
  }
}
