/*
 * Builds the review screen for a bracket order. It shows a fixed title, a description header and a
 * complex order view built from the manager's complex order entry, plus a confirmation view taken
 * from a provider. layoutChildren pins the title to the top and the confirmation view to the
 * bottom at a fixed 210 px. It then centres the header and the complex order view horizontally in
 * the space between them, and places them at roughly half of the height left above the
 * confirmation view.
 */
package tasty.desktop.trade.advanced.bracket;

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

public class BracketConfirmationContainer extends Region {

    public static final String CSS_CLASS = "bracket-order-entry-confirmation-container";

    private final Label containerHeader = NodeUtil.addStyleClass(
            new Label("Review Bracket Order"),
            "bracket-order-entry-header",
            "bracket-order-entry-confirmation-container-title"
    );
    private final Label complexOrderHeader = NodeUtil.build(new Label(), lbl -> lbl.setAlignment(Pos.CENTER_LEFT));
    private final Region complexOrderView;
    private final BracketConfirmationView confirmationView;

    private static final double CONFIRM_HEIGHT = 210;

    @Inject
    public BracketConfirmationContainer(
            BracketOrderEntryManager bracketManager,
            Provider<BracketConfirmationView> confirmationViewProvider
    ) {
        final ComplexOrderEntry complexOrderEntry = bracketManager.getComplexOrderEntry();
        // The manager's entry must be a ComplexOrder or the cast throws. Each order node the view
        // creates gets its own BracketConfirmationOrderEntryView over the same manager.
        complexOrderView = ComplexOrderView.create((ComplexOrder) complexOrderEntry, () -> new ComplexOrderNode<>(new BracketConfirmationOrderEntryView(bracketManager)));
        // The description is set once here, from the entry as it is at construction, and is not
        // refreshed afterwards.
        complexOrderHeader.setText(ComplexOrderPopup.createDescription(complexOrderEntry));

        // The provider is asked exactly once, so this container keeps whichever confirmation view
        // it returned for its whole life.
        confirmationView = confirmationViewProvider.get();

        getChildren().setAll(containerHeader, complexOrderHeader, complexOrderView, confirmationView);

        getStyleClass().addAll(CSS_CLASS);
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);

        // The title ignores the insets: it spans the full width in a 30 px strip at the origin.
        containerHeader.resizeRelocate(0, 0, getWidth(), 30);
        double bottomY = helper.getBottomToTopStart();
        // The returned value is used as the lower bound for the header and complex order block
        // placed above.
        bottomY = helper.bottomToTop(confirmationView, bottomY, CONFIRM_HEIGHT);

        final double complexOrderViewHeight = complexOrderView.prefHeight(helper.contentWidth);
        final double complexOrderViewWidth = complexOrderView.prefWidth(complexOrderViewHeight);
        final double complexOrderViewX = helper.contentX + (helper.contentWidth - complexOrderViewWidth) / 2;
        final double complexOrderSpacing = 5;
        // Halves the space left above the block. For example, bottomY 500 and a view height of 200
        // give (500 - 200 - 30 + 5) / 2 = 137.5. The result is measured from 0, not from the
        // content top.
        double topY = (bottomY - complexOrderViewHeight - 30 + complexOrderSpacing) / 2;
        // The header is 30 px tall and is followed by a 10 px gap before the complex order view.
        topY = helper.topToBottom(complexOrderHeader, complexOrderViewX, topY, complexOrderViewWidth, 30) + 10;
        helper.topToBottom(complexOrderView, complexOrderViewX, topY, complexOrderViewWidth, complexOrderViewHeight);
    }
}
