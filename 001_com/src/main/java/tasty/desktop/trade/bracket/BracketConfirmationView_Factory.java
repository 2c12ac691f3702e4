/*
 * Dagger factory for BracketConfirmationView: create wraps a controller provider and an account
 * combo box provider, and get resolves only the controller before calling the constructor through
 * newInstance. The combo box provider is passed through as is, so any combo box instances are
 * created by the view when it calls the provider.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.account.control.AccountComboBox;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BracketConfirmationView_Factory implements Factory<BracketConfirmationView> {
  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  public BracketConfirmationView_Factory(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider) {
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
  }

  @Override
  public BracketConfirmationView get() {
    // Each call resolves the controller again and builds a new view; the account combo box
    // provider itself goes to the constructor unresolved.
    return newInstance(bracketOrderEntryControllerProvider.get(), accountComboBoxProvider);
  }

  public static BracketConfirmationView_Factory create(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider) {
    return new BracketConfirmationView_Factory(bracketOrderEntryControllerProvider,
        accountComboBoxProvider);
  }

  public static BracketConfirmationView newInstance(
      BracketOrderEntryController bracketOrderEntryController,
      Provider<AccountComboBox> accountComboBoxProvider) {
    return new BracketConfirmationView(bracketOrderEntryController, accountComboBoxProvider);
  }
}
