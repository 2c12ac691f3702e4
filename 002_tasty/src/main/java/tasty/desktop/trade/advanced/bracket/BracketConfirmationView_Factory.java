/*
 * Dagger factory for BracketConfirmationView. get resolves the controller on each call but passes
 * the account combo box and notes pane providers through unresolved, leaving the constructor chain
 * to decide when to call them.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BracketConfirmationView_Factory implements Factory<BracketConfirmationView> {
  /**
   * Resolved on every get call.
   */
  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  /**
   * Passed to the view as a provider rather than as a resolved instance.
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  /**
   * Also passed on unresolved, like the account combo box provider.
   */
  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  public BracketConfirmationView_Factory(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    this.bracketOrderEntryControllerProvider = bracketOrderEntryControllerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
  }

  @Override
  public BracketConfirmationView get() {
    // Only the controller is fetched here; the other two arguments are the provider objects the
    // constructor expects.
    return newInstance(bracketOrderEntryControllerProvider.get(), accountComboBoxProvider, confirmationNotesPaneProvider);
  }

  /**
   * Only stores the three providers; nothing is resolved until get runs.
   */
  public static BracketConfirmationView_Factory create(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new BracketConfirmationView_Factory(bracketOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
  }

  /**
   * Lets callers build the view with a ready controller and their own providers.
   */
  public static BracketConfirmationView newInstance(
      BracketOrderEntryController bracketOrderEntryController,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new BracketConfirmationView(bracketOrderEntryController, accountComboBoxProvider, confirmationNotesPaneProvider);
  }
}
