/*
 * Constructs AccountPreferenceManager for Dagger from four providers, which are resolved on each
 * get() and passed to newInstance. The factory only builds the object; the manager observes
 * nothing and restores nothing until start() is called on it.
 */
package tasty.ui.account;

import com.cylania.net.AppSession;
import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for AccountPreferenceManager; each get() builds a new instance, scoping is left to the component.
 */
public final class AccountPreferenceManager_Factory implements Factory<AccountPreferenceManager> {
  /**
   * Resolved lazily in get(); the manager later reads the account preferences from this session on
   * every save.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<RunLoop> runLoopProvider;

  public AccountPreferenceManager_Factory(Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<RunLoop> runLoopProvider) {
    this.appSessionProvider = appSessionProvider;
    this.tradeSessionProvider = tradeSessionProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.runLoopProvider = runLoopProvider;
  }

  @Override
  public AccountPreferenceManager get() {
    return newInstance(appSessionProvider.get(), tradeSessionProvider.get(), selectedAccountsManagerProvider.get(), runLoopProvider.get());
  }

  /**
   * Stores the providers without calling any of them.
   */
  public static AccountPreferenceManager_Factory create(Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider, Provider<RunLoop> runLoopProvider) {
    return new AccountPreferenceManager_Factory(appSessionProvider, tradeSessionProvider, selectedAccountsManagerProvider, runLoopProvider);
  }

  /**
   * Direct construction from resolved values; get() goes through here.
   */
  public static AccountPreferenceManager newInstance(AppSession appSession, TradeSession tradeSession, SelectedAccountsManager selectedAccountsManager, RunLoop runLoop) {
    return new AccountPreferenceManager(appSession, tradeSession, selectedAccountsManager, runLoop);
  }
}
