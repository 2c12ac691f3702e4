/*
 * Builds FuturesRollView instances for Dagger. The constructor stores five providers. get()
 * resolves the session and the roll entry manager to single objects, and newInstance passes those,
 * together with the three remaining providers, unresolved, to the view's constructor. The static
 * create() and newInstance give wiring code a way to obtain a factory or a view directly.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.account.control.AccountShapeView;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.net.AppSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FuturesRollView_Factory implements Factory<FuturesRollView> {
  /**
   * Called once per get(), so the view receives an AppSession object, not this provider.
   */
  private final Provider<AppSession> appSessionProvider;

  private final Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider;

  /**
   * This provider, the account shape view provider and the notes pane provider are never called
   * here. The view receives the providers themselves, so whether and when those controls are
   * created is left to the view.
   */
  private final Provider<AccountComboBox> accountComboBoxProvider;

  private final Provider<AccountShapeView> accountShapeViewProvider;

  private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

  /**
   * Only stores the providers, so building the factory creates none of the dependencies.
   */
  public FuturesRollView_Factory(Provider<AppSession> appSessionProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    this.appSessionProvider = appSessionProvider;
    this.futuresRollEntryManagerProvider = futuresRollEntryManagerProvider;
    this.accountComboBoxProvider = accountComboBoxProvider;
    this.accountShapeViewProvider = accountShapeViewProvider;
    this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
  }

  @Override
  public FuturesRollView get() {
    // Each call asks the first two providers again. Two views share a session or manager only if
    // those bindings hand back the same object.
    return newInstance(appSessionProvider.get(), futuresRollEntryManagerProvider.get(), accountComboBoxProvider, accountShapeViewProvider, confirmationNotesPaneProvider);
  }

  public static FuturesRollView_Factory create(Provider<AppSession> appSessionProvider,
      Provider<FuturesRollEntryManager> futuresRollEntryManagerProvider,
      Provider<AccountComboBox> accountComboBoxProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new FuturesRollView_Factory(appSessionProvider, futuresRollEntryManagerProvider, accountComboBoxProvider, accountShapeViewProvider, confirmationNotesPaneProvider);
  }

  /**
   * Lets a caller supply the session and manager directly while still handing over providers for
   * the three controls.
   */
  public static FuturesRollView newInstance(AppSession appSession,
      FuturesRollEntryManager futuresRollEntryManager, Provider<AccountComboBox> accountComboBoxProvider,
      Provider<AccountShapeView> accountShapeViewProvider,
      Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
    return new FuturesRollView(appSession, futuresRollEntryManager, accountComboBoxProvider, accountShapeViewProvider, confirmationNotesPaneProvider);
  }
}
