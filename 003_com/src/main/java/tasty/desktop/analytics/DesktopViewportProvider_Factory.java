package tasty.desktop.analytics;

import dagger.internal.Factory;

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
   * INSTANCE is created when the holder class is first initialized, on the first call to create,
   * and the JVM's class initialization makes that happen once.
   */
  private static final class InstanceHolder {
    private static final DesktopViewportProvider_Factory INSTANCE = new DesktopViewportProvider_Factory();
  }
}
