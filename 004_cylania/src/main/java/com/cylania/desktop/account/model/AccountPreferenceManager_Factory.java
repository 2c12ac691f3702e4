/*
 * Builds a new AccountPreferenceManager each time get is called, pulling the session, trade
 * session and selected-accounts manager from three providers supplied to the constructor or to
 * create.
 */
package com.cylania.desktop.account.model;

import com.cylania.net.AppSession;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountPreferenceManager_Factory implements Factory<AccountPreferenceManager> {
  private final Provider<AppSession> appSessionProvider;

  private final Provider<TradeSession> tradeSessionProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  public AccountPreferenceManager_Factory(Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null provider is stored and
    // fails later in get.
    assert appSessionProvider != null;
    this.appSessionProvider = appSessionProvider;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
    assert selectedAccountsManagerProvider != null;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
  }

  /**
   * Each call asks every provider for an instance and constructs a new manager; nothing is cached
   * here.
   */
  @Override
  public AccountPreferenceManager get() {  
    return new AccountPreferenceManager(appSessionProvider.get(), tradeSessionProvider.get(), selectedAccountsManagerProvider.get());
  }

  /**
   * Same as calling the constructor, returned as the Factory interface.
   */
  public static Factory<AccountPreferenceManager> create(Provider<AppSession> appSessionProvider, Provider<TradeSession> tradeSessionProvider, Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {  
    return new AccountPreferenceManager_Factory(appSessionProvider, tradeSessionProvider, selectedAccountsManagerProvider);
  }
}
