/*
 * Shared base for the starting side of a bracket: it holds the controller plus a total-cost title
 * and value. The whole view is disabled while the controller is in confirmation mode, and the
 * total-cost value follows the controller's total cost. The subclasses shown put these two nodes
 * into their own children and lay them out.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.CostTextFlow;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.NodeUtil;

public abstract class BracketStartingBaseView extends Region {
    protected final BracketOrderEntryController bracketOrderEntryController;

    protected final Label totalCostTitle = NodeUtil.addStyleClass(new Label("Total Cost"),
            "bracket-order-entry-label-input");
    protected final CostTextFlow totalCostValue = NodeUtil.addStyleClass(new CostTextFlow(),
            "bracket-order-entry-numeric");

    public BracketStartingBaseView(BracketOrderEntryController bracketOrderEntryController) {
        this.bracketOrderEntryController = bracketOrderEntryController;

        disableProperty().bind(bracketOrderEntryController.isConfirmationModeProperty());

        this.totalCostValue.costProperty().bind(bracketOrderEntryController.totalCostProperty());
    }

    public BracketOrderEntryController getBracketOrderEntryController() {
        return bracketOrderEntryController;
    }
}
