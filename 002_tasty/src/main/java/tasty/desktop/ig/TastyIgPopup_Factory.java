/*
 * Builds TastyIgPopup instances for Dagger. The window dimension manager, event bus and run loop
 * are resolved on each get(). The TastyIgView provider is passed through unresolved, because the
 * popup asks it for a new view on every showing. With no scope given, each get() builds a new
 * popup.
 */
package tasty.desktop.ig;

import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import com.cylania.runloop.RunLoop;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TastyIgPopup_Factory implements Factory<TastyIgPopup> {
  private final Provider<TastyIgView> tastyIgViewProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  private final Provider<DesktopEventBus> desktopEventBusProvider;

  private final Provider<RunLoop> runLoopProvider;

  public TastyIgPopup_Factory(Provider<TastyIgView> tastyIgViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider, Provider<RunLoop> runLoopProvider) {
    this.tastyIgViewProvider = tastyIgViewProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
    this.desktopEventBusProvider = desktopEventBusProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public TastyIgPopup get() {
    // Passing tastyIgViewProvider instead of calling get() on it means no view is built until the
    // popup is shown. Each showing then gets its own instance.
    return newInstance(tastyIgViewProvider, windowDimensionManagerProvider.get(), desktopEventBusProvider.get(), runLoopProvider.get());
  }

  public static TastyIgPopup_Factory create(Provider<TastyIgView> tastyIgViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider,
      Provider<DesktopEventBus> desktopEventBusProvider, Provider<RunLoop> runLoopProvider) {
    return new TastyIgPopup_Factory(tastyIgViewProvider, windowDimensionManagerProvider, desktopEventBusProvider, runLoopProvider);
  }

  /**
   * Plain constructor call used by get() and by any caller that already holds the resolved
   * dependencies.
   */
  public static TastyIgPopup newInstance(Provider<TastyIgView> tastyIgViewProvider,
      WindowDimensionManager windowDimensionManager, DesktopEventBus desktopEventBus,
      RunLoop runLoop) {
    return new TastyIgPopup(tastyIgViewProvider, windowDimensionManager, desktopEventBus, runLoop);
  }
}
