/*
 * Supplies CancelOrdersManager objects from three providers. create stores the providers. get asks
 * each for a value in constructor order (order entry service, selected accounts, selected
 * security) and passes the values to newInstance, which calls the constructor. CancelOrdersManager
 * has no scope annotation and this factory keeps no instance, so every get() produces a fresh
 * manager.
 */
package tasty.ui.orderstatus;

import com.cylania.trade.service.OrderEntryService;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CancelOrdersManager_Factory implements Factory<CancelOrdersManager> {
  // Held for the factory's lifetime and read only inside get(), so the provider alone decides
  // whether the service it returns is shared.
  private final Provider<OrderEntryService> orderEntryServiceProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public CancelOrdersManager_Factory(Provider<OrderEntryService> orderEntryServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.orderEntryServiceProvider = orderEntryServiceProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public CancelOrdersManager get() {
    return newInstance(orderEntryServiceProvider.get(), selectedAccountsManagerProvider.get(), selectedSecurityManagerProvider.get());
  }

  public static CancelOrdersManager_Factory create(Provider<OrderEntryService> orderEntryServiceProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new CancelOrdersManager_Factory(orderEntryServiceProvider, selectedAccountsManagerProvider, selectedSecurityManagerProvider);
  }

  // Static, so code that already holds the three dependencies can build a manager without
  // providers.
  public static CancelOrdersManager newInstance(OrderEntryService orderEntryService, SelectedAccountsManager selectedAccountsManager, SelectedSecurityManager selectedSecurityManager) {
    return new CancelOrdersManager(orderEntryService, selectedAccountsManager, selectedSecurityManager);
  }
}
