package com.cylania.ui.manager;

import com.cylania.trade.model.TradeSession;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Constructs the manager, then runs members injection on the new instance.
 */
public final class SelectedAccountsManager_Factory implements Factory<SelectedAccountsManager> {
  private final MembersInjector<SelectedAccountsManager> selectedAccountsManagerMembersInjector;

  private final Provider<TradeSession> tradeSessionProvider;

  public SelectedAccountsManager_Factory(
      MembersInjector<SelectedAccountsManager> selectedAccountsManagerMembersInjector,
      Provider<TradeSession> tradeSessionProvider) {
    // Only enforced with assertions enabled.
    assert selectedAccountsManagerMembersInjector != null;
    this.selectedAccountsManagerMembersInjector = selectedAccountsManagerMembersInjector;
    assert tradeSessionProvider != null;
    this.tradeSessionProvider = tradeSessionProvider;
  }

  @Override
  public SelectedAccountsManager get() {
    return MembersInjectors.injectMembers(
        selectedAccountsManagerMembersInjector, new SelectedAccountsManager(tradeSessionProvider.get()));
  }

  public static Factory<SelectedAccountsManager> create(
      MembersInjector<SelectedAccountsManager> selectedAccountsManagerMembersInjector,
      Provider<TradeSession> tradeSessionProvider) {
    return new SelectedAccountsManager_Factory(selectedAccountsManagerMembersInjector, tradeSessionProvider);
  }
}
