/*
 * Gives Dagger new ComplexOrderManager instances. It stores four providers, and each get()
 * resolves them in constructor order and passes them to newInstance, which calls the constructor
 * directly. It keeps no instance itself, so each get() builds a new manager.
 */
package tasty.ui.orderentry.complex;

import com.cylania.trade.service.ComplexOrderEntryService;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds ComplexOrderManager from its providers; each get() constructs a new instance.
 */
public final class ComplexOrderManager_Factory implements Factory<ComplexOrderManager> {
  private final Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider;
  /**
   * The callbacks provider is a wildcard, so a UI implementation type can be bound without an
   * upcast.
   */
  private final Provider<? extends ComplexOrderManagerUiCallbacks> uiCallbacksProvider;
  /**
   * The bracket manager is resolved on each get(), not when the factory is built.
   */
  private final Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider;
  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;

  public ComplexOrderManager_Factory(Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<? extends ComplexOrderManagerUiCallbacks> uiCallbacksProvider, Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider) {
    this.complexOrderEntryServiceProvider = complexOrderEntryServiceProvider;
    this.uiCallbacksProvider = uiCallbacksProvider;
    this.bracketOrderEntryManagerProvider = bracketOrderEntryManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
  }

  @Override
  public ComplexOrderManager get() {
    // Providers are resolved in constructor-parameter order. If one of them throws, no manager is
    // built.
    return newInstance(complexOrderEntryServiceProvider.get(), uiCallbacksProvider.get(), bracketOrderEntryManagerProvider.get(), underlyingPositionEntriesMapManagerProvider.get());
  }

  public static ComplexOrderManager_Factory create(Provider<? extends ComplexOrderEntryService> complexOrderEntryServiceProvider, Provider<? extends ComplexOrderManagerUiCallbacks> uiCallbacksProvider, Provider<BracketOrderEntryManager> bracketOrderEntryManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider) {
    return new ComplexOrderManager_Factory(complexOrderEntryServiceProvider, uiCallbacksProvider, bracketOrderEntryManagerProvider, underlyingPositionEntriesMapManagerProvider);
  }

  /**
   * Builds from already-resolved values, with no providers involved. The arguments keep the
   * constructor's order.
   */
  public static ComplexOrderManager newInstance(ComplexOrderEntryService complexOrderEntryService, ComplexOrderManagerUiCallbacks uiCallbacks, BracketOrderEntryManager bracketOrderEntryManager, UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager) {
    return new ComplexOrderManager(complexOrderEntryService, uiCallbacks, bracketOrderEntryManager, underlyingPositionEntriesMapManager);
  }
}
