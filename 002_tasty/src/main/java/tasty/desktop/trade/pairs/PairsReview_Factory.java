/*
 * Dagger-generated factory that builds PairsReview: it holds providers for the three constructor
 * arguments and, on each get, resolves only the controller while passing the AccountComboBox and
 * ConfirmationNotesPane providers through unresolved, so the view can draw those controls itself.
 * Each get call constructs a new PairsReview.
 */
package tasty.desktop.trade.pairs;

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
public final class PairsReview_Factory implements Factory<PairsReview> {
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  public PairsReview_Factory(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
  }

  @Override
  public PairsReview get() {
    // Whether the controller is new or shared depends on how its provider is bound.
    return newInstance(pairsTradingControllerProvider.get(), accountComboBoxProvider, confirmationNotesPaneProvider);
  }

  public static PairsReview_Factory create(
      Provider<PairsTradingController> pairsTradingControllerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new PairsReview_Factory(pairsTradingControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
  }

  /**
   * Static builder taking an already resolved controller, for callers that have one at hand.
   */
  public static PairsReview newInstance(PairsTradingController pairsTradingController,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new PairsReview(pairsTradingController, accountComboBoxProvider, confirmationNotesPaneProvider);
  }
}
