/*
 * Builds the review screen for a bracket order from a title, a description header, a complex order
 * view and a confirmation view. The header text and order view both come from the manager's
 * complex order entry, and each order node in that view is a BracketConfirmationOrderEntryView
 * sharing the same manager. Layout pins the confirmation section to the bottom at a fixed height,
 * then centres the header and order view horizontally and roughly vertically in the space above
 * it.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.order.ComplexOrderNode;
import com.cylania.desktop.control.order.ComplexOrderPopup;
import com.cylania.desktop.control.order.ComplexOrderView;
import com.cylania.trade.model.ComplexOrder;
import com.cylania.trade.model.ComplexOrderEntry;

import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.complex.BracketOrderEntryManager;

/**
 * Container class for the views displayed for confirming the bracket order.
 */
public class BracketConfirmationContainer extends Region {
    public static final String CSS_CLASS = "bracket-order-entry-confirmation-container";

    // Constants
    // The height of the confirmation section.
    private static final double CONFIRM_HEIGHT = 210;

    // UI components
    private final Label containerHeader = NodeUtil.addStyleClass(new Label("Review Bracket Order"),
            "bracket-order-entry-header", "bracket-order-entry-confirmation-container-title");
    private final Label complexOrderHeader = NodeUtil.build(new Label(),
            lbl -> lbl.setAlignment(Pos.CENTER_LEFT));
    private final Region complexOrderView;
    private final BracketConfirmationView confirmationView;

    @Inject
    public BracketConfirmationContainer(final BracketOrderEntryManager bracketManager,
                                        final Provider<BracketConfirmationView> confirmationViewProvider) {
        final ComplexOrderEntry complexOrderEntry = bracketManager.getComplexOrderEntry();
        // The entry is cast to ComplexOrder, so construction fails with a ClassCastException if
        // the manager's entry is not one.
        this.complexOrderView = ComplexOrderView.create(
                (ComplexOrder) complexOrderEntry,
                () -> new ComplexOrderNode<>(new BracketConfirmationOrderEntryView(bracketManager)));
        this.complexOrderHeader.setText(ComplexOrderPopup.createDescription(complexOrderEntry));
        // The provider is called once, so the container keeps a single confirmation view for its
        // lifetime.
        this.confirmationView = confirmationViewProvider.get();
        getChildren().setAll(containerHeader, complexOrderHeader, complexOrderView, confirmationView);

        getStyleClass().addAll(CSS_CLASS);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        // Container header
        containerHeader.resizeRelocate(0, 0, getWidth(), 30);

        // The confirmation view should be pinned to the bottom of this node.
        double y = helper.getBottomToTopStart();
        // After this call y is the top edge of the confirmation section, CONFIRM_HEIGHT above the
        // bottom start.
        y = helper.bottomToTop(confirmationView, y, CONFIRM_HEIGHT);

        // This places the complex order view in the center between the container title and confirmation section.
        final double complexOrderHeight = complexOrderView.prefHeight(helper.contentWidth);
        final double complexOrderWidth = complexOrderView.prefWidth(complexOrderHeight);
        final double cx = helper.contentX + (helper.contentWidth - complexOrderWidth) / 2;
        // For example, with the confirmation section starting at 400 and an order view 150 tall, y
        // = ((400 - 150 - 30) + 5) / 2 = 112.5.
        y = ((y - complexOrderHeight - 30) + 5) / 2;

        // The description header takes 30 pixels, and a 10-pixel gap separates it from the order
        // view.
        y = helper.topToBottom(complexOrderHeader, cx, y, complexOrderWidth, 30) + 10;
        helper.topToBottom(complexOrderView, cx, y, complexOrderWidth, complexOrderHeight);
    }
}
