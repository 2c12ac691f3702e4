/*
 * Connects an order confirmation view to a ComplexOrderEntryController. The constructor binds the
 * inherited error message and preflight result properties to the controller's, and the shown trade
 * cost comes from the controller's total trade cost.
 */
package tasty.desktop.trade;

import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.trade.model.Cost;

import javax.inject.Provider;

public abstract class ComplexOrderConfirmationView extends OrderConfirmationView {
    private final ComplexOrderEntryController complexOrderEntryController;
    
    protected ComplexOrderConfirmationView(String accountSelectorLabelString,
            ComplexOrderEntryController complexOrderEntryController,
            Provider<AccountComboBox> accountComboBoxProvider) {
        super(accountSelectorLabelString, accountComboBoxProvider);
        
        this.complexOrderEntryController = complexOrderEntryController;
        
        // The bindings come after super, so the preflight listener the parent constructor
        // registers already sees the controller's first value.
        errorMessage.bind(complexOrderEntryController.errorMessageProperty());
        preflightResult.bind(complexOrderEntryController.preflightResultProperty());
    }
    
    @Override
    protected Cost getTotalLimitCost() {
        return complexOrderEntryController.getTotalTradeCost();
    }
}
