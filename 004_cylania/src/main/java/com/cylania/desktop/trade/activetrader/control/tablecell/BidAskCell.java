/*
 * Quote cell for the bid or ask column. The bid() and ask() factories pair a quote field, a
 * position type, an action and a price accessor. Clicking a quote row asks the controller to start
 * an order at that column's current price. Hovering over a tradable quote sets isTradable, and the
 * listener on isTradable starts or clears an order preview in the controller. Working order rows
 * show the order's price only in the column whose position type matches the leg: SHORT in bid and
 * LONG in ask.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.StockOrderStartable;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.util.TradableUtil;

import java.util.function.ToDoubleFunction;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;

public class BidAskCell extends QuoteCell {
    private final PositionType positionType;
    private final Action action;
    private final ToDoubleFunction<Quote> priceSupplier;

    /**
     * Becomes true only while the pointer is over a tradable quote row. Its change listener calls
     * the controller for previews, so repeated equal values send nothing.
     */
    private final BooleanProperty isTradable = new SimpleBooleanProperty(this, "isTradable");

    protected BidAskCell(ActiveTraderController activeTraderController,
                         BouleField<Quote> quoteField,
                         PositionType positionType,
                         Action action,
                         ToDoubleFunction<Quote> priceSupplier) {
        super(quoteField);
        this.positionType = positionType;
        this.action = action;
        this.priceSupplier = priceSupplier;

        // The event is consumed and the order started only for a non-empty quote row whose quote
        // is present. Other clicks pass through untouched.
        setOnMouseClicked(event -> {
            if (isEmpty()) {
                return;
            }
            ActiveTraderRowEntry item = getItem();
            if (false == item instanceof QuoteActiveTraderRowEntry) {
                return;
            }
            if (!item.getQuote().isPresent()) {
                return;
            }
            Quote quote = (Quote) item.getQuote().get();
            event.consume();
            // priceSupplier reads the bid or the ask from the quote, depending on which factory
            // built this cell.
            activeTraderController.startOrderWithOffset(
                    item.getUnderlyingSecurity(),
                    action, priceSupplier.applyAsDouble(quote));
        });
        // Every non-tradable case removes the hover effect and clears isTradable. Only hovering
        // into a row whose underlying is tradable sets the effect and isTradable.
        hoverProperty().addListener((o, p0, p1) -> {
            Node effectTarget = getChildren().get(0);
            if (isEmpty()) {
                setTradable(false);
                effectTarget.setEffect(null);
                return;
            }

            ActiveTraderRowEntry item = getItem();
            if (false == item instanceof QuoteActiveTraderRowEntry) {
                setTradable(false);
                effectTarget.setEffect(null);
                return;
            }
            Quote quote = (Quote) item.getQuote().orElse(null);
            if (null == quote) {
                setTradable(false);
                effectTarget.setEffect(null);
                return;
            }

            if (false == TradableUtil.isUnderlyingTradable(quote)) {
                setTradable(false);
                effectTarget.setEffect(null);
                return;
            }

            if (p1) {
                effectTarget.setEffect(StockOrderStartable.HOVER);
                setTradable(true);
            } else {
                setTradable(false);
                effectTarget.setEffect(null);
            }

        });
        isTradable.addListener((o, p0, p1) -> {
            if (isEmpty()) {
                return;
            }

            // The preview receives the price accessor itself rather than a price, along with the
            // quote field key.
            if (p1) {
                activeTraderController.previewOrderWithOffset(
                        ((ActiveTraderRowEntry) getItem()).getUnderlyingSecurity(),
                        action, quoteField.getKey(), priceSupplier);
            } else {
                activeTraderController.clearPreviewMode();
            }
        });
    }

    /**
     * Bid column: QuoteField.BID, SHORT legs, Action.BID and the quote's bid.
     */
    public static BidAskCell bid(ActiveTraderController activeTraderController) {
        return new BidAskCell(activeTraderController, QuoteField.BID,
                PositionType.SHORT, Action.BID, Quote::getBid);
    }

    /**
     * Ask column: QuoteField.ASK, LONG legs, Action.ASK and the quote's ask.
     */
    public static BidAskCell ask(ActiveTraderController activeTraderController) {
        return new BidAskCell(activeTraderController, QuoteField.ASK,
                PositionType.LONG, Action.ASK, Quote::getAsk);
    }

    @Override
    public void updateItemEmpty() {
        // Clears any direction styling left from an earlier row before blanking the text.
        NumericDirectionHelper.clear(this);
        setText(null);
    }

    @Override
    public void updateItemWorkingOrder(WorkingOrderActiveTraderRowEntry workingRow) {
        OrderStatusLeg orderStatusLeg = workingRow.getOrderStatusLeg();
        // A working order appears in only one of the two columns. For example, a LONG leg shows
        // its formatted price in the ask cell and leaves the bid cell blank.
        if (orderStatusLeg.getPositionType() == positionType) {
            setText(OrderStatusFormatter.formatPrice(workingRow.getOrderStatus()));
        } else {
            setText(null);
        }
    }

    private boolean isTradable() {
        return isTradable.get();
    }

    private BooleanProperty isTradableProperty() {
        return isTradable;
    }

    private void setTradable(boolean isTradable) {
        this.isTradable.set(isTradable);
    }
}
