package tasty.ui.position;

import com.cylania.runloop.RunLoop;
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
public final class UnderlyingPositionOrderViewHelper_Factory implements Factory<UnderlyingPositionOrderViewHelper> {
  private final Provider<RunLoop> runLoopProvider;

  public UnderlyingPositionOrderViewHelper_Factory(Provider<RunLoop> runLoopProvider) {
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public UnderlyingPositionOrderViewHelper get() {
    return newInstance(runLoopProvider.get());
  }

  public static UnderlyingPositionOrderViewHelper_Factory create(Provider<RunLoop> runLoopProvider) {
    return new UnderlyingPositionOrderViewHelper_Factory(runLoopProvider);
  }

  public static UnderlyingPositionOrderViewHelper newInstance(RunLoop runLoop) {
    return new UnderlyingPositionOrderViewHelper(runLoop);
  }
}
