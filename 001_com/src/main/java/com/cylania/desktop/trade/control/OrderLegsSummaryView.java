/*
 * Order summary panel with a title, the selected underlying's symbol, a bracket-order hyperlink
 * and up to four rows, one per order leg. It watches the controller's sorted legs and reassigns
 * the four row views whenever that array changes. It also tracks the last price of the
 * controller's underlying quote, moves its observer when the quote object is replaced, and pushes
 * the price into every row. The quantity editor lives only in the first row, and layoutChildren
 * stacks the rows at fixed heights below a title line.
 */
package com.cylania.desktop.trade.control;

import static com.cylania.javafx.util.BindingUtil.createObjectBinding;
import static com.cylania.javafx.util.NodeUtil.addStyleClass;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.manager.SelectedSecurityController;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;

import java.util.List;

import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.scene.control.Hyperlink;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.bracket.BracketOrderEntryController;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.InsetsHelper;
import tasty.ui.orderentry.OrderEntryFocusManager;

public class OrderLegsSummaryView extends Region {
    public static final String TITLE_CSS_CLASS = "order-entry-control-title";

    private final OrderEntryController orderEntryController;
    private final Text titleLabel = addStyleClass(new PlainText("Order"), TITLE_CSS_CLASS);
    private final Hyperlink bracketOrderLink;
    private final Text underlyingSymbolLabel = addStyleClass(new PlainText(), TITLE_CSS_CLASS);

    private final OrderLegSummaryView legView1;
    private final OrderLegSummaryView legView2;
    private final OrderLegSummaryView legView3;
    private final OrderLegSummaryView legView4;

    /**
     * Single source of the underlying's last price; all four leg views bind to its read-only side,
     * so one set updates every row.
     */
    private final ReadOnlyDoubleWrapper underlyingQuoteLast = new ReadOnlyDoubleWrapper(this, "underlyingQuoteLast");

    /**
     * The observer fields keep their lambdas reachable for the life of this view; only the
     * WeakObserver wrappers are registered with the legs array and the quotes.
     */
    private final Observer<ArrayEvent<OrderEntryLeg>> legsArrayObserver;
    private final WeakObserver<ArrayEvent<OrderEntryLeg>> weakLegsArrayObserver;

    private final EditableOrderQuantityField editableOrderQuantityField;

    private final Observer<ChangeEvent> underlyingQuoteLastObserver;
    private final WeakObserver<ChangeEvent> weakUnderlyingQuoteLastObserver;

    @Inject
    public OrderLegsSummaryView(OrderEntryController orderEntryController,
                                SelectedSecurityController selectedSecurityController,
                                OrderEntryFocusManager orderEntryFocusManager,
                                QuoteService quoteService,
                                BracketOrderEntryController bracketOrderEntryController,
                                Provider<BracketOrderHyperlink> BRACKET_ORDER_HYPERLINK_PROVIDER) {
        this.orderEntryController = orderEntryController;

        legsArrayObserver = e -> updateLegs();
        weakLegsArrayObserver = new WeakObserver<>(legsArrayObserver);

        orderEntryController.getSortedLegs().addArrayObserver(weakLegsArrayObserver);

        underlyingSymbolLabel.textProperty().bind(createObjectBinding(selectedSecurityController.selectedUnderlyingSecurityProperty(), Security::getSymbol));

        OrderEntryLegSelectionTracker orderEntryLegSelectionTracker = orderEntryController.getOrderEntryLegSelectionTracker();

        // Quantity edits go to adjustOrderQuantity, and the boolean from the mutation helper goes
        // back to the field.
        editableOrderQuantityField = new EditableOrderQuantityField(this::adjustOrderQuantity);
        // Disabled whenever the controller reports that an existing order is being edited.
        editableOrderQuantityField.disableProperty().bind(orderEntryController.isEditOrderProperty());

        bracketOrderLink = BRACKET_ORDER_HYPERLINK_PROVIDER.get();

        // Only the first row receives the quantity field; rows two to four are built without it.
        legView1 = new OrderLegSummaryView(orderEntryLegSelectionTracker, orderEntryFocusManager, quoteService, editableOrderQuantityField);
        legView1.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        legView2 = new OrderLegSummaryView(orderEntryLegSelectionTracker, orderEntryFocusManager, quoteService);
        legView2.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        legView3 = new OrderLegSummaryView(orderEntryLegSelectionTracker, orderEntryFocusManager, quoteService);
        legView3.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        legView4 = new OrderLegSummaryView(orderEntryLegSelectionTracker, orderEntryFocusManager, quoteService);
        legView4.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        // Edit mode is on only when the first row's leg is option-like or stock-like.
        editableOrderQuantityField.editModeProperty().bind(
                createObjectBinding(legView1.orderEntryLegProperty(), x -> x.isOptionLike() || x.isStockLike())
        );

        underlyingQuoteLastObserver = e -> underlyingQuoteLast.set(orderEntryController.getUnderlyingQuote().getLast());
        weakUnderlyingQuoteLastObserver = new WeakObserver<>(underlyingQuoteLastObserver);

        // When the underlying quote object is replaced, the observer moves from the old quote's
        // last property to the new one and then fires once, so the price reflects the new quote
        // immediately; passing null works because the lambda ignores its event.
        orderEntryController.underlyingQuoteProperty().addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.last, weakUnderlyingQuoteLastObserver);
            }

            if (null != newValue) {
                newValue.addObserver(Quote.Property.last, weakUnderlyingQuoteLastObserver);
                underlyingQuoteLastObserver.observe(null);
            }
        });

        // The listener fires only on later changes, so a quote that already exists at construction
        // is hooked up and read here.
        if (null != orderEntryController.getUnderlyingQuote()) {
            orderEntryController.getUnderlyingQuote().addObserver(Quote.Property.last, weakUnderlyingQuoteLastObserver);
            underlyingQuoteLastObserver.observe(null);
        }

        // Fills the rows from the current legs once, because the array observer reacts only to
        // later changes.
        updateLegs();

        getChildren().setAll(underlyingSymbolLabel, titleLabel, bracketOrderLink, legView1, legView2, legView3, legView4);

        getStyleClass().add("order-legs-summary");
    }

    private boolean adjustOrderQuantity(String newOrderQuantity) {
        return orderEntryController.getOrderEntryMutationHelper().adjustOptionOrderToQuantity(newOrderQuantity);
    }

    private void updateLegs() {
        List<OrderEntryLeg> sortedLegs = orderEntryController.getSortedLegs();

        // A null or empty leg list clears all four rows but leaves their visibility as the last
        // update set it.
        if (null == sortedLegs || sortedLegs.isEmpty()) {
            clearLegs();
            return;
        }

        int numLegs = sortedLegs.size();

        // A single open leg hides rows two to four; a single leg that is not open, or two or more
        // legs, shows all four rows, and unused rows get null legs.
        if (numLegs == 1 && sortedLegs.get(0).isOpen()) {
            legView2.setVisible(false);
            legView3.setVisible(false);
            legView4.setVisible(false);
        } else {
            legView2.setVisible(true);
            legView3.setVisible(true);
            legView4.setVisible(true);
        }

        // Legs fill the rows in sorted order; with five or more legs the default branch shows only
        // the first four.
        switch (numLegs) {
            case 1:
                setLegs(sortedLegs.get(0), null, null, null);
                break;
            case 2:
                setLegs(sortedLegs.get(0), sortedLegs.get(1), null, null);
                break;
            case 3:
                setLegs(sortedLegs.get(0), sortedLegs.get(1), sortedLegs.get(2), null);
                break;
            default:
                setLegs(sortedLegs.get(0), sortedLegs.get(1), sortedLegs.get(2), sortedLegs.get(3));
        }
    }

    private void setLegs(OrderEntryLeg leg1, OrderEntryLeg leg2, OrderEntryLeg leg3, OrderEntryLeg leg4) {
        legView1.setOrderEntryLeg(leg1);
        legView2.setOrderEntryLeg(leg2);
        legView3.setOrderEntryLeg(leg3);
        legView4.setOrderEntryLeg(leg4);
    }

    private void clearLegs() {
        legView1.setOrderEntryLeg(null);
        legView2.setOrderEntryLeg(null);
        legView3.setOrderEntryLeg(null);
        legView4.setOrderEntryLeg(null);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper i = InsetsHelper.create(this);

        double x = i.contentX;
        double width = i.contentWidth;
        double y = i.contentY;

        // Title
        double height = 30;
        double labelWidth = titleLabel.prefWidth(-1);

        // The title text sits 8 below the content top, in a 30-high slot at its preferred width.
        titleLabel.resizeRelocate(x, y + 8, labelWidth, height);

        labelWidth = underlyingSymbolLabel.prefWidth(-1);

        // Right-aligned so its right edge lands at the content width: a content width of 300 and a
        // label width of 40 place it at x 260.
        underlyingSymbolLabel.resizeRelocate(width - labelWidth, y + 8, labelWidth, height);

        // The link is positioned only while visible, which its wrapper ties to whether bracket
        // entry can start; it sits at a fixed x of 143 at the content top.
        if (bracketOrderLink.isVisible()) {
            labelWidth = bracketOrderLink.prefWidth(-1);

            bracketOrderLink.resizeRelocate(143, y, labelWidth, height);
        }

        y += height;

        // Legs
        height = 25;

        // Each row is 25 high and spans the full content width, stacked under the 30-high title
        // band: with contentY at 0, the rows start at 30, 55, 80 and 105 and end at 130.
        legView1.resizeRelocate(x, y, width, height);
        y += height;

        legView2.resizeRelocate(x, y, width, height);
        y += height;

        legView3.resizeRelocate(x, y, width, height);
        y += height;

        legView4.resizeRelocate(x, y, width, height);
    }
}
