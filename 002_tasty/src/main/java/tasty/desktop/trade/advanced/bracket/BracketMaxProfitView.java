/*
 * Shows the close-at-profit leg of a bracket order: an estimated-profit readout, a close limit
 * price input, a target profit percent stepper and a time-in-force selector. Each input edits a
 * model owned by the manager. The view is disabled during confirmation. It is hidden whenever the
 * manager has no close-at-profit entry. layoutChildren stacks three label/value rows and then the
 * time-in-force view, and it sets the preferred height to the bottom of that stack.
 */
package tasty.desktop.trade.advanced.bracket;

import static com.cylania.javafx.boule.BoulePropertyUtil.observe;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;

import com.cylania.desktop.control.CostTextFlow;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import tasty.desktop.trade.advanced.AdvancedOrderTimeInForceView;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;
import tasty.ui.orderentry.complex.BracketOrderSourceMode;

public class BracketMaxProfitView extends Region {

    private final Label limitPriceLabel = addStyleClass(new Label("Close Limit Price"), "bracket-order-entry-label-input");
    private final BracketPriceInputField limitPriceInput;

    private final Label profitLabel = addStyleClass(new Label(), "bracket-order-entry-label-input");
    private final CostTextFlow profitValue = addStyleClass(new CostTextFlow(), "bracket-order-entry-numeric");

    private final Label percentLabel = addStyleClass(new Label("Target Profit %"), "bracket-order-entry-label-input");
    private final BracketPercentInputView percentInput;

    private final AdvancedOrderTimeInForceView timeInForceView;

    public BracketMaxProfitView(final BracketOrderEntryController controller, final BracketOrderEntryManager manager) {
        // Binding to confirmation mode freezes every input here while the order is being
        // confirmed.
        disableProperty().bind(controller.isConfirmationModeProperty());
        // The input edits the manager's close-at-profit limit price model directly, not a local
        // copy.
        limitPriceInput = new BracketPriceInputField(manager, manager.getCloseAtProfitOrderLimitPrice());
        // setLabelFor links the label to its control for mnemonic focus and accessibility.
        limitPriceLabel.setLabelFor(limitPriceInput);

        percentInput = new BracketPercentInputView(manager, manager.getMaxProfitPercentStepper());
        percentLabel.setLabelFor(percentInput);

        timeInForceView = new AdvancedOrderTimeInForceView(manager.closeAtProfitEntryProperty(), manager.closeAtProfitTimeInForceOptionsProperty());

        // only display this view if there is a close-at-profit entry
        observe(this, manager.closeAtProfitEntryProperty(), i -> setVisible(null != i));
        // A null bracket result is skipped, so the readout keeps the last cost it showed instead
        // of going blank.
        observe(this, manager.bracketResultProperty(), r -> {
            if (null == r) return;
            profitValue.setCost(r.profitOffset);
        });
        // Only the POSITION_ENTRY source mode adds the asterisk; every other mode, including null,
        // gets the plain label.
        observe(this, manager.sourceModeProperty(), m -> profitLabel.setText(BracketOrderSourceMode.POSITION_ENTRY == m ? "Est Profit *" : "Est Profit"));

        getChildren().setAll(limitPriceLabel, limitPriceInput, profitLabel, profitValue, percentLabel, percentInput, timeInForceView);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        // Rows are a fixed 30 high with a 10 gap between them, and labels sit in a column 120
        // wide.
        final double height = 30d;
        final double gap = 10;
        final double width = 120d;
        double y = helper.contentY;
        // Values fill whatever width is left to the right of the 120-wide label column.
        final double rightWidth = helper.remainingWidthRight(width);

        // If contentY is 5, the three rows start at y 5, 45 and 85, and the time-in-force view
        // starts at 125.
        helper.leftToRight(profitLabel, 0, y, width, height);
        helper.rightToLeft(profitValue, helper.getRightToLeftStart(), y, rightWidth, height);

        y += height + gap;
        helper.leftToRight(limitPriceLabel, 0, y, width, height);
        helper.rightToLeft(limitPriceInput, helper.getRightToLeftStart(), y, rightWidth, height);

        y += height + gap;
        helper.leftToRight(percentLabel, 0, y, width, height);
        helper.rightToLeft(percentInput, helper.getRightToLeftStart(), y, rightWidth, height);

        y += height + gap;
        // The y returned by topToBottom marks the bottom of the time-in-force view and becomes the
        // preferred height.
        y = helper.topToBottom(timeInForceView, y, height);

        setPrefHeight(y);
    }

}
