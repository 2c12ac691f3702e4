package tasty.ui.position;

import com.cylania.runloop.RunLoop;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.ui.boule.table.BouleColumnMetaFactory;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PositionPaginatedColumnsManager_Factory implements Factory<PositionPaginatedColumnsManager> {
  private final Provider<RunLoop> runLoopProvider;

  private final Provider<BouleColumnMetaFactory> metaFactoryProvider;

  public PositionPaginatedColumnsManager_Factory(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    this.runLoopProvider = runLoopProvider;
    this.metaFactoryProvider = metaFactoryProvider;
  }

  @Override
  public PositionPaginatedColumnsManager get() {
    return newInstance(runLoopProvider.get(), metaFactoryProvider.get());
  }

  public static PositionPaginatedColumnsManager_Factory create(Provider<RunLoop> runLoopProvider, Provider<BouleColumnMetaFactory> metaFactoryProvider) {
    return new PositionPaginatedColumnsManager_Factory(runLoopProvider, metaFactoryProvider);
  }

  public static PositionPaginatedColumnsManager newInstance(RunLoop runLoop, BouleColumnMetaFactory metaFactory) {
    return new PositionPaginatedColumnsManager(runLoop, metaFactory);
  }
}
