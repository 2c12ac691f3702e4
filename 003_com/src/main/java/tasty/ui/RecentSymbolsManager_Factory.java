/*
 * Supplies RecentSymbolsManager for dependency injection from a selected-security manager
 * provider. Each instance built registers its own observer on that manager.
 */
package tasty.ui;

import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RecentSymbolsManager; each get() builds a new instance, scoping is left to the component.
 */
public final class RecentSymbolsManager_Factory implements Factory<RecentSymbolsManager> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public RecentSymbolsManager_Factory(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public RecentSymbolsManager get() {
    // The provider is resolved on every get(), so each new instance observes whatever manager the
    // provider returns then.
    return newInstance(selectedSecurityManagerProvider.get());
  }

  public static RecentSymbolsManager_Factory create(Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new RecentSymbolsManager_Factory(selectedSecurityManagerProvider);
  }

  public static RecentSymbolsManager newInstance(SelectedSecurityManager selectedSecurityManager) {
    return new RecentSymbolsManager(selectedSecurityManager);
  }
}
