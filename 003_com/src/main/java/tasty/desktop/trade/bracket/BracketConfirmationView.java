/*
 * Bracket-specific confirmation view: it passes its title text and controller to
 * ComplexOrderConfirmationView, locks the account selector while closing only is true, and adds
 * its own style class.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.ComplexOrderConfirmationView;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketConfirmationView extends ComplexOrderConfirmationView {

    private final ReadOnlyPropertyAdapter<BracketOrderEntryManager,Boolean> isClosingOnlyAdapter;

    @Inject
    public BracketConfirmationView(BracketOrderEntryController bracketOrderEntryController,
                                   Provider<AccountComboBox> accountComboBoxProvider,
                                   Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
        super("Bracket Order will be placed in",
                bracketOrderEntryController, accountComboBoxProvider, confirmationNotesPaneProvider);

        // Exposes closingOnly as a Boolean value, re-read through isClosingOnly when that property
        // changes.
        this.isClosingOnlyAdapter = new ReadOnlyPropertyAdapter<BracketOrderEntryManager, Boolean>(this, BracketOrderEntryManager.Property.closingOnly, BracketOrderEntryManager::isClosingOnly);
        // The account selector is disabled for as long as the adapter's value is true.
        this.accountSelector.disableProperty().bind(isClosingOnlyAdapter);

        getStyleClass().add("bracket-order-entry-confirmation");
    }

}
