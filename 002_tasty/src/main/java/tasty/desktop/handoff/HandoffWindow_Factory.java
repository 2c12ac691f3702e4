/*
 * Dagger factory for HandoffWindow. Unlike the view's factory, get hands the HandoffView provider
 * itself to the window instead of a resolved view, so the window can build views on demand. Only
 * WindowDimensionManager is resolved on each call.
 */
package tasty.desktop.handoff;

import com.cylania.desktop.manager.WindowDimensionManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HandoffWindow_Factory implements Factory<HandoffWindow> {
  private final Provider<HandoffView> handoffViewProvider;

  private final Provider<WindowDimensionManager> windowDimensionManagerProvider;

  public HandoffWindow_Factory(Provider<HandoffView> handoffViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    this.handoffViewProvider = handoffViewProvider;
    this.windowDimensionManagerProvider = windowDimensionManagerProvider;
  }

  @Override
  public HandoffWindow get() {
    // The view provider is passed through untouched; no HandoffView is created here.
    return newInstance(handoffViewProvider, windowDimensionManagerProvider.get());
  }

  public static HandoffWindow_Factory create(Provider<HandoffView> handoffViewProvider,
      Provider<WindowDimensionManager> windowDimensionManagerProvider) {
    return new HandoffWindow_Factory(handoffViewProvider, windowDimensionManagerProvider);
  }

  /**
   * Takes the provider, not a view, to match the window's constructor.
   */
  public static HandoffWindow newInstance(Provider<HandoffView> handoffViewProvider,
      WindowDimensionManager windowDimensionManager) {
    return new HandoffWindow(handoffViewProvider, windowDimensionManager);
  }
}
