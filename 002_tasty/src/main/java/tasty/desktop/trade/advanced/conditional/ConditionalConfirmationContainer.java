/*
 * Lays out the review screen for a contingent-on-price order. From top to bottom it shows a
 * header, a one-line description, a panel with the trigger and the order side by side, and an
 * injected confirmation view. The panel is built here from the conditional manager, while the
 * confirmation view comes from a provider. layoutChildren stacks the four children with fixed gaps
 * between them.
 */
package tasty.desktop.trade.advanced.conditional;

import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.ConditionalOrderEntryManager;

public class ConditionalConfirmationContainer extends Region {
    public final static String CSS_CLASS = "conditional-order-entry-confirmation-container";
    /**
     * Fixed height given to the confirmation view, whatever its own preferred size.
     */
    private final static double CONFIRM_HEIGHT = 210;

    private final Label containerHeader = NodeUtil.addStyleClass(new Label("Review Contingent On Price Order"), "conditional-order-entry-header", "conditional-order-entry-confirmation-container-title");
    private final Label descriptionLabel = NodeUtil.addStyleClass(new Label("Order triggers once Contingent on Price criteria is met"), "conditional-order-entry-confirmation-container-info");
    private final ConditionalConfirmationOrderEntryView confirmationOrderEntryView;
    private final ConditionalConfirmationView confirmationView;

    @Inject
    public ConditionalConfirmationContainer(ConditionalOrderEntryManager conditionalManager,
                                          Provider<ConditionalConfirmationView> confirmationViewProvider) {
        confirmationOrderEntryView = new ConditionalConfirmationOrderEntryView(conditionalManager);
        confirmationView = confirmationViewProvider.get();

        getChildren().setAll(containerHeader, descriptionLabel, confirmationOrderEntryView, confirmationView);
        getStyleClass().addAll(CSS_CLASS);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double startY = helper.contentY;

        // The header row is 30 high across the full width and is followed by a 15-pixel gap.
        startY = helper.topToBottom(containerHeader, helper.contentX, startY, helper.contentWidth, 30.0) + 15;

        final ConditionalConfirmationView view = confirmationView;
        final double orderEntryViewHeight = confirmationOrderEntryView.prefHeight(helper.contentWidth);
        // The description and the panel take 80% of the width, centred: with a content width of
        // 500 and contentX 0, they are 400 wide starting at x 50.
        final double fixedOrderViewWidth = helper.contentWidth * 0.8;
        final double leftOffset = helper.contentX + (helper.contentWidth - fixedOrderViewWidth) / 2;
        startY = helper.topToBottom(descriptionLabel, leftOffset, startY, 30.0) + 10;
        // The panel's height is its preferred height for the full content width, not for the
        // narrower 80% it is given; a 30-pixel gap then precedes the confirmation view.
        startY = helper.topToBottom(confirmationOrderEntryView, leftOffset, startY, fixedOrderViewWidth, orderEntryViewHeight) + 30;
        helper.topToBottom(view, helper.contentX, startY, helper.contentWidth, CONFIRM_HEIGHT);
    }
}
