/*
 * Panel that summarizes the current order. A title row holds the word Order and the selected
 * underlying symbol, and four fixed leg rows follow. It observes the controller's sorted legs
 * through a weak observer and, on each change, copies the first four legs into the rows and clears
 * the rest. The underlying quote's last price is copied into a wrapper bound into every row, and
 * the observer moves to each new underlying quote. Only the first row gets an editable quantity
 * field, which rescales the order through the controller's mutation helper.
 */
package com.cylania.desktop.trade.control;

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
import com.cylania.util.NumberFormatUtil;

import java.util.List;
import java.util.OptionalLong;

import javafx.beans.property.ReadOnlyDoubleWrapper;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import javax.inject.Inject;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.OrderEntryFocusManager;

/**
 * A summary of the legs of the current order
 * 
 *
 */
public class OrderLegsSummaryView extends Region {

    public static final String TITLE_CSS_CLASS = "order-entry-control-title";

    private final OrderEntryController orderEntryController;

    /** The title of this view */
    private final Text titleLabel = NodeUtil.addStyleClass(new PlainText("Order"), TITLE_CSS_CLASS);

    /** The symbol of the underlying security */
    private final Text underlyingSymbolLabel = NodeUtil.addStyleClass(new PlainText(), TITLE_CSS_CLASS);

    /** The views of each leg in the order */
    private final OrderLegSummaryView legView1;

    /** The views of each leg in the order */
    private final OrderLegSummaryView legView2;

    /** The views of each leg in the order */
    private final OrderLegSummaryView legView3;

    /** The views of each leg in the order */
    private final OrderLegSummaryView legView4;

    /** The last price of the underlying quote */
    private final ReadOnlyDoubleWrapper underlyingQuoteLast = new ReadOnlyDoubleWrapper(this, "underlyingQuoteLast");

    /**
     * Any change to the array triggers a full refresh of all four rows; the event itself is
     * ignored.
     */
    private final Observer<ArrayEvent<OrderEntryLeg>> legsArrayObserver = o -> {
        updateLegs();
    };

    /**
     * The sorted legs list receives only this weak wrapper; the field above keeps the real
     * observer referenced by this view.
     */
    private final WeakObserver<ArrayEvent<OrderEntryLeg>> weakLegsArrayObserver = new WeakObserver<>(legsArrayObserver);
    private final EditableOrderQuantityField editableOrderQuantityField;

    private final Observer<ChangeEvent> underlyingQuoteLastObserver;

    private final WeakObserver<ChangeEvent> weakUnderlyingQuoteLastObserver;

    @Inject
    public OrderLegsSummaryView(OrderEntryController orderEntryController, SelectedSecurityController selectedSecurityController,
            OrderEntryFocusManager orderEntryFocusManager, QuoteService quoteService) {
        this.orderEntryController = orderEntryController;
        orderEntryController.getSortedLegs().addArrayObserver(weakLegsArrayObserver);

        // The title symbol follows the selected underlying security through getSymbol.
        underlyingSymbolLabel.textProperty().bind(BindingUtil.createObjectBinding(selectedSecurityController.selectedUnderlyingSecurityProperty(),
                Security::getSymbol));

        // Get the leg selection tracker
        OrderEntryLegSelectionTracker legSelectionTracker = orderEntryController.getOrderEntryLegSelectionTracker();

        // Typed text is passed to adjustOrderQuantity, which reports with its boolean result
        // whether the value was accepted.
        editableOrderQuantityField = new EditableOrderQuantityField(this::adjustOrderQuantity);
        // Disabled whenever isEditOrderProperty is true.
        editableOrderQuantityField.disableProperty().bind(orderEntryController.isEditOrderProperty());

        // Only the first row gets the editable field. Rows 2 to 4 use the three-argument
        // constructor and its read-only quantity field.
        legView1 = new OrderLegSummaryView(legSelectionTracker, orderEntryFocusManager, quoteService, editableOrderQuantityField);
        legView1.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        legView2 = new OrderLegSummaryView(legSelectionTracker, orderEntryFocusManager, quoteService);
        legView2.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        legView3 = new OrderLegSummaryView(legSelectionTracker, orderEntryFocusManager, quoteService);
        legView3.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        legView4 = new OrderLegSummaryView(legSelectionTracker, orderEntryFocusManager, quoteService);
        legView4.underlyingPriceProperty().bind(underlyingQuoteLast.getReadOnlyProperty());

        // Edit mode is on when the first row's leg is option-like or underlying-like.
        editableOrderQuantityField.editModeProperty().bind(
                BindingUtil.createObjectBinding(legView1.orderEntryLegProperty(), leg -> leg.isOptionLike() || leg.isUnderlyingLike()));

        // Track the last update of the underlying quote
        this.underlyingQuoteLastObserver = o -> {
            // Only ever should be in response to the underlying quote
            underlyingQuoteLast.set(orderEntryController.getUnderlyingQuote().getLast());
        };
        // Quotes hold only this weak wrapper; the field above keeps the real observer referenced.
        this.weakUnderlyingQuoteLastObserver = new WeakObserver<>(underlyingQuoteLastObserver);

        // Watch tracked underlying quote for the "last" price
        orderEntryController.underlyingQuoteProperty().addListener((observable, oldValue, newValue) -> {
            // Detach from the previous quote so its last-price changes no longer reach this view.
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.last, weakUnderlyingQuoteLastObserver);
            }

            if (null != newValue) {
                newValue.addObserver(Quote.Property.last, weakUnderlyingQuoteLastObserver);
                // Calling the observer directly copies the new quote's last price now, instead of
                // waiting for its next change.
                underlyingQuoteLastObserver.observe(null);
            }
        });

        // Just in case it's already tracking the quotes
        if (null != orderEntryController.getUnderlyingQuote()) {
            // A ChangeListener fires only on later changes, so a quote already present at
            // construction has to be attached and read here.
            orderEntryController.getUnderlyingQuote().addObserver(Quote.Property.last, weakUnderlyingQuoteLastObserver);
            underlyingQuoteLastObserver.observe(null);
        }

        // Fills the rows from the legs already present, since the array observer reacts only to
        // later changes.
        updateLegs();

        // Children paint in this order. The title and symbol labels come first, so the leg rows
        // draw over them where they overlap.
        getChildren().setAll(underlyingSymbolLabel, titleLabel, legView1, legView2, legView3, legView4);
        getStyleClass().add("order-legs-summary");
    }

    /**
     * Parses the text as an integer and rescales the option order to that quantity. Input that
     * does not parse, or that is zero or negative, returns false and leaves the order unchanged.
     * For example, "3" calls adjustOptionOrderToQuantity(3) and returns true, while "0" returns
     * false.
     */
    private boolean adjustOrderQuantity(String adjustmetnValueString) {
        final OptionalLong quantity = NumberFormatUtil.parseInteger(adjustmetnValueString);
        if (quantity.isEmpty() || quantity.getAsLong() <= 0) {
            return false;
        }
        orderEntryController.getOrderEntryMutationHelper().adjustOptionOrderToQuantity(quantity.getAsLong());
        return true;
    }

    private void updateLegs() {
        List<OrderEntryLeg> entryLegs = orderEntryController.getSortedLegs();
        // A null or empty list clears all four rows.
        if (null != entryLegs && !entryLegs.isEmpty()) {
            int entryLegCount = entryLegs.size();

            // For certain types of input line set visibility
            if (entryLegCount == 1 && entryLegs.get(0).isOpen()) {
                legView2.setVisible(false);
                legView3.setVisible(false);
                legView4.setVisible(false);
            } else {
                legView2.setVisible(true);
                legView3.setVisible(true);
                legView4.setVisible(true);
            }

            // Maps the leg count to row slots. For example, 2 legs fill rows 1 and 2 and set rows
            // 3 and 4 to null. Counts above four fall to default, which shows only the first four
            // legs. A count of zero never reaches this switch.
            switch (entryLegCount) {
                case 1:
                    setLegs(entryLegs.get(0), null, null, null);
                    break;
                case 2:
                    setLegs(entryLegs.get(0), entryLegs.get(1), null, null);
                    break;
                case 3:
                    setLegs(entryLegs.get(0), entryLegs.get(1), entryLegs.get(2), null);
                    break;
                default:
                    setLegs(entryLegs.get(0), entryLegs.get(1), entryLegs.get(2), entryLegs.get(3));
                    break;
            }
        } else {
            clearLegs();
        }
    }

    /**
     * A null argument clears the matching row.
     */
    private void setLegs(OrderEntryLeg entryLeg1, OrderEntryLeg entryLeg2, OrderEntryLeg entryLeg3, OrderEntryLeg entryLeg4) {
        legView1.setOrderEntryLeg(entryLeg1);
        legView2.setOrderEntryLeg(entryLeg2);
        legView3.setOrderEntryLeg(entryLeg3);
        legView4.setOrderEntryLeg(entryLeg4);
    }

    private void clearLegs() {
        legView1.setOrderEntryLeg(null);
        legView2.setOrderEntryLeg(null);
        legView3.setOrderEntryLeg(null);
        legView4.setOrderEntryLeg(null);
    }

    /**
     * The title row is LEG_SUMMARY_VIEW_HEIGHT + 5 tall, with the title at the left content edge
     * and the symbol placed at content width minus its own width. Each leg row then takes
     * LEG_SUMMARY_VIEW_HEIGHT. With content y of 0, the title row spans 0 to 30 and the rows start
     * at 30, 55, 80 and 105.
     */
    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double x = helper.contentX;
        double w = helper.contentWidth;
        double y = helper.contentY;
        double h = OrderLegSummaryView.LEG_SUMMARY_VIEW_HEIGHT + 5;

        double lw = titleLabel.prefWidth(-1);
        titleLabel.resizeRelocate(x, y + 8, lw, h);

        lw = underlyingSymbolLabel.prefWidth(-1);
        underlyingSymbolLabel.resizeRelocate(w - lw, y + 8, lw, h);
        y += h;

        // The legs fill the content width, one row each
        h = OrderLegSummaryView.LEG_SUMMARY_VIEW_HEIGHT;

        // Rows are placed whether or not they are visible, so hidden rows 2 to 4 leave their space
        // empty instead of collapsing the panel.
        legView1.resizeRelocate(x, y, w, h);
        y += h;

        legView2.resizeRelocate(x, y, w, h);
        y += h;

        legView3.resizeRelocate(x, y, w, h);
        y += h;

        legView4.resizeRelocate(x, y, w, h);
    }
}
