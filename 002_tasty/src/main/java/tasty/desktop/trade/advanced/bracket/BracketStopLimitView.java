/*
 * Row with a Stop Limit label and a price input bound to the manager's stop-loss limit price,
 * shown only while the manager says the stop limit field is visible.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.javafx.boule.BoulePropertyUtil;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

public class BracketStopLimitView extends Region {

    private final Label title = NodeUtil.addStyleClass(new Label("Stop Limit"), "bracket-order-entry-label-input");
    private final BracketPriceInputField stopLimitField;

    public BracketStopLimitView(BracketOrderEntryManager manager) {
        // The input edits the manager's stop-loss limit price stepper.
        this.stopLimitField = new BracketPriceInputField(manager, manager.getStopLossOrderLimitPrice());

        // Visibility tracks the manager. The parent stop loss view listens for this change to
        // relayout.
        BoulePropertyUtil.observe(this, manager.stopLimitInputFieldVisibleProperty(), this::setVisible);

        getChildren().setAll(title, stopLimitField);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.contentY;

        final double rightWidth = helper.remainingWidthRight(120.0);

        // Label in the 120-wide left column, and the input fills the remaining width on the right,
        // both 30 high.
        helper.leftToRight(title, 0, y, 120.0, 30.0);
        helper.rightToLeft(stopLimitField, helper.getRightToLeftStart(), y, rightWidth, 30.0);
    }
}
