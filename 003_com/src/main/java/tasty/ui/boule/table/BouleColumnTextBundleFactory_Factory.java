/*
 * Supplies BouleColumnTextBundleFactory instances to Dagger. The bundle factory has no
 * dependencies, so one factory object is shared through InstanceHolder, while each get() builds a
 * new bundle factory that loads the bundle again.
 */
package tasty.ui.boule.table;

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
public final class BouleColumnTextBundleFactory_Factory implements Factory<BouleColumnTextBundleFactory> {
  @Override
  public BouleColumnTextBundleFactory get() {
    return newInstance();
  }

  public static BouleColumnTextBundleFactory_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BouleColumnTextBundleFactory newInstance() {
    return new BouleColumnTextBundleFactory();
  }

  // The holder class is initialized on first use, so the shared factory is created only when
  // create is first called.
  private static final class InstanceHolder {
    private static final BouleColumnTextBundleFactory_Factory INSTANCE = new BouleColumnTextBundleFactory_Factory();
  }
}
