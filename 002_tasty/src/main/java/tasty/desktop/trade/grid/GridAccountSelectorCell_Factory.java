/*
 * Dagger factory for GridAccountSelectorCell. On each get() it asks its AccountItemView provider
 * for one object and passes that to the cell's constructor through newInstance.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.trade.confirmation.control.AccountItemView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GridAccountSelectorCell_Factory implements Factory<GridAccountSelectorCell> {
  private final Provider<AccountItemView> accountItemViewProvider;

  public GridAccountSelectorCell_Factory(Provider<AccountItemView> accountItemViewProvider) {
    this.accountItemViewProvider = accountItemViewProvider;
  }

  @Override
  public GridAccountSelectorCell get() {
    // One AccountItemView lookup per cell. The cell receives the object, not the provider.
    return newInstance(accountItemViewProvider.get());
  }

  public static GridAccountSelectorCell_Factory create(
      Provider<AccountItemView> accountItemViewProvider) {
    return new GridAccountSelectorCell_Factory(accountItemViewProvider);
  }

  public static GridAccountSelectorCell newInstance(AccountItemView accountItemView) {
    return new GridAccountSelectorCell(accountItemView);
  }
}
