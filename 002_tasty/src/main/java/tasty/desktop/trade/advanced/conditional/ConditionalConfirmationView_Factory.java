/*
 * Dagger Factory that builds ConditionalConfirmationView. get() resolves the controller from its
 * provider on every call but hands the account combo box and notes pane providers through
 * unresolved, because the view's constructor takes Providers and obtains those controls itself.
 * create wraps three providers in a factory, and newInstance calls the constructor for callers
 * that already hold a controller instance.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The empty scope metadata matches an unscoped view, and indeed each get() call constructs a new
 * view.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ConditionalConfirmationView_Factory implements Factory<ConditionalConfirmationView> {
    private final Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

    private final Provider<AccountComboBox> accountComboBoxProvider;

    private final Provider<ConfirmationNotesPane> confirmationNotesPaneProvider;

    public ConditionalConfirmationView_Factory(
            Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider, Provider<AccountComboBox> accountComboBoxProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
        this.conditionalOrderEntryControllerProvider = conditionalOrderEntryControllerProvider;
        this.accountComboBoxProvider = accountComboBoxProvider;
        this.confirmationNotesPaneProvider = confirmationNotesPaneProvider;
    }

    @Override
    public ConditionalConfirmationView get() {
        // Calling get() twice yields two views, each with whatever controller the controller
        // provider returns at that moment.
        return newInstance(conditionalOrderEntryControllerProvider.get(), accountComboBoxProvider, confirmationNotesPaneProvider);
    }

    public static ConditionalConfirmationView_Factory create(
            Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider, Provider<AccountComboBox> accountComboBoxProvider, Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
        return new ConditionalConfirmationView_Factory(conditionalOrderEntryControllerProvider, accountComboBoxProvider, confirmationNotesPaneProvider);
    }

    /**
     * Takes the controller as an instance but the two controls as Providers, mirroring the view
     * constructor exactly.
     */
    public static ConditionalConfirmationView newInstance(
            ConditionalOrderEntryController orderEntryController,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
        return new ConditionalConfirmationView(orderEntryController, accountComboBoxProvider, confirmationNotesPaneProvider);
    }
}
