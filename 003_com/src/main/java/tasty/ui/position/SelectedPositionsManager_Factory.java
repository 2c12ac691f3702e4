package tasty.ui.position;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SelectedPositionsManager_Factory implements Factory<SelectedPositionsManager> {
  @Override
  public SelectedPositionsManager get() {
    return newInstance();
  }

  public static SelectedPositionsManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SelectedPositionsManager newInstance() {
    return new SelectedPositionsManager();
  }

  private static final class InstanceHolder {
    private static final SelectedPositionsManager_Factory INSTANCE = new SelectedPositionsManager_Factory();
  }
}
