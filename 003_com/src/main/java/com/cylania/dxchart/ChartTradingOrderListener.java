/*
 * Turns trading actions made on the chart (placing, editing and cancelling orders, and closing
 * positions) into platform actions. A price pick or a bracket-order start is passed on as a
 * TwTradingChartEvent through the chart controller. Edits, cancels and position closes are first
 * matched against the held orderStatuses or positionEntries lists, and the resulting work is
 * queued on the JavaFX thread with Platform.runLater. Those three handlers do nothing unless the
 * skip-trade-confirmation flag was enabled at construction and the list they search is non-empty.
 * The lists can be replaced later through the setters, and edit and cancel failures are reported
 * through ChartTradingRequestCompleteListener.
 */
package com.cylania.dxchart;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrder;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderPriceLink;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.ChartPosition;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.api.trading.integration.ChartTradingListener;
import com.devexperts.dxchartpro.api.trading.integration.OrderEntryBlank;
import com.devexperts.dxchartpro.api.trading.modification.ChartGroupUpdateEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartOrderCancelEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartOrderGroupUpdateEvent;
import com.devexperts.dxchartpro.api.trading.modification.ChartPositionCancelEvent;
import com.cylania.boule.BouleArray;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.dxchart.swing.TradingDxUtil;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.permission.PlatformConfigurationFlag;
import com.cylania.permission.PlatformConfigurationManager;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.service.OrderEntryService;

import java.util.Collections;
import java.util.Optional;
import java.util.Set;

import javafx.application.Platform;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.common.util.CollectionUtil;
import com.cylania.util.NumberUtil;
import tasty.ui.orderstatus.WarningCancelOrderService;

/**
 * Listens for trading events from the chart. Converts and dispatches as necessary.
 */
public class ChartTradingOrderListener implements ChartTradingListener {
    private static final Logger logger = LoggerFactory.getLogger(ChartTradingOrderListener.class);

    private final TwTradingChartController chart;
    private final OrderEntryService orderEntryService;
    private final OrderEntryController orderEntryController;
    /**
     * Cancels go through this service rather than orderEntryService; see handleCancelOrder.
     */
    private WarningCancelOrderService warningCancelOrderService;

    /**
     * Both lists are read at the moment each event arrives, so a list installed through a setter
     * applies from the next request on.
     */
    private BouleArray<PositionEntry> positionEntries;
    private BouleArray<OrderStatus> orderStatuses;
    private final boolean allowSkipTradeConfirmation;

    public ChartTradingOrderListener(TwTradingChartController chart, OrderEntryService orderEntryService, OrderEntryController orderEntryController,
                                     WarningCancelOrderService warningCancelOrderService, BouleArray<PositionEntry> positionEntries, BouleArray<OrderStatus> orderStatuses,
                                     PlatformConfigurationManager platformConfigurationManager) {
        this.chart = chart;
        this.orderEntryService = orderEntryService;
        this.orderEntryController = orderEntryController;
        this.warningCancelOrderService = warningCancelOrderService;
        this.positionEntries = positionEntries;
        this.orderStatuses = orderStatuses;
        // The flag is read only once, here, so this listener does not see a later change to the
        // configuration.
        allowSkipTradeConfirmation = platformConfigurationManager.isEnabled(PlatformConfigurationFlag.ALLOW_SKIP_TRADE_CONFIRMATION);
    }

    @Override
    public void openOrderEntryRequested(OrderEntryBlank orderEntryBlank) {
        ChartOrderType orderType = orderEntryBlank.getOrderType();
        double price = orderEntryBlank.getPrice();
        OrderSide orderSide = orderEntryBlank.getOrderSide();

        // The chart's order type and side are converted to the platform's own types. Unlike the
        // edit, cancel and close handlers, this event is fired on the calling thread.
        chart.triggerTradingChartEvent(new TwTradingChartEvent.PriceSelected(this, TradingDxUtil.convert(orderType), TradingDxUtil.convert(orderSide), price));
    }

    @Override
    public void editOrderEntryRequested(ChartGroupUpdateEvent chartGroupUpdateEvent) {
        logger.debug("editOrderEntryRequested");
        // Without the flag, or with no known orders to match against, the chart edit is ignored.
        if (CollectionUtil.isEmpty(orderStatuses) || !allowSkipTradeConfirmation) {
            return;
        }
        if (chartGroupUpdateEvent instanceof ChartOrderGroupUpdateEvent orderGroupUpdate) {
            ChartOrder masterOrder = orderGroupUpdate.getMaster();
            Optional<OrderStatus> orderStatusOpt = findOrderStatus(masterOrder);
            Double limitPrice, stopPrice;
            Set<ChartOrder> protections = orderGroupUpdate.getProtections();

            // A single order with no protections takes both prices from the master. Either price
            // may be null, and handleEditOrder then leaves that price unchanged.
            if (CollectionUtil.isEmpty(protections)) {
                limitPrice = masterOrder.getLimitPrice();
                stopPrice = masterOrder.getStopPrice();
            } else if (masterOrder.getPriceLink() == ChartOrderPriceLink.TRIGGERED_STOP) {
                stopPrice = masterOrder.getStopPrice();
                limitPrice = CollectionUtil.getFirst(protections).getLimitPrice();
            } else {
                // Any other group shape is logged and dropped without changing the order.
                logger.debug("Do not know {}", orderGroupUpdate.getGroupType());
                return;
            }

            // The lookup runs on the calling thread. Only the edit itself is queued on the JavaFX
            // thread.
            orderStatusOpt.ifPresentOrElse(orderStatus ->
                    Platform.runLater(() -> handleEditOrder(orderStatus, limitPrice, stopPrice)), () ->
                    logger.warn("Failed to find orderStatus for {}", masterOrder.getId()));
        } else {
            logger.warn("Did not handle event {}", chartGroupUpdateEvent.getClass().getSimpleName());
        }
    }

    @Override
    public void cancelOrderRequested(ChartOrderCancelEvent chartOrderCancelEvent) {
        logger.debug("cancelOrderRequested");
        if (CollectionUtil.isEmpty(orderStatuses) || !allowSkipTradeConfirmation) {
            return;
        }
        ChartOrder chartOrder = chartOrderCancelEvent.getCanceledAction();
        Optional<OrderStatus> orderStatusOpt = findOrderStatus(chartOrder);
        orderStatusOpt.ifPresentOrElse(orderStatus ->
                Platform.runLater(() -> handleCancelOrder(orderStatus)), () ->
                logger.warn("Failed to find orderStatus for {}", chartOrder.getId()));
    }

    @Override
    public void cancelPositionRequested(ChartPositionCancelEvent chartPositionCancelEvent) {
        if (CollectionUtil.isEmpty(positionEntries) || !allowSkipTradeConfirmation) {
            return;
        }
        ChartPosition chartPosition = chartPositionCancelEvent.getCanceledAction();
        String positionCode = chartPosition.getPositionCode();
        // position code is "<account>;<symbol>"
        String[] parts = positionCode.split(";", -1);
        String accountNumber = parts[0];
        String symbol = parts[1];
        Security security = DXSymbolUtil.toSecurity(symbol);

        // Both the account id and the security must match. If several entries match, only the
        // first is used.
        Optional<PositionEntry> positionEntryOpt = positionEntries.stream().filter(entry ->
                accountNumber.equals(entry.getAccount().getAccountId()) && security.equals(entry.getSecurity()))
                .findFirst();
        positionEntryOpt.ifPresentOrElse(positionEntry ->
                Platform.runLater(() -> {
                    // The close request is submitted before the ClosePosition event is fired, and
                    // both steps run on the JavaFX thread.
                    handleClosePosition(positionEntry);
                    chart.triggerTradingChartEvent(new TwTradingChartEvent.ClosePosition(this, positionEntry));
                }), () -> logger.warn("Failed to find position entry for {} - {}", accountNumber, symbol));
    }

    @Override
    public void startBracketOrderRequested() {
        // This is the only chart request that is neither gated by the flag nor checked against the
        // lists.
        Platform.runLater(() -> chart.triggerTradingChartEvent(new TwTradingChartEvent.StartBracketOrder(this)));
    }

    public void setOrderStatuses(BouleArray<OrderStatus> orderStatuses) {
        this.orderStatuses = orderStatuses;
    }

    public void setPositionEntries(BouleArray<PositionEntry> positionEntries) {
        this.positionEntries = positionEntries;
    }

    private Optional<OrderStatus> findOrderStatus(ChartOrder chartOrder) {
        // The absolute value is taken so that a negative chart id still matches. For example, id
        // -42 becomes "42" and matches order number "42".
        String orderNumber = String.valueOf(Math.abs(chartOrder.getId()));
        return orderStatuses.stream().filter(entry -> orderNumber.equals(entry.getOrderNumber())).findFirst();
    }

    /**
     * Builds the replacement from the current order status and overwrites only the prices that
     * changed. If neither price changed, nothing is sent. For example, a status of limit 10.0 and
     * stop 9.0, edited to limit 10.0 and stop 8.5, sets only the stop trigger price and submits
     * the edit.
     */
    private void handleEditOrder(OrderStatus orderStatus, Double limitPrice, Double stopPrice) {
        OrderEntry replacingOrderEntry = OrderEntryUtil.createFromOrderStatus(orderStatus);
        boolean updated = false;
        if (null != limitPrice && !NumberUtil.isEqual(limitPrice, orderStatus.getLimitPrice())) {
            updated = true;
            replacingOrderEntry.setLimitPrice(limitPrice);
        }
        if (null != stopPrice && !NumberUtil.isEqual(stopPrice, orderStatus.getStopTriggerPrice())) {
            updated = true;
            replacingOrderEntry.setStopTriggerPrice(stopPrice);
        }

        if (updated) {
            orderEntryService.edit(orderStatus.getAccount(), orderStatus.getOrderNumber(), replacingOrderEntry)
                    .addCompleteListener(ChartTradingRequestCompleteListener.onEdit());
        }
    }

    private void handleClosePosition(PositionEntry positionEntry) {
        // The close API takes a list, so the single entry is wrapped.
        orderEntryController.closePositionEntries(Collections.singletonList(positionEntry));
    }

    private void handleCancelOrder(OrderStatus orderStatus) {
        // The cancel goes through the warning service, and an error result raises a notification
        // through the cancel listener.
        warningCancelOrderService.cancel(orderStatus)
                .addCompleteListener(ChartTradingRequestCompleteListener.onCancel());
    }
}
