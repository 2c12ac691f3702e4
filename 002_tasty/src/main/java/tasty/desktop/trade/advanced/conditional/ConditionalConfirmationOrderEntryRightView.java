package tasty.desktop.trade.advanced.conditional;

import com.cylania.desktop.control.order.OrderEntryView;

import com.cylania.javafx.util.InsetsHelper;

/**
 * Order summary used on the right of the confirmation; it sets up no children and positions only
 * the inherited symbol, time in force, legs and price nodes.
 */
public class ConditionalConfirmationOrderEntryRightView extends OrderEntryView {

    public ConditionalConfirmationOrderEntryRightView() {
        // Style class for this control
        getStyleClass().add("conditional-order-entry-confirmation-panel-right-view");
    }

    @Override
    protected void setupInitialChildLayout() {
        // Intentionally empty: no child subcomponents are added here.
    }

    /**
     * Lays out the symbol, time in force, legs and trade price view.
     */
    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double y = helper.contentY;

        // The Symbol label goes up top
        y = helper.topToBottom(symbolLabel, y, 30.0);

        // The time in force gets the top-right portion
        helper.rightToLeft(
                timeInForce, helper.getRightToLeftStart(), helper.getContentY(), timeInForce.prefWidth(30.0), 30.0
        );

        // The legsCollection pane goes in the center region
        helper.topToBottom(legsCollectionPane, y, legsCollectionPane.prefHeight(-1));

        // The trade price view aligns at the bottom left
        helper.bottomToTop(tradePriceView, helper.getContentX(), helper.getBottomToTopStart(), tradePriceView.prefWidth(-1), 21.0);
    }
}
