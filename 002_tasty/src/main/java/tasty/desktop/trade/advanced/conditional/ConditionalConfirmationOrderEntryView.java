/*
 * Shows the trigger side of a contingent order on the left and the order it will place on the
 * right, linked by an arrow. The left column is a VBox with two titled sections, trigger symbol
 * and price movement. Both are filled once in the constructor from the manager's trigger state,
 * and each falls back to a placeholder line when its data is missing. The right side is a
 * ConditionalConfirmationOrderEntryRightView given the manager's conditional order entry, if there
 * is one. layoutChildren sizes the right view by its leg count, centres it vertically on the
 * fixed-height left column and draws the arrow across the gap between them.
 */
package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.ArrowLine;
import com.cylania.trade.model.ConditionalOrderComparator;
import com.cylania.trade.model.ConditionalOrderEntry;
import com.cylania.trade.model.ConditionalOrderIndicator;
import com.cylania.trade.model.Security;
import com.cylania.util.QuotePriceFormatter;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import com.cylania.util.StringUtil;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;
import tasty.ui.orderentry.complex.ConditionalTriggerState;

public class ConditionalConfirmationOrderEntryView extends Region {
    private static final String PANEL_CSS = "conditional-order-entry-confirmation-panel";
    private static final String PANEL_TITLE_CSS = "conditional-order-entry-confirmation-panel-title";
    private static final String PANEL_VBOX_CSS = "conditional-order-entry-confirmation-panel-vbox";
    private static final String PANEL_VBOX_ROW_CSS = "conditional-order-entry-confirmation-panel-vbox-row";
    private static final String PANEL_VBOX_ROW_SEPARATOR_CSS = "conditional-order-entry-confirmation-panel-vbox-row-separator";

    private final VBox symbolPriceMovementTriggersVbox;

    private final ConditionalOrderEntryManager conditionalOrderEntryManager;
    /**
     * Holds the order shown on the right; layoutChildren reads its leg count on each pass.
     */
    private final ConditionalConfirmationOrderEntryRightView orderEntryView;
    /**
     * Its points are set in layoutChildren, from the right edge of the left column to the left
     * edge of the order view.
     */
    private final ArrowLine triggerLine = ArrowLine.solid();

    public ConditionalConfirmationOrderEntryView(ConditionalOrderEntryManager conditionalOrderEntryManager) {
        this.conditionalOrderEntryManager = conditionalOrderEntryManager;
        orderEntryView = new ConditionalConfirmationOrderEntryRightView();

        // Read once: the two sections below are built from this state, and nothing in this class
        // rebuilds them later.
        final ConditionalTriggerState triggerState = conditionalOrderEntryManager.getTriggerState();

        // Create styled title labels
        final Label triggerSymbolLabel = NodeUtil.addStyleClass(new Label("Trigger Symbol"), PANEL_TITLE_CSS);
        final Label priceMovementTriggerLabel = NodeUtil.addStyleClass(new Label("Price Movement Trigger"), PANEL_TITLE_CSS);

        // Create content areas with label/value rows
        VBox triggerSymbolContent = createTriggerSymbolContent(triggerState);
        VBox priceMovementContent = createPriceMovementContent(triggerState);

        // Create the main container with proper structure and styling
        symbolPriceMovementTriggersVbox = NodeUtil.addStyleClass(new VBox(triggerSymbolLabel, triggerSymbolContent, priceMovementTriggerLabel, priceMovementContent), PANEL_VBOX_CSS);

        // Set up the order entry view
        final ConditionalOrderEntry conditionalOrderEntry = conditionalOrderEntryManager.getConditionalOrderEntry();
        if (conditionalOrderEntry != null) {
            // With no entry the right view keeps no order, and layoutChildren then
            // treats it as having no legs.
            orderEntryView.setOrder(conditionalOrderEntry);
        }

        getChildren().addAll(symbolPriceMovementTriggersVbox, orderEntryView, triggerLine);
    }


    private VBox createTriggerSymbolContent(ConditionalTriggerState triggerState) {
        VBox content = new VBox();

        // Check if we have a valid trigger symbol
        Security triggerSecurity = triggerState.getTriggerSecurity();
        // With a security, two rows are shown; the asset type's enum name is lowercased and passed
        // to StringUtil.capitalize for display.
        if (triggerSecurity != null) {
            // Extract values for cleaner code
            String assetType = StringUtil.capitalize(triggerSecurity.getAssetType().name().toLowerCase());

            content.getChildren().addAll(
                    createLabelValueRow("Symbol", triggerSecurity.getSymbol(), true),
                    createLabelValueRow("Asset Type", assetType, true)
            );
        } else {
            // Create placeholder label with same styling
            Label placeholderLabel = createStyledLabel("No trigger symbol set");
            content.getChildren().add(placeholderLabel);
        }

        return content;
    }

    private VBox createPriceMovementContent(ConditionalTriggerState triggerState) {
        VBox content = new VBox();

        // Check if we have valid price movement criteria
        ConditionalOrderIndicator indicator = triggerState.getTriggerIndicator();
        ConditionalOrderComparator comparator = triggerState.getTriggerComparator();
        Double threshold = triggerState.getTriggerThreshold();
        Security triggerSecurity = triggerState.getTriggerSecurity();

        // Indicator, comparator and threshold must all be set; if any one is null, the whole
        // section shows the placeholder instead of partial rows.
        if (indicator != null && comparator != null && threshold != null) {
            // Extract values for cleaner code
            String thresholdFormatted = QuotePriceFormatter.format(threshold, triggerSecurity);

            // Threshold is the last row, so it alone is built without the separator style.
            content.getChildren().addAll(
                    createLabelValueRow("Indicator", ConditionalOrderIndicator.formatIndicator(indicator), true),
                    createLabelValueRow("Direction", ConditionalOrderComparator.formatComparator(comparator), true),
                    createLabelValueRow("Threshold", thresholdFormatted, false)
            );
        } else {
            // Create placeholder label with same styling
            Label placeholderLabel = createStyledLabel("No price conditions set");
            content.getChildren().add(placeholderLabel);
        }

        return content;
    }

    /**
     * Wraps the value in a styled Label and gives the row its style, adding the separator style
     * when asked.
     */
    private TextLeftGraphicRightLabel createLabelValueRow(String labelText, String value, boolean hasSeparator) {
        Label valueLabel = createStyledLabel(value);

        if (hasSeparator) {
            return NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(labelText, valueLabel), PANEL_VBOX_ROW_CSS, PANEL_VBOX_ROW_SEPARATOR_CSS);
        } else {
            return NodeUtil.addStyleClass(new TextLeftGraphicRightLabel(labelText, valueLabel), PANEL_VBOX_ROW_CSS);
        }
    }

    private Label createStyledLabel(String text) {
        return NodeUtil.addStyleClass(new Label(text), "conditional-order-entry-label-input");
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        final double arrowLength = 40.0;

        // No order counts as zero legs, which leaves the right view at the full content height.
        final int legCount = orderEntryView.getOrder() == null ? 0 : orderEntryView.getOrder().getEntryLegs().size();
        double dynamicHeight = helper.contentHeight;

        if (legCount > 0) {
            // Each leg adds 21 to a base of 60, capped by the content height: two legs give 60 +
            // 42 = 102.
            dynamicHeight = Math.min(helper.contentHeight, 60.0 + legCount * 21.0);
        }

        final double totalWidth = helper.contentWidth;
        // Ten pixels are held back before halving, so a content width of 610 gives each half 300.
        final double halfWidth = (totalWidth - 10) / 2;

        // Place symbolPriceMovementTriggersVbox on the left; the order entry view is centered on it vertically
        double x = helper.contentX;
        double y = helper.contentY;
        // The left column is always laid out 210 high, whatever its preferred height, and the
        // right view is centred on it: with contentY 0 and a right-view height of 102, the centre
        // is at 105 and the view starts at y 54.
        double triggersVboxHeight = 210.0;
        double triggersVboxCenterY = helper.contentY + triggersVboxHeight / 2;
        double orderEntryY = triggersVboxCenterY - dynamicHeight / 2;

        helper.topToBottom(symbolPriceMovementTriggersVbox, x, y, halfWidth, triggersVboxHeight);

        // Place orderEntryView on the right
        x += halfWidth;
        double arrowStartX = x;
        x += arrowLength;
        // The right view starts 40 past the left column, which leaves room for the arrow, and is
        // 25 narrower than a half: 275 when each half is 300.
        double orderEntryWidth = halfWidth - 25;
        y = helper.topToBottom(orderEntryView, x, orderEntryY, orderEntryWidth, dynamicHeight);

        // Draw the line between symbolPriceMovementTriggersVbox and left edge of orderEntryView
        double arrowY = helper.calcCenterY(0);
        // The arrow is horizontal, running from the left column's right edge to the order view's
        // left edge at the y the helper gives for the centre.
        triggerLine.setPoints(arrowStartX, arrowY, x, arrowY);
    }

    @Override
    protected double computePrefHeight(double width) {
        // Each half is measured at half the given width, and the taller of the two sets the
        // preferred height.
        final double leftHeight = symbolPriceMovementTriggersVbox.prefHeight(width / 2);
        final double rightHeight = orderEntryView.prefHeight(width / 2);
        return Math.max(leftHeight, rightHeight);
    }
}
