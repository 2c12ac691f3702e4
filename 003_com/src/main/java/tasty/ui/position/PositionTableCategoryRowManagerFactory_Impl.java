/*
 * Dagger-generated implementation of PositionTableCategoryRowManagerFactory that passes each call
 * to PositionTableCategoryRowManager_Factory, which adds the injected run loop.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.PositionEntry;
import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;

@DaggerGenerated
public final class PositionTableCategoryRowManagerFactory_Impl implements PositionTableCategoryRowManagerFactory {
  private final PositionTableCategoryRowManager_Factory delegateFactory;

  PositionTableCategoryRowManagerFactory_Impl(PositionTableCategoryRowManager_Factory delegateFactory) {
    this.delegateFactory = delegateFactory;
  }

  @Override
  public PositionTableCategoryRowManager create(PositionCategory category, BouleArray<PositionEntry> sourceEntries) {
    // Each call builds a new manager; nothing here keeps it, so its tearDown is left to the
    // caller.
    return delegateFactory.get(category, sourceEntries);
  }

  /**
   * Wrapped in an InstanceFactory, so every injection of the factory interface shares this one
   * Impl instance.
   */
  public static Provider<PositionTableCategoryRowManagerFactory> create(PositionTableCategoryRowManager_Factory delegateFactory) {
    return InstanceFactory.create(new PositionTableCategoryRowManagerFactory_Impl(delegateFactory));
  }
}
