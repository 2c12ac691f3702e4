/*
 * Lets Dagger obtain PositionTableState. Each get builds a new state through newInstance; the
 * factory itself is one shared instance, kept in a nested holder class that is initialised when
 * create first touches it.
 */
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
public final class PositionTableState_Factory implements Factory<PositionTableState> {
  @Override
  public PositionTableState get() {
    return newInstance();
  }

  public static PositionTableState_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static PositionTableState newInstance() {
    return new PositionTableState();
  }

  private static final class InstanceHolder {
    private static final PositionTableState_Factory INSTANCE = new PositionTableState_Factory();
  }
}
