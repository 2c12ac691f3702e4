package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.PositionEntry;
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
public final class PositionTableSorterCategoryGroups_Factory {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<PositionTableCategoryRowManagerFactory> categoryRowManagerFactoryProvider;

  public PositionTableSorterCategoryGroups_Factory(Provider<RunLoop> runLoopProvider, Provider<PositionTableCategoryRowManagerFactory> categoryRowManagerFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.categoryRowManagerFactoryProvider = categoryRowManagerFactoryProvider;
  }

  public PositionTableSorterCategoryGroups get(BouleArray<PositionEntry> sourceEntries) {
    return newInstance(runLoopProvider.get(), categoryRowManagerFactoryProvider.get(), sourceEntries);
  }

  public static PositionTableSorterCategoryGroups_Factory create(Provider<RunLoop> runLoopProvider, Provider<PositionTableCategoryRowManagerFactory> categoryRowManagerFactoryProvider) {
    return new PositionTableSorterCategoryGroups_Factory(runLoopProvider, categoryRowManagerFactoryProvider);
  }

  public static PositionTableSorterCategoryGroups newInstance(RunLoop runLoop, PositionTableCategoryRowManagerFactory categoryRowManagerFactory, BouleArray<PositionEntry> sourceEntries) {
    return new PositionTableSorterCategoryGroups(runLoop, categoryRowManagerFactory, sourceEntries);
  }
}
