/*
 * Dagger factory for ShutdownHooks, which has no dependencies. create() returns one shared factory
 * held in a lazily initialised holder class. get() constructs a new ShutdownHooks on every call,
 * so the recorded Singleton scope must be applied by the component.
 */
package tasty.desktop.util;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ShutdownHooks_Factory implements Factory<ShutdownHooks> {
  @Override
  public ShutdownHooks get() {
    return newInstance();
  }

  public static ShutdownHooks_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ShutdownHooks newInstance() {
    // Each construction registers one more JVM shutdown hook.
    return new ShutdownHooks();
  }

  private static final class InstanceHolder {
    private static final ShutdownHooks_Factory INSTANCE = new ShutdownHooks_Factory();
  }
}
