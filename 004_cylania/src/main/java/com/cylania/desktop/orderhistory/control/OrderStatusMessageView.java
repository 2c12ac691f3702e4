/*
 * Region that shows one order status as a compact message. Symbol, strategy and order number sit
 * on a 30-pixel top row, market and trade prices sit below, and the legs are listed in a pane to
 * the right of the prices. The orderStatus property drives everything: label bindings, the bound
 * price views, and a listener that retargets the state and legs adapters. Children are placed by
 * hand in layoutChildren at fixed offsets, and the preferred height grows with the number of legs.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.control.securitypill.MiniOrderStatusLegView;
import com.cylania.desktop.messagecenter.MessageDateTimeFormatter;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.BindingUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.OrderStatusState;

import javafx.beans.property.Property;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

public class OrderStatusMessageView extends Region {
    public static final String CSS_CLASS = "order-status-message";
    public static final String DETAIL_TEXT_CSS = "order-status-message-detail-text";

    /**
     * The height of each leg row, which is also used for the two price rows so they line up with
     * the legs.
     */
    private static final double SECONDARY_ROW_HEIGHT = 25;

    private final Property<OrderStatus> orderStatus = new SimpleObjectProperty<>();

    /**
     * Starts with no source; handleOrderStatusChanged feeds it the legs of the current status, and
     * the collection pane displays its observable list.
     */
    private final ObservableListAdapter<OrderStatusLeg> legsAdapter = new ObservableListAdapter<>(null);
    /**
     * Tracks the state property of whichever status is current, and is retargeted every time the
     * status changes.
     */
    private final ReadOnlyPropertyAdapter<OrderStatus, OrderStatusState> stateAdapter = new
            ReadOnlyPropertyAdapter<>(this, "state", OrderStatus.Property.state, OrderStatus::getState);

    private final Label symbolLabel = NodeUtil.addStyleClass(new Label(), "order-history-symbol-label", "symbol-value");
    private final Label strategyLabel = NodeUtil.addStyleClass(new Label(), DETAIL_TEXT_CSS);
    private final Label orderNumber = NodeUtil.addStyleClass(new Label(), DETAIL_TEXT_CSS);

    private final TradePriceView tradePriceView = new TradePriceView();
    private final MarketOrFillPriceView marketPriceView = new MarketOrFillPriceView();

    private final SimpleCollectionPane<OrderStatusLeg, MiniOrderStatusLegView>
            legsCollectionPane = new SimpleCollectionPane<>();

    public OrderStatusMessageView() {
        getChildren().addAll(symbolLabel, strategyLabel, orderNumber, tradePriceView, marketPriceView,
                legsCollectionPane);

        symbolLabel.textProperty().bind(BindingUtil.createObjectBinding(orderStatus, this::getUnderlyingSymbol));

        orderStatus.addListener((ObservableValue<? extends OrderStatus> observable, OrderStatus oldValue,
                OrderStatus newValue) -> handleOrderStatusChanged(observable, oldValue, newValue));

        strategyLabel.setAlignment(Pos.CENTER_LEFT);
        strategyLabel.textProperty().bind(BindingUtil.createObjectBinding(orderStatus, this::getStrateyText));
        orderNumber.textProperty().bind(BindingUtil.createObjectBinding(orderStatus,
                OrderStatusFormatter::formatOrderNumber));
        orderNumber.setAlignment(Pos.CENTER_RIGHT);

        tradePriceView.orderStatusProperty().bind(orderStatus);
        marketPriceView.orderStatusProperty().bind(orderStatus);

        setupLegsCollectionPane();

        setupInitialChildLayout();
    }

    @Override
    protected double computePrefHeight(double width) {
        OrderStatus status = orderStatus.getValue();
        if (null == status) {
            return 30D;
        }

        // At least two rows are reserved, enough for the price views at y=30 and y=55. For
        // example, one leg gives 30 + 25*2 + 5 = 85, and three legs give 30 + 75 + 5 = 110.
        int legCount = status.getOrderStatusLegs().size();
        return 30 + SECONDARY_ROW_HEIGHT * Math.max(legCount, 2) + 5;
    }

    private void setupLegsCollectionPane() {
        legsCollectionPane.setItems(legsAdapter.getObservableList());
        legsCollectionPane.setCellFactory(p -> new MiniOrderStatusLegView());
        // A fixed cell size keeps each leg at exactly SECONDARY_ROW_HEIGHT, which matches the
        // height budget in computePrefHeight.
        legsCollectionPane.setFixedCellSize(SECONDARY_ROW_HEIGHT);
    }

    private void setupInitialChildLayout() {
        // The symbol label is placed once here at 60x30 in the top-left corner, and layoutChildren
        // never moves it.
        symbolLabel.resizeRelocate(0, 0, 60D, 30D);

        double auxLabelWidth = 105D;
        // We force it so it won't get preferred sized before the text is bound
        // ...then they'll get relocated to the correct location in layoutChildren
        marketPriceView.resize(auxLabelWidth, SECONDARY_ROW_HEIGHT);
        tradePriceView.resize(auxLabelWidth, SECONDARY_ROW_HEIGHT);
    }
    
    protected void handleOrderStatusChanged(ObservableValue<? extends OrderStatus> observableValue,
            OrderStatus oldValue, OrderStatus newValue) {

        // A null status detaches both adapters, which empties the legs pane.
        stateAdapter.setTargetBoule(newValue);

        if (null == newValue) {
            legsAdapter.setBouleArray(null);
        } else {
            legsAdapter.setBouleArray(newValue.getOrderStatusLegs());
        }
    }

    private String getUnderlyingSymbol(OrderStatus status) {
        return null == status ? null : status.getUnderlyingSecurity().getSymbol();
    }

    private String getDateString(OrderStatus status) {
        if (null == status) {
            return null;
        }
        return MessageDateTimeFormatter.format(status.getReceivedAt());
    }

    private String getStrateyText(OrderStatus status) {
        return null == status ? null : status.getStrategy();
    }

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
        // Without a status nothing is repositioned, and the children keep their last bounds.
        if (null == orderStatus) {
            return;
        }
        double preferredPriceWidth = 90D;

        // The strategy is shown only for orders with more than one leg.
        strategyLabel.setVisible(orderStatus.getOrderStatusLegs().size() > 1);
        // Row 1: Symbol, Strategy (if more than one leg), and Order Number
        // Below it: Market Price, then Trade Price

        marketPriceView.relocate(0, 30D);
        tradePriceView.relocate(0, 55D);

        double orderNumberWidth = orderNumber.prefWidth(-1);
        // The order number is right-aligned at its preferred width; for example, a width of 400
        // with a preferred width of 70 places it at x=330.
        orderNumber.resizeRelocate(getWidth() - orderNumberWidth, 0, orderNumberWidth, 30D);

        // The legs column starts at x=120, just right of the 105-wide price views, and takes all
        // remaining width and the height below the top row.
        double collectionOffset = 120D;
        strategyLabel.resizeRelocate(collectionOffset, 0, preferredPriceWidth, 30D);
        legsCollectionPane.relocate(collectionOffset, 30D);
        legsCollectionPane.resize(getWidth() - collectionOffset, getHeight() - 30D);
    }
}
