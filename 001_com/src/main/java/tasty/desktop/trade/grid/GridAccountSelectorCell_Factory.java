/*
 * Supplies GridAccountSelectorCell instances. get asks the AccountItemView provider for a view and
 * builds a new cell around whatever view comes back. create and newInstance are static entry
 * points that build the factory or a cell directly.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.trade.confirmation.control.AccountItemView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GridAccountSelectorCell_Factory implements Factory<GridAccountSelectorCell> {
  private final Provider<AccountItemView> accountItemViewProvider;

  public GridAccountSelectorCell_Factory(Provider<AccountItemView> accountItemViewProvider) {
    this.accountItemViewProvider = accountItemViewProvider;
  }

  @Override
  public GridAccountSelectorCell get() {
    return newInstance(accountItemViewProvider.get());
  }

  public static GridAccountSelectorCell_Factory create(Provider<AccountItemView> accountItemViewProvider) {
    return new GridAccountSelectorCell_Factory(accountItemViewProvider);
  }

  public static GridAccountSelectorCell newInstance(AccountItemView accountItemView) {
    return new GridAccountSelectorCell(accountItemView);
  }
}
