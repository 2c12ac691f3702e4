/*
 * Dagger-generated implementation of PositionTableSorterCategoryGroupsFactory that passes the
 * source entries to PositionTableSorterCategoryGroups_Factory, which adds the injected
 * dependencies.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.PositionEntry;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
public final class PositionTableSorterCategoryGroupsFactory_Impl implements PositionTableSorterCategoryGroupsFactory {
  private final PositionTableSorterCategoryGroups_Factory delegateFactory;

  PositionTableSorterCategoryGroupsFactory_Impl(PositionTableSorterCategoryGroups_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PositionTableSorterCategoryGroups create(BouleArray<PositionEntry> sourceEntries) {
    // Builds a new grouping on each call; nothing here keeps it, so its tearDown is left to the
    // caller.
    return delegateFactory.get(sourceEntries);
  }

  /**
   * Wrapped in an InstanceFactory, so every injection of the factory interface shares this one
   * Impl instance.
   */
  public static Provider<PositionTableSorterCategoryGroupsFactory> create(PositionTableSorterCategoryGroups_Factory delegateFactory) {
    return InstanceFactory.create(new PositionTableSorterCategoryGroupsFactory_Impl(delegateFactory));
  }
}
