/*
 * Implements Dagger's Factory for the account selector. It stores one provider per constructor
 * dependency and calls none of them until get. On each get it resolves the two managers, but
 * passes the popup and account-item-view providers through unresolved. The selector then decides
 * when to create those objects itself: the item view at construction, and the popup on first
 * click.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.ui.account.UnifiedAccountsManager;

public final class OrderConfirmationAccountSelector_Factory implements Factory<OrderConfirmationAccountSelector> {
  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;

  private final Provider<AccountSelectorPopup> accountSelectorPopupProvider;

  private final Provider<AccountItemView> accountItemViewProvider;

  /**
   * The constructor only stores the providers, so building the factory resolves no dependency.
   */
  public OrderConfirmationAccountSelector_Factory(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider, 
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, 
      Provider<AccountSelectorPopup> accountSelectorPopupProvider, 
      Provider<AccountItemView> accountItemViewProvider) {  
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.accountSelectorPopupProvider = accountSelectorPopupProvider;
    this.accountItemViewProvider = accountItemViewProvider;
  }

  /**
   * Each call builds a new selector, fetching both managers from their providers at that moment.
   */
  @Override
  public OrderConfirmationAccountSelector get() {  
    return newInstance(
        selectedAccountsManagerProvider.get(), 
        unifiedAccountsManagerProvider.get(), 
        accountSelectorPopupProvider, 
        accountItemViewProvider);
  }

  /**
   * This static helper is equivalent to calling the constructor with the same four providers.
   */
  public static OrderConfirmationAccountSelector_Factory create(
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider, 
      Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, 
      Provider<AccountSelectorPopup> accountSelectorPopupProvider, 
      Provider<AccountItemView> accountItemViewProvider) {  
    return new OrderConfirmationAccountSelector_Factory(selectedAccountsManagerProvider, unifiedAccountsManagerProvider, accountSelectorPopupProvider, accountItemViewProvider);
  }

  /**
   * Lets a caller that already holds both managers build a selector directly, without a factory or
   * manager providers.
   */
  public static OrderConfirmationAccountSelector newInstance(
      SelectedAccountsManager selectedAccountsManager, 
      UnifiedAccountsManager unifiedAccountsManager, 
      Provider<AccountSelectorPopup> accountSelectorPopupProvider, 
      Provider<AccountItemView> accountItemViewProvider) {  
    return new OrderConfirmationAccountSelector(
        selectedAccountsManager, 
        unifiedAccountsManager, 
        accountSelectorPopupProvider, 
        accountItemViewProvider);
  }
}
