/*
 * Base for the starting-side views of conditional order entry. It disables the whole view while
 * the controller is in confirmation mode and keeps a total cost display in step with the manager's
 * total cost. Subclasses must add totalCostTitle and totalCostValue to their own children, because
 * this class only creates and updates them.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public abstract class ConditionalStartingBaseView extends Region {
    protected final ConditionalOrderEntryManager manager;
    protected final Label totalCostTitle = NodeUtil.addStyleClass(
            new Label("Total Cost"), "bracket-order-entry-label-input");
    protected final CostTextFlow totalCostValue = NodeUtil.addStyleClass(
            new CostTextFlow(), "bracket-order-entry-numeric");

    public ConditionalStartingBaseView(ConditionalOrderEntryController controller,
                                       ConditionalOrderEntryManager manager) {
        this.manager = manager;
        this.disableProperty().bind(controller.isConfirmationModeProperty());

        BoulePropertyUtil.observe(this, manager.totalCostProperty(), totalCostValue::setCost);
    }

    public ConditionalOrderEntryManager getManager() {
        return manager;
    }
}
