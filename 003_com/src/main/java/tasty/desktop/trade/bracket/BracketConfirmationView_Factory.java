/*
 * Builds BracketConfirmationView objects for Dagger from three providers fixed at construction.
 * get() resolves the bracket order entry controller immediately but forwards the AccountComboBox
 * and ConfirmationNotesPane providers themselves, so the view obtains those controls only when it
 * asks for them. newInstance takes the same mix of one resolved controller and two providers, and
 * create() simply wraps the constructor.
 */
package tasty.desktop.trade.bracket;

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
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BracketConfirmationView_Factory implements Factory<BracketConfirmationView> {
  // The one dependency resolved eagerly; it is read afresh on every get() call.
  private final Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider;

  // Kept as a Provider all the way into the view constructor rather than resolved in this factory.
  private final Provider<AccountComboBox> accountComboBoxProvider;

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
    // Each call constructs a new view; callers of newInstance directly must pass the controller
    // already resolved and the two controls still as providers.
    return newInstance(bracketOrderEntryControllerProvider.get(), accountComboBoxProvider, confirmationNotesPaneProvider);
  }

  public static BracketConfirmationView_Factory create(
      Provider<BracketOrderEntryController> bracketOrderEntryControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new BracketConfirmationView_Factory(bracketOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
  }

  public static BracketConfirmationView newInstance(
      BracketOrderEntryController bracketOrderEntryController,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new BracketConfirmationView(bracketOrderEntryController, accountComboBoxProvider, confirmationNotesPaneProvider);
  }
}
