/*
 * Shared base for the left-hand starting views. It disables the whole view while the controller is
 * in confirmation mode and keeps a total cost value in step with the manager. It adds no children
 * itself; subclasses must add and lay out the total cost label and value.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.CostTextFlow;
import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public abstract class BracketStartingBaseView extends Region {
    protected final BracketOrderEntryManager manager;
    protected final Label totalCostTitle = NodeUtil
            .addStyleClass(new Label("Total Cost"), BracketOrderEntryView.LABEL_INPUT);
    protected final CostTextFlow totalCostValue = NodeUtil.addStyleClass(new CostTextFlow(),
            BracketOrderEntryView.NUMERIC_TEXT);

    public BracketStartingBaseView(BracketOrderEntryController controller, BracketOrderEntryManager manager) {
        this.manager = manager;
        // Bound rather than set, so the disabled state follows confirmation mode and cannot be set
        // directly while the binding is in place.
        disableProperty().bind(controller.isConfirmationModeProperty());
        BoulePropertyUtil.observe(this, manager.totalCostProperty(), totalCostValue::setCost);
    }

    public BracketOrderEntryManager getManager() {
        return manager;
    }
}
