/*
 * Confirmation view whose error text and preflight result follow a complex order entry controller
 * through bindings. Its limit cost is that controller's total trade cost. Because preflightResult
 * is bound, each new controller result starts the base class's cost and fee refresh.
 */
package tasty.desktop.trade;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.trade.model.Cost;

import javax.inject.Provider;

public abstract class ComplexOrderConfirmationView extends OrderConfirmationView
{

    private final ComplexOrderEntryController complexOrderEntryController;

    protected ComplexOrderConfirmationView(
            String accountSelectorLabelString, ComplexOrderEntryController complexOrderEntryController,
            Provider<AccountComboBox> accountComboBoxProvider,
            Provider<ConfirmationNotesPane> confirmationNotesPaneProvider)
    {
        super(accountSelectorLabelString, accountComboBoxProvider, confirmationNotesPaneProvider);

        this.complexOrderEntryController = complexOrderEntryController;

        // These are bound rather than set, so a direct set on either property afterwards would
        // throw.
        errorMessage.bind(complexOrderEntryController.errorMessageProperty());
        preflightResult.bind(complexOrderEntryController.preflightResultProperty());
    }

    @Override
    protected Cost getTotalLimitCost()
    {
        return complexOrderEntryController.getTotalTradeCost();
    }
}
