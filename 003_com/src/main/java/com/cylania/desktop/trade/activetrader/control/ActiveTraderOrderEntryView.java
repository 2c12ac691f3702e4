/*
 * A two-row order ticket whose sections line up under three columns of the active trader table:
 * order side, quantity, stop and limit prices, and clear and send buttons. It follows the
 * controller's current OrderEntry, moving a weak order-type observer to each new entry and
 * refreshing the side labels and pseudo-classes from the entry's first leg. Edits in the quantity
 * and limit-price fields are written directly into the current entry. The order type decides which
 * price fields are visible and whether the limit field shows "MARKET", and layoutChildren sizes
 * the price area from that visibility. Sending disables the whole region until the request
 * completes.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.util.RequestState;
import com.sun.javafx.scene.ParentHelper;
import com.sun.javafx.scene.traversal.Algorithm;
import com.sun.javafx.scene.traversal.Direction;
import com.sun.javafx.scene.traversal.ParentTraversalEngine;
import com.sun.javafx.scene.traversal.TraversalContext;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.text.Text;

import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;

public class ActiveTraderOrderEntryView extends Region {

    public static final String CSS_CLASS = "active-trader-order-entry";
    /**
     * Derived style classes; for example LABEL_CLASS is "active-trader-order-entry-label".
     */
    public static final String LABEL_CLASS = CSS_CLASS + "-label";
    public static final String TEXT_CLASS = CSS_CLASS + "-text";
    public static final String BUTTON_CLASS = CSS_CLASS + "-button";

    // so we can align to the columns
    private final SimpleTableColumn<ActiveTraderRowEntry> symbolColumn;
    /**
     * These columns are read only for their x position and width in layoutChildren.
     */
    private final SimpleTableColumn<ActiveTraderRowEntry> posWorkColumn;
    private final SimpleTableColumn<ActiveTraderRowEntry> lastColumn;

    private final ActiveTraderController controller;

    private final Label actionTitle;
    private final Label buySellText;

    private final Label quantityTitle;
    private final ActiveTraderQuantityField quantityValue;

    private final Text creditDebitText;
    private final Label stopPriceTitle;
    private final ActiveTraderStopPriceField stopPriceValue;
    private final Label limitPriceTitle;
    private final ActiveTraderLimitPriceField limitPriceValue;

    private final Button cancelButton;
    private final Button sendButton;

    /**
     * The lambda is kept in a field so it lives as long as this view; order entries are only given
     * the WeakObserver that wraps it.
     */
    private final Observer<ChangeEvent> orderTypeObserver = event -> handleOrderTypeChanged(event);
    private final WeakObserver<ChangeEvent> weakOrderTypeObserver = new WeakObserver<>(orderTypeObserver);

    public ActiveTraderOrderEntryView(SimpleTableColumn<ActiveTraderRowEntry> symbolColumn,
                                      SimpleTableColumn<ActiveTraderRowEntry> posWorkColumn,
                                      SimpleTableColumn<ActiveTraderRowEntry> lastColumn,
                                      ActiveTraderController controller) {
        this.symbolColumn = symbolColumn;
        this.posWorkColumn = posWorkColumn;
        this.lastColumn = lastColumn;
        this.controller = controller;

        actionTitle = NodeUtil.addStyleClass(new Label("ORDER"), LABEL_CLASS, LABEL_CLASS + "-order");
        buySellText = NodeUtil.addStyleClass(new Label(), LABEL_CLASS, LABEL_CLASS + "-buy-sell");


        quantityTitle = NodeUtil.addStyleClass(new Label("QTY"), LABEL_CLASS);
        quantityValue = new ActiveTraderQuantityField(controller);


        // This text is the graphic of limitPriceTitle and appears to the right of "LIMIT PRICE",
        // showing DB or CR.
        creditDebitText = NodeUtil.addStyleClass(new PlainText(), TEXT_CLASS + "-credit-debit");

        stopPriceTitle = NodeUtil.build(new Label("STOP PRICE"), l -> {
            l.setContentDisplay(ContentDisplay.RIGHT);
            l.getStyleClass().add(LABEL_CLASS);
        });
        stopPriceValue = new ActiveTraderStopPriceField(controller);

        limitPriceTitle = NodeUtil.build(new Label("LIMIT PRICE", creditDebitText), l -> {
            l.setContentDisplay(ContentDisplay.RIGHT);
            l.getStyleClass().add(LABEL_CLASS);
        });
        limitPriceValue = new ActiveTraderLimitPriceField(controller);

        // Starts as "CLR"; layoutChildren switches the text to "CLEAR" when the column is wide
        // enough.
        cancelButton = NodeUtil.addStyleClass(new ActiveTraderOrderEntryButton("CLR", IconView.with(DoughIcon.CLEAR)), BUTTON_CLASS, BUTTON_CLASS + "-clear");

        sendButton = NodeUtil.addStyleClass(new ActiveTraderOrderEntryButton("SEND", IconView.with(GlyphHalflingIcon.CHEVRON_RIGHT)), BUTTON_CLASS, BUTTON_CLASS + "-send");

        // The listener is added before the initial call, so a later replacement is also handled.
        // The initial call passes a null old value because no observer has been attached yet.
        controller.orderEntryProperty().addListener((obs, oldValue, newValue) -> handleOrderEntryChanged(oldValue, newValue));
        if (null != controller.getOrderEntry()) {
            handleOrderEntryChanged(null, controller.getOrderEntry());
        }

        // Changes made while no entry exists are dropped; they are not stored for a later entry.
        limitPriceValue.valueProperty().addListener((obs, oldValue, newValue) -> {
            OrderEntry orderEntry = controller.getOrderEntry();
            if (null == orderEntry) {
                return;
            }

            orderEntry.setLimitPrice(newValue.doubleValue());
        });

        quantityValue.quantityProperty().addListener((obs, oldValue, newValue) -> {
            OrderEntry orderEntry = controller.getOrderEntry();
            if (null == orderEntry) {
                return;
            }

            // Only the first leg's quantity is set.
            orderEntry.getFirstLeg().setQuantity(newValue.toDouble());
        });

        cancelButton.setOnAction(e -> {
            e.consume();
            controller.cancelOrderEntry();
        });

        sendButton.setOnAction(e -> {
            e.consume();

            // Disabling the region blocks a second send while the request is in flight. The region
            // is enabled again when the request completes, or when a new entry arrives.
            setDisable(true);
            RequestState requestState = controller.placeOrder();
            requestState.addCompleteListener(s -> setDisable(false));
        });

        getChildren().addAll(actionTitle, buySellText,
            quantityTitle, quantityValue,
            stopPriceTitle, stopPriceValue, limitPriceTitle, limitPriceValue,
            cancelButton, sendButton);

        // tab moves focus between the quantity and limit price fields
        ParentHelper.setTraversalEngine(this, new ParentTraversalEngine(this, new Algorithm() {
            // Tab handling only toggles between the two fields. Focus inside the quantity field
            // goes to the first child of the limit-price field, and the reverse is also true. Any
            // other node returns the view itself.
            @Override
            public Node select(Node owner, Direction dir, TraversalContext context) {
                if (owner.getParent() instanceof ActiveTraderQuantityField) {
                    return limitPriceValue.getChildrenUnmodifiable().get(0);
                }

                if (owner.getParent() instanceof ActiveTraderLimitPriceField) {
                    return quantityValue.getChildrenUnmodifiable().get(0);
                }

                return ActiveTraderOrderEntryView.this;
            }

            // A null result gives no first or last node for traversal to select in this region.
            @Override
            public Node selectFirst(TraversalContext context) {
                return null;
            }

            @Override
            public Node selectLast(TraversalContext context) {
                return null;
            }
        }));
    }

    private void handleOrderEntryChanged(OrderEntry oldValue, OrderEntry newValue) {
        if (null != oldValue) {
            // The old entry is detached so that its order-type changes no longer reach this view.
            oldValue.removeObserver(OrderEntry.Property.orderType, weakOrderTypeObserver);
        }

        if (null == newValue) {
            // Only the buy/sell text is cleared; the credit/debit text and pseudo-classes keep
            // their previous values.
            buySellText.setText(null);
        } else {
            // This allows us to read whatever the order type was, and set the
            // appropriate UI
            newValue.addObserver(OrderEntry.Property.orderType, weakOrderTypeObserver);
            // handleOrderTypeChanged never reads its event, so a null event is fine wherever it
            // reaches that method.
            weakOrderTypeObserver.observe(null);

            OrderEntryLeg firstLeg = newValue.getFirstLeg();
            Action action = firstLeg.getAction();

            // A long action shows BUY with DB, and any other action shows SELL with CR.
            buySellText.setText(action.isLong() ? "BUY" : "SELL");
            EnumPseudo.POSITION_TYPE.clearAndSet(buySellText, action.getPositionType());
            creditDebitText.setText(action.isLong() ? "DB" : "CR");
            EnumPseudo.COST_EFFECT.clearAndSet(creditDebitText, action.getCostEffect());

            // The send button carries the same position-type pseudo-class, so its style follows
            // the side of the order.
            EnumPseudo.POSITION_TYPE.clearAndSet(sendButton, action.getPositionType());

            // reenable
            setDisable(false);
        }
    }

    /**
     * The type is read from the controller's current entry, not from the event.
     */
    private void handleOrderTypeChanged(ChangeEvent event) {
        OrderEntry orderEntry = controller.getOrderEntry();
        if (null == orderEntry) {
            return;
        }

        OrderType orderType = orderEntry.getOrderType();
        if (null == orderType) {
            return;
        }

        // NET_CREDIT and NET_DEBIT are laid out the same way as LIMIT.
        switch (orderType) {
            case LIMIT:
            case NET_CREDIT:
            case NET_DEBIT:
                showLimitOnly();
                break;
            case MARKET:
                showLimitPriceMarket();
                break;
            case STOP_MARKET:
                showStopTriggerMarket();
                break;
            case STOP_LIMIT:
                showStopTriggerLimit();
                break;
            default:
                // Any other OrderType throws, so a newly supported type needs its own case here.
                throw new IllegalStateException("Unsupported: " + orderEntry);
        }

    }

    /**
     * Limit price only, editable.
     */
    private void showLimitOnly() {
        stopPriceTitle.setVisible(false);
        stopPriceValue.setVisible(false);

        limitPriceTitle.setVisible(true);
        limitPriceValue.setVisible(true);
        limitPriceValue.setDisable(false);
        // Refreshes the field's text, which a market layout may have left as "MARKET".
        limitPriceValue.updateTextFromAdapter();
    }

    private void showLimitPriceMarket() {
        stopPriceTitle.setVisible(false);
        stopPriceValue.setVisible(false);

        limitPriceTitle.setVisible(true);
        limitPriceValue.setVisible(true);
        // The field is disabled so the "MARKET" text cannot be edited.
        limitPriceValue.setDisable(true);
        limitPriceValue.setText("MARKET");

    }

    /**
     * Stop price is editable, and the limit slot shows a disabled "MARKET".
     */
    private void showStopTriggerMarket() {
        stopPriceTitle.setVisible(true);
        stopPriceValue.setVisible(true);

        limitPriceTitle.setVisible(true);
        limitPriceValue.setVisible(true);
        limitPriceValue.setDisable(true);
        limitPriceValue.setText("MARKET");
    }

    /**
     * Both stop price and limit price are shown and editable.
     */
    private void showStopTriggerLimit() {
        stopPriceTitle.setVisible(true);
        stopPriceValue.setVisible(true);

        limitPriceTitle.setVisible(true);
        limitPriceValue.setVisible(true);
        limitPriceValue.setDisable(false);
        limitPriceValue.updateTextFromAdapter();
    }

    /**
     * Two rows, each 30 high, at the top inset and 30 below it. The horizontal positions come from
     * the table columns, so the view must share the table's x origin to line up.
     */
    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();

        final double marginLeft = insets.getLeft();
        final double marginTop = insets.getTop();

        final double ROW_ONE_OFFSET = 0;
        final double ROW_TWO_OFFSET = 30;
        final double HEIGHT = 30;

        // ORDER

        double layoutX = marginLeft;
        // The order section spans from the left inset to the right edge of the symbol column.
        double width = symbolColumn.getWidth() - layoutX;

        actionTitle.resizeRelocate(
            layoutX,
            marginTop + ROW_ONE_OFFSET,
            width,
            HEIGHT
        );

        buySellText.resizeRelocate(
            layoutX,
            marginTop + ROW_TWO_OFFSET,
            width,
            HEIGHT
        );

        // QUANTITY

        final double QUANTITY_PADDING = 10;

        // Example: the position column at x 120 with width 80 gives the quantity section x 130 and
        // width 70.
        layoutX = posWorkColumn.getLayoutX() + QUANTITY_PADDING;
        width = posWorkColumn.getWidth() - QUANTITY_PADDING;

        quantityTitle.resizeRelocate(
            layoutX,
            marginTop + ROW_ONE_OFFSET,
            width,
            HEIGHT
        );

        quantityValue.resizeRelocate(
            layoutX,
            marginTop + ROW_TWO_OFFSET,
            width,
            HEIGHT
        );

        // PRICE
        layoutX = posWorkColumn.getLayoutX() + posWorkColumn.getWidth();
        // The price area spans from the right edge of the position column to the left edge of the
        // last column.
        width = lastColumn.getLayoutX() - layoutX;

        // This reads the visibility set by the show methods, so it reflects the order type seen by
        // the most recent call to handleOrderTypeChanged.
        if (stopPriceValue.isVisible() && limitPriceValue.isVisible()) {
            // Floor and ceiling together always cover the whole width. Example: width 101 gives 50
            // to the stop field and 51 to the limit field.
            double stopPriceWidth = Math.floor(width / 2);
            double limitPriceWidth = Math.ceil(width / 2);

            stopPriceTitle.resizeRelocate(
                layoutX,
                marginTop + ROW_ONE_OFFSET,
                stopPriceWidth,
                HEIGHT
            );

            stopPriceValue.resizeRelocate(
                layoutX,
                marginTop + ROW_TWO_OFFSET,
                stopPriceWidth,
                HEIGHT
            );

            layoutX += stopPriceWidth;

            limitPriceTitle.resizeRelocate(
                layoutX,
                marginTop + ROW_ONE_OFFSET,
                limitPriceWidth,
                HEIGHT
            );

            limitPriceValue.resizeRelocate(
                layoutX,
                marginTop + ROW_TWO_OFFSET,
                limitPriceWidth,
                HEIGHT
            );
        } else {
            // Here the limit field takes the whole price area; the hidden stop fields are not
            // repositioned.
            limitPriceTitle.resizeRelocate(
                layoutX,
                marginTop + ROW_ONE_OFFSET,
                width,
                HEIGHT
            );

            limitPriceValue.resizeRelocate(
                layoutX,
                marginTop + ROW_TWO_OFFSET,
                width,
                HEIGHT
            );
        }

        final double BUTTON_PADDING = 10;

        layoutX = lastColumn.getLayoutX() + BUTTON_PADDING;
        width = lastColumn.getWidth() - BUTTON_PADDING;

        // Example: a last column 95 wide gives width 85, so the text is "CLR"; 101 gives 91, so
        // "CLEAR". The button's own skin also hides its icon when the content is narrower than 60.
        if (width > 90) {
            cancelButton.setText("CLEAR");
        } else {
            cancelButton.setText("CLR");
        }

        cancelButton.resizeRelocate(
            layoutX,
            marginTop + ROW_ONE_OFFSET,
            width,
            HEIGHT
        );

        sendButton.resizeRelocate(
            layoutX,
            marginTop + ROW_TWO_OFFSET,
            width,
            HEIGHT
        );
    }

}
