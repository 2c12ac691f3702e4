/*
 * Defines what an order confirmation view reads from an order entry: an observable preflight
 * result, an observable error message and the total trade cost. The two getters are defaults that
 * read each property's current value.
 */
package tasty.desktop.trade;

import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.Cost;

import javafx.beans.property.ReadOnlyProperty;

public interface ComplexOrderEntryController {
    default PreflightResult getPreflightResult() {
        return preflightResultProperty().getValue();
    }
    
    ReadOnlyProperty<PreflightResult> preflightResultProperty();
    
    default String getErrorMessage() {
        return errorMessageProperty().getValue();
    }
    
    ReadOnlyProperty<String> errorMessageProperty();
    
    /**
     * Returns the total limit cost of this order.
     *
     * @return total limit cost
     */
    Cost getTotalTradeCost();
}
