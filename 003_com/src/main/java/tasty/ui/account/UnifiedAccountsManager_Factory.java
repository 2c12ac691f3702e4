/*
 * Lets Dagger build UnifiedAccountsManager from eight providers, each resolved only when get()
 * runs.
 */
package tasty.ui.account;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.net.AppTwSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedSecurityManager;
import dagger.internal.Factory;
import javax.inject.Provider;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;

/**
 * Dagger factory for UnifiedAccountsManager; each get() builds a new instance, scoping is left to the component.
 */
public final class UnifiedAccountsManager_Factory implements Factory<UnifiedAccountsManager> {
  /**
   * One provider per manager constructor parameter, kept in the constructor's order. None is read
   * until get().
   */
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider;

  private final Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider;

  private final Provider<BrokerageAlertManager> brokerageAlertManagerProvider;

  private final Provider<AppSession> appSessionProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<RunLoop> runLoopProvider;

  /**
   * Only stores the providers; no dependency is created here.
   */
  public UnifiedAccountsManager_Factory(Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider, Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider, Provider<BrokerageAlertManager> brokerageAlertManagerProvider, Provider<AppSession> appSessionProvider, Provider<AppTwSession> appTwSessionProvider, Provider<RunLoop> runLoopProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.positionEntriesMapManagerProvider = positionEntriesMapManagerProvider;
    this.orderStatusesManagerProvider = orderStatusesManagerProvider;
    this.brokerageAlertManagerProvider = brokerageAlertManagerProvider;
    this.appSessionProvider = appSessionProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public UnifiedAccountsManager get() {
    // Calls every provider's get() on each call, in parameter order, and passes the results by
    // position. Reordering the manager's constructor parameters needs the same change here and in
    // the two static methods. Each manager built here also adds its own formatters and observers
    // to the dependencies it receives.
    return newInstance(selectedAccountsManagerProvider.get(), selectedSecurityManagerProvider.get(), positionEntriesMapManagerProvider.get(), orderStatusesManagerProvider.get(), brokerageAlertManagerProvider.get(), appSessionProvider.get(), appTwSessionProvider.get(), runLoopProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike the factories without dependencies, because each
   * factory holds its own providers.
   */
  public static UnifiedAccountsManager_Factory create(Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<SelectedSecurityManager> selectedSecurityManagerProvider, Provider<UnderlyingPositionEntriesMapManager> positionEntriesMapManagerProvider, Provider<UnderlyingOrderStatusesManager> orderStatusesManagerProvider, Provider<BrokerageAlertManager> brokerageAlertManagerProvider, Provider<AppSession> appSessionProvider, Provider<AppTwSession> appTwSessionProvider, Provider<RunLoop> runLoopProvider) {
    return new UnifiedAccountsManager_Factory(selectedAccountsManagerProvider, selectedSecurityManagerProvider, positionEntriesMapManagerProvider, orderStatusesManagerProvider, brokerageAlertManagerProvider, appSessionProvider, appTwSessionProvider, runLoopProvider);
  }

  /**
   * Builds the manager straight from ready values, without providers. The manager's constructor
   * still runs in full, with its observer registrations and alert-target setup.
   */
  public static UnifiedAccountsManager newInstance(SelectedAccountsManager selectedAccountsManager, SelectedSecurityManager selectedSecurityManager, UnderlyingPositionEntriesMapManager positionEntriesMapManager, UnderlyingOrderStatusesManager orderStatusesManager, BrokerageAlertManager brokerageAlertManager, AppSession appSession, AppTwSession appTwSession, RunLoop runLoop) {
    return new UnifiedAccountsManager(selectedAccountsManager, selectedSecurityManager, positionEntriesMapManager, orderStatusesManager, brokerageAlertManager, appSession, appTwSession, runLoop);
  }
}
