/*
 * Lays out the bracket order review screen: a header, a label describing the complex order, a
 * ComplexOrderView, and a BracketConfirmationView from the injected provider. The order view is
 * created from the manager's complex order entry with a supplier that wraps a new
 * BracketSingleLegOrderEntryView in a ComplexOrderNode. layoutChildren pins the header to the top,
 * stacks the confirmation view up from the bottom at a fixed height, and places the description
 * and order view, horizontally centred, in the space between.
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

public class BracketConfirmationContainer extends Region {

    public static final String CSS_CLASS = "bracket-order-entry-confirmation-container";

    private final Label containerHeader;
    private final Label complexOrderHeader;
    private final Region complexOrderView;
    private final BracketConfirmationView confirmationView;

    /**
     * Fixed height given to the confirmation view at the bottom of the container.
     */
    private static final double CONFIRM_HEIGHT = 330;

    @Inject
    public BracketConfirmationContainer(BracketOrderEntryManager bracketManager, 
            Provider<BracketConfirmationView> confirmationViewProvider) {
        containerHeader = NodeUtil.addStyleClass(
                new Label("Review Bracket Order"), 
                "bracket-order-entry-header", CSS_CLASS + "-title");
        complexOrderHeader = NodeUtil.build(new Label(), lbl -> {
            lbl.setAlignment(Pos.CENTER_LEFT);
        });
        ComplexOrderEntry complexOrderEntry = bracketManager.getComplexOrderEntry();
        
        // The cast requires the manager's entry to also be a ComplexOrder, otherwise a
        // ClassCastException is thrown; each supplier call builds a new node tied to the same
        // manager.
        complexOrderView = ComplexOrderView.create((ComplexOrder) complexOrderEntry, () -> {
            return new ComplexOrderNode<>(
                    new BracketSingleLegOrderEntryView(bracketManager));
        });
        
        // Set once here, so the description reflects the entry as it is at construction.
        complexOrderHeader.setText(ComplexOrderPopup.createDescription(complexOrderEntry));
        confirmationView = confirmationViewProvider.get();

        getChildren().setAll(containerHeader, complexOrderHeader, complexOrderView, confirmationView);
        getStyleClass().addAll(CSS_CLASS);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // The header spans the full width at the origin with a fixed 30 px height, ignoring the
        // content insets.
        containerHeader.resizeRelocate(0, 0, getWidth(), 30.0);
        double bottomY = helper.getBottomToTopStart();
        bottomY = helper.bottomToTop(confirmationView, bottomY, CONFIRM_HEIGHT);

        // Height comes from the preferred height at the full content width, then width from the
        // preferred width at that height; with contentX 10, contentWidth 600 and width 400, x is
        // 10 + (600 - 400) / 2 = 110.
        double complexOrderViewHeight = complexOrderView.prefHeight(helper.contentWidth);
        
        double complexOrderViewWidth = complexOrderView.prefWidth(complexOrderViewHeight);
        double complexOrderViewX = helper.contentX + (helper.contentWidth - complexOrderViewWidth) / 2;
        
        // The free space above bottomY, minus the view height, two 30 px rows and plus a 10 px
        // gap, is halved; with bottomY 500 and view height 200, topY is (500 - 200 - 60 + 10) / 2
        // = 125.
        double topY =  (bottomY - complexOrderViewHeight - 30.0 - 30.0 + 10.0) / 2.0;
        // The description label is placed at topY with the order view's width and x, and 10 px is
        // added below it before the order view.
        topY = helper.topToBottom(complexOrderHeader, complexOrderViewX, topY, complexOrderViewWidth, 30.0) + 10.0;

        helper.topToBottom(complexOrderView, complexOrderViewX, topY, complexOrderViewWidth, complexOrderViewHeight);

    }
}
