/*
 * Dagger-generated factory that combines a RunLoop taken from its provider with the caller's
 * category and source entries to construct a PositionTableCategoryRowManager.
 */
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
public final class PositionTableCategoryRowManager_Factory {
  private final Provider<RunLoop> runLoopProvider;

  public PositionTableCategoryRowManager_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  public PositionTableCategoryRowManager get(PositionCategory category, BouleArray<PositionEntry> sourceEntries) {
    // The provider is asked on every call, so each manager gets whatever RunLoop the provider
    // returns at that moment.
    return newInstance(runLoopProvider.get(), category, sourceEntries);
  }

  public static PositionTableCategoryRowManager_Factory create(Provider<RunLoop> runLoopProvider) {
    return new PositionTableCategoryRowManager_Factory(runLoopProvider);
  }

  // The plain constructor call that get ends in; it can be used directly without any provider.
  public static PositionTableCategoryRowManager newInstance(RunLoop runLoop, PositionCategory category, BouleArray<PositionEntry> sourceEntries) {
    return new PositionTableCategoryRowManager(runLoop, category, sourceEntries);
  }
}
