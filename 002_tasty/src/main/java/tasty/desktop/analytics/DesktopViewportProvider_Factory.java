/*
 * Dagger factory for DesktopViewportProvider, which takes no inputs, so create() hands every
 * caller one shared factory while get() builds a new provider each time; the metadata records the
 * Reusable scope.
 */
package tasty.desktop.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class DesktopViewportProvider_Factory implements Factory<DesktopViewportProvider> {

  @Override
  public DesktopViewportProvider get() {
    return newInstance();
  }

  public static DesktopViewportProvider_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DesktopViewportProvider newInstance() {
    return new DesktopViewportProvider();
  }

  /**
   * The holder class delays creating the shared factory until create() first reads INSTANCE,
   * relying on the JVM's lazy, thread-safe class initialization.
   */
  private static final class InstanceHolder {
    private static final DesktopViewportProvider_Factory INSTANCE = new DesktopViewportProvider_Factory();
  }
}
