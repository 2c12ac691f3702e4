/*
 * Shows one order status as a symbol label, a strategy label, an order number, market and trade
 * price views and a column of leg rows, all driven by the single orderStatus property. Replacing
 * that property updates the label bindings and both price views. It also retargets the state and
 * legs adapters through handleOrderStatusChanged and recomputes the futuresSpread flag, which
 * every leg cell binds to. Layout is manual: the constructor gives fixed initial sizes,
 * layoutChildren places children in a 30 px top row with 21 px secondary rows below, and
 * computePrefHeight sizes the view to the number of legs.
 */
package com.cylania.desktop.orderhistory.control;

import javax.inject.Inject;
import com.cylania.desktop.control.order.MarketOrFillPriceView;
import com.cylania.desktop.control.order.TradePriceView;
import com.cylania.desktop.control.securitypill.MiniOrderStatusLegView;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.util.SecurityEntriesUtil;

import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.NodeUtil;

/**
 * OrderStatusMessageView displays order number, strategy, symbol,
 * legs, and market and trade price for an {@link OrderStatus}.
 *
 */
public class OrderStatusMessageView extends Region {
    public static final String CSS_CLASS = "order-status-message";
    public static final String DETAIL_TEXT_CSS = "order-status-message-detail-text";

    /**
     * Used as the fixed height of each leg row and as the step between the market and trade price
     * views, so the preferred height grows in step with the leg rows.
     */
    private static final double SECONDARY_ROW_HEIGHT = 21;

    //
    // Controller
    private final Property<OrderStatus> orderStatus = new SimpleObjectProperty<>();
    /**
     * Starts with no backing array; handleOrderStatusChanged swaps in the legs of each new status,
     * and the legs pane shows this adapter's observable list.
     */
    private final ObservableListAdapter<OrderStatusLeg> legsAdapter = new ObservableListAdapter<>(null);

    //
    // Property Adapters
    private final ReadOnlyPropertyAdapter<OrderStatus, OrderStatusState> stateAdapter = new ReadOnlyPropertyAdapter<>(this, "state",
            OrderStatus.Property.state, OrderStatus::getState);

    //
    // View
    private final Label symbolLabel = NodeUtil.addStyleClass(new Label(), "order-history-symbol-label", "symbol-value");
    private final Label strategyLabel = NodeUtil.addStyleClass(new Label(), DETAIL_TEXT_CSS);
    private final Label orderNumber = NodeUtil.addStyleClass(new Label(), DETAIL_TEXT_CSS);
    private final TradePriceView tradePriceView = new TradePriceView();
    private final MarketOrFillPriceView marketPriceView;
    /**
     * True when SecurityEntriesUtil judges the legs to be a futures calendar spread; it is
     * recomputed on every status change and exposed read-only so leg views can bind to it.
     */
    protected final ReadOnlyBooleanWrapper futuresSpread = new ReadOnlyBooleanWrapper(this, "futuresSpread");

    private final SimpleCollectionPane<OrderStatusLeg, MiniOrderStatusLegView> legsCollectionPane = new SimpleCollectionPane<>();

    @Inject
    public OrderStatusMessageView(MarketOrFillPriceView marketPriceView) {
        this.marketPriceView = marketPriceView;

        //
        // Add scene graph nodes
        getChildren().addAll(symbolLabel, strategyLabel, orderNumber, tradePriceView, marketPriceView, legsCollectionPane);

        //
        // Bind fields
        symbolLabel.textProperty().bind(BindingUtil.createObjectBinding(orderStatus, this::getUnderlyingSymbol));

        orderStatus.addListener((ChangeListener<OrderStatus>) (observableValue, oldValue, newValue) -> handleOrderStatusChanged(
                observableValue, oldValue, newValue));

        strategyLabel.setAlignment(Pos.CENTER_LEFT);
        strategyLabel.textProperty().bind(BindingUtil.createObjectBinding(orderStatus, this::getStrateyText));

        orderNumber.textProperty().bind(BindingUtil.createObjectBinding(orderStatus, OrderStatusFormatter::formatOrderNumberWithComplex));
        orderNumber.setAlignment(Pos.CENTER_RIGHT);

        // Both price views follow the same property as the labels, so they always show the same
        // order.
        tradePriceView.orderProperty().bind(orderStatus);

        marketPriceView.orderStatusProperty().bind(orderStatus);

        // A null status clears the flag; because each leg cell is bound to it, existing rows
        // update without being rebuilt.
        orderStatus.addListener((ChangeListener<? super OrderStatus>) (observable, oldValue, newValue) -> {
            if(null == newValue) {
                setFuturesSpread(false);
            } else {
                setFuturesSpread(SecurityEntriesUtil.isFuturesCalendarSpread(newValue.getOrderStatusLegs()));
            }
        });

        setupLegsCollectionPane();

        // Gives children a size before the first layout pass; layoutChildren only relocates the
        // price views and never resizes the symbol label, so these sizes stay in effect.
        setupInitialChildLayout();
    }

    /**
     * Example: 3 legs give 30 + 21 * 3 + 5 = 98; 0 or 1 leg still reserves two rows, giving 30 +
     * 42 + 5 = 77.
     */
    @Override
    protected double computePrefHeight(double width) {

        OrderStatus orderStatus = this.orderStatus.getValue();

        // no status, so just return
        if(null == orderStatus) {
            // With no status only the top row is reserved.
            return 30.0;
        }

        // base height, SECONDARY_ROW_HEIGHT * number of legs (at least 2 rows), and the 5 pixels for spacing
        return 30.0 + (SECONDARY_ROW_HEIGHT * Math.max(orderStatus.getOrderStatusLegs().size(), 2)) + 5;
    }

    private void setupLegsCollectionPane() {
        legsCollectionPane.getStyleClass().add("grouped-security-pill");
        // The pane keeps the adapter's list as its items, so swapping the backing array changes
        // the rows without resetting the items.
        legsCollectionPane.setItems(legsAdapter.getObservableList());

        // Each new cell binds to the read-only view of futuresSpread, so a later change of the
        // flag reaches every row already created.
        legsCollectionPane.setCellFactory(pane -> {
            MiniOrderStatusLegView miniOrderStatusLegView = new MiniOrderStatusLegView();
            miniOrderStatusLegView.futuresSpreadProperty().bind(futuresSpreadProperty());
            return miniOrderStatusLegView;
        });

        // Must match SECONDARY_ROW_HEIGHT as used in computePrefHeight, or the rows would not fit
        // the preferred height.
        legsCollectionPane.setFixedCellSize(SECONDARY_ROW_HEIGHT);
    }

    private void setupInitialChildLayout() {

        // The symbol label keeps this 60 by 30 box, and layoutChildren shrinks its font to fit
        // that 60 px width.
        symbolLabel.resizeRelocate(0, 0, 60.0, 30.0);
        double auxLabelWidth = 105.0;
        marketPriceView.resize(auxLabelWidth, SECONDARY_ROW_HEIGHT);
        tradePriceView.resize(auxLabelWidth,SECONDARY_ROW_HEIGHT);
    }

    /**
     * Retargets the state adapter and replaces the legs array; a null status detaches the state
     * adapter and empties the leg rows.
     */
    protected void handleOrderStatusChanged(ObservableValue<? extends OrderStatus> observableValue, OrderStatus oldValue, OrderStatus newValue) {
        stateAdapter.setTargetBoule(newValue);
        if(null == newValue) {
            legsAdapter.setBouleArray(null);
        } else {
            legsAdapter.setBouleArray(newValue.getOrderStatusLegs());
        }
    }

    private String getUnderlyingSymbol(OrderStatus orderStatus) {
        return null == orderStatus ? null : orderStatus.getUnderlyingSecurity().getSymbol();
    }

    private String getStrateyText(OrderStatus orderStatus) {
        return null == orderStatus ? null : orderStatus.getStrategy();
    }

    /**
     * Returned as a writable Property so callers can bind to it; every binding and listener set up
     * in the constructor hangs off this one property.
     */
    public Property<OrderStatus> orderStatusProperty() {
        return orderStatus;
    }

    public OrderStatus getOrderStatus() {
        return orderStatus.getValue();
    }

    public void setOrderStatus(OrderStatus orderStatus) {
        this.orderStatus.setValue(orderStatus);
    }

    @Override
    protected void layoutChildren() {

        OrderStatus orderStatus = getOrderStatus();

        // With no status the children keep whatever positions they last had.
        if(null == orderStatus) {
            // nothing to do
            return;
        }

        //
        // Symbol Label
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(symbolLabel.fontProperty(), symbolLabel, symbolLabel.getWidth());

        // The strategy label gets 90 px, narrower than the 105 px the price views were given at
        // setup.
        double auxLabelWidth = 90.0;

        // if there's only 1 leg, hide the strategy label
        strategyLabel.setVisible(orderStatus.getOrderStatusLegs().size() > 1);

        //
        // Market and Trade Price
        marketPriceView.relocate(0, 30.0);
        // The trade price sits one secondary row below the market price, at y = 51.
        tradePriceView.relocate(0, 30.0 + SECONDARY_ROW_HEIGHT);

        //
        // Order Number
        double orderNumberWidth = orderNumber.prefWidth(-1);
        // Right-aligned by its preferred width: with a view 400 wide and a preferred width of 80,
        // it is placed at x = 320.
        orderNumber.resizeRelocate(getWidth() - orderNumberWidth, 0, orderNumberWidth, 30.0);

        //
        // Strategy Label and Legs
        double collectionOffset = 120.0;
        // Strategy and legs start at x = 120, leaving a 15 px gap right of the 105 px price views.
        strategyLabel.resizeRelocate(collectionOffset, 0, auxLabelWidth, 30.0);
        legsCollectionPane.relocate(collectionOffset, 30.0);
        // The legs fill the remaining width and everything below the top row; a 400 by 98 view
        // gives a 280 by 68 pane.
        legsCollectionPane.resize(getWidth() - collectionOffset, getHeight() - 30.0);
    }

    public boolean isFuturesSpread() {
        return futuresSpread.get();
    }

    /**
     * Only the read-only view is handed out, so only this class changes the flag, through
     * setFuturesSpread.
     */
    public ReadOnlyBooleanProperty futuresSpreadProperty() {
        return futuresSpread.getReadOnlyProperty();
    }

    private void setFuturesSpread(boolean futuresSpread) {
        this.futuresSpread.set(futuresSpread);
    }
}
