/*
 * Lets Dagger build PositionTableSorterCustomPositionGroups. The factory holds a Provider for the
 * group manager, and each get asks that provider for a manager and hands it to newInstance, which
 * only calls the constructor. Nothing is cached here, so every get yields a new sorter.
 */
package tasty.ui.position;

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
public final class PositionTableSorterCustomPositionGroups_Factory implements Factory<PositionTableSorterCustomPositionGroups> {
  private final Provider<CustomPositionGroupManager> customPositionGroupManagerProvider;

  public PositionTableSorterCustomPositionGroups_Factory(Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    this.customPositionGroupManagerProvider = customPositionGroupManagerProvider;
  }

  @Override
  public PositionTableSorterCustomPositionGroups get() {
    return newInstance(customPositionGroupManagerProvider.get());
  }

  // create only wraps the provider; the provider is not asked for a manager until get runs.
  public static PositionTableSorterCustomPositionGroups_Factory create(Provider<CustomPositionGroupManager> customPositionGroupManagerProvider) {
    return new PositionTableSorterCustomPositionGroups_Factory(customPositionGroupManagerProvider);
  }

  public static PositionTableSorterCustomPositionGroups newInstance(CustomPositionGroupManager customPositionGroupManager) {
    return new PositionTableSorterCustomPositionGroups(customPositionGroupManager);
  }
}
