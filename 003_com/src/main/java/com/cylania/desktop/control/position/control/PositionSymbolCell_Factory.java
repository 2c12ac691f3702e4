/*
 * A Dagger Factory that builds PositionSymbolCell instances from four providers. On each get() the
 * controller and selected-accounts manager are resolved to instances. The halted-symbol and
 * account-shape providers are passed through unresolved, because the cell's constructor takes them
 * as Provider objects and calls them itself. create wires the providers into a factory, and
 * newInstance builds a cell directly from dependencies the caller supplies.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.desktop.control.position.PositionController;
import com.cylania.ui.manager.SelectedAccountsManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PositionSymbolCell_Factory implements Factory<PositionSymbolCell> {
  /**
   * Each provider is stored as given and is only queried when get() runs.
   */
  private final Provider<PositionController> positionControllerProvider;

  private final Provider<FuturesContractSymbolView.WithHalted> haltedProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<SelectedAccountsManager> selectedAccountsManagerProvider;

  public PositionSymbolCell_Factory(
      Provider<PositionController> positionControllerProvider,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    this.positionControllerProvider = positionControllerProvider;
    this.haltedProvider = haltedProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.selectedAccountsManagerProvider = selectedAccountsManagerProvider;
  }

  @Override
  public PositionSymbolCell get() {
    // Every call builds a new cell. Two providers are resolved here and two are forwarded as-is,
    // matching the cell constructor's parameter types.
    return newInstance(positionControllerProvider.get(), haltedProvider, accountShapeViewProvider, selectedAccountsManagerProvider.get());
  }

  public static PositionSymbolCell_Factory create(
      Provider<PositionController> positionControllerProvider,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<SelectedAccountsManager> selectedAccountsManagerProvider) {
    return new PositionSymbolCell_Factory(positionControllerProvider, haltedProvider, accountShapeViewProvider, selectedAccountsManagerProvider);
  }

  /**
   * Skips the controller and manager providers, so the caller must pass instances that are ready
   * to use.
   */
  public static PositionSymbolCell newInstance(PositionController positionController,
      Provider<FuturesContractSymbolView.WithHalted> haltedProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      SelectedAccountsManager selectedAccountsManager) {
    return new PositionSymbolCell(positionController, haltedProvider, accountShapeViewProvider, selectedAccountsManager);
  }
}
