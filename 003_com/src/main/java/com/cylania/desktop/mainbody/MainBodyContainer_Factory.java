/*
 * Dagger factory for MainBodyContainer. get() resolves only the SelectedAccountsManager and passes
 * the header, center panel and accounts table as providers. The container's constructor calls each
 * of those providers once, so each container receives whatever those bindings return at that
 * moment.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.account.AccountsTableView;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainBodyContainer_Factory implements Factory<MainBodyContainer> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<CenterHeader> centerHeaderProvider;

  private final Provider<CenterPanel> centerPanelProvider;

  private final Provider<AccountsTableView> accountsTableViewProvider;

  public MainBodyContainer_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<CenterHeader> centerHeaderProvider,
      Provider<CenterPanel> centerPanelProvider,
      Provider<AccountsTableView> accountsTableViewProvider) {
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.centerHeaderProvider = centerHeaderProvider;
    this.centerPanelProvider = centerPanelProvider;
    this.accountsTableViewProvider = accountsTableViewProvider;
  }

  /**
   * Each call builds a new container, and that container subscribes itself to the manager's
   * included accounts in its constructor.
   */
  @Override
  public MainBodyContainer get() {
    return newInstance(
        selectedAccountsManagerProvider.get(),
        centerHeaderProvider,
        centerPanelProvider,
        accountsTableViewProvider);
  }

  public static MainBodyContainer_Factory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider,
      Provider<CenterHeader> centerHeaderProvider,
      Provider<CenterPanel> centerPanelProvider,
      Provider<AccountsTableView> accountsTableViewProvider) {
    return new MainBodyContainer_Factory(selectedAccountsManagerProvider, centerHeaderProvider, centerPanelProvider, accountsTableViewProvider);
  }

  /**
   * Arguments are passed positionally and must match MainBodyContainer's constructor order; create
   * and the constructor only store providers, so nothing is resolved before get().
   */
  public static MainBodyContainer newInstance(
      SelectedAccountsManager selectedAccountsManager,
      Provider<CenterHeader> centerHeaderProvider,
      Provider<CenterPanel> centerPanelProvider,
      Provider<AccountsTableView> accountsTableViewProvider) {
    return new MainBodyContainer(selectedAccountsManager, centerHeaderProvider, centerPanelProvider, accountsTableViewProvider);
  }
}
