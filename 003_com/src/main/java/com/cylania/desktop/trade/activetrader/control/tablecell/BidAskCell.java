/*
 * Fills the bid or ask column as a quote cell; the bid and ask factories fix the side, action and
 * quote price extractor. A working-order row shows its price only when the leg's position type
 * matches the column: short for bid, long for ask. The custom skin renders only the text,
 * right-aligned and vertically centred. Hovering a tradable quote row highlights the text and sets
 * isTradable, whose listener asks the controller to preview an order for this side; leaving clears
 * the preview. Clicking the text of a quote row that has a quote starts an order at the side's
 * current price.
 */
package com.cylania.desktop.trade.activetrader.control.tablecell;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.desktop.trade.StartOrderHelper;
import com.cylania.desktop.trade.activetrader.model.ActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.QuoteActiveTraderRowEntry;
import com.cylania.desktop.trade.activetrader.model.WorkingOrderActiveTraderRowEntry;
import com.cylania.text.OrderStatusFormatter;
import com.cylania.trade.model.Action;
import com.cylania.trade.model.OrderStatusLeg;
import com.cylania.trade.model.PositionType;
import com.cylania.trade.model.Quote;
import com.cylania.ui.orderEntry.util.TradableUtil;
import com.sun.javafx.scene.control.LabeledText;

import java.util.function.ToDoubleFunction;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.geometry.Bounds;
import javafx.scene.control.Skin;
import javafx.scene.control.SkinBase;

import tasty.ui.boule.UiBouleDirectionField;
import tasty.ui.boule.UiQuoteDirection;

public class BidAskCell extends QuoteCell {

    private final ActiveTraderController activeTraderController;
    private final PositionType positionType;

    private final Action action;
    private final ToDoubleFunction<Quote> priceSupplier;

    /**
     * Only the skin sets this flag. Because listeners fire only on real changes, repeated false
     * values do not clear the preview again.
     */
    private final BooleanProperty isTradable = new SimpleBooleanProperty(this, "isTradable");


    protected BidAskCell(ActiveTraderController activeTraderController,
                      UiBouleDirectionField<Quote> quoteField,
                      PositionType positionType,
                      Action action,
                      ToDoubleFunction<Quote> priceSupplier) {
        super(quoteField);
        this.activeTraderController = activeTraderController;
        this.positionType = positionType;

        this.action = action;
        this.priceSupplier = priceSupplier;

        isTradable.addListener((observable, oldValue, newValue) -> {
            // An empty cell has no item to preview, so changes are ignored.
            if(isEmpty()) return;

            if(newValue) {
                activeTraderController.previewOrderWithOffset(
                        getItem().getUnderlyingSecurity(),
                        action,
                        quoteField.getKey(),
                        priceSupplier);
            } else {
                activeTraderController.clearPreviewMode();
            }
        });
    }

    public static BidAskCell bid(ActiveTraderController activeTraderController) {
        // The bid column pairs SHORT with Quote::getBid, and the ask column pairs LONG with
        // Quote::getAsk.
        return new BidAskCell(activeTraderController, UiQuoteDirection.BID, PositionType.SHORT, Action.BID, Quote::getBid);
    }

    public static BidAskCell ask(ActiveTraderController activeTraderController) {
        return new BidAskCell(activeTraderController, UiQuoteDirection.ASK, PositionType.LONG, Action.ASK, Quote::getAsk);
    }

    @Override
    public void updateItemEmpty() {
        // Clears the direction styling as well as the text.
        NumericDirectionHelper.clear(this);
        setText(null);
    }

    @Override
    public void updateItemWorkingOrder(WorkingOrderActiveTraderRowEntry workingRow) {
        OrderStatusLeg orderStatusLeg = workingRow.getOrderStatusLeg();
        // For example, a working leg with a long position type shows its price in the ask column
        // and leaves the bid column blank.
        if(orderStatusLeg.getPositionType() == positionType) {
            setText(OrderStatusFormatter.formatPrice(workingRow.getOrderStatus()));
        } else {
            setText(null);
        }
    }

    private void setTradable(boolean isTradable) {
        this.isTradable.set(isTradable);
    }

    /**
     * Replaces the default labeled skin with one that shows only the text.
     */
    protected Skin<?> createDefaultSkin() {
        return new CustomSkin(this);
    }

    static class CustomSkin extends SkinBase<BidAskCell> {

        final LabeledText labeledText;

        public CustomSkin(BidAskCell control) {
            super(control);

            labeledText = new LabeledText(control);
            getChildren().add(labeledText);

            // Binding keeps the displayed text in step with every setText on the cell.
            labeledText.textProperty().bind(control.textProperty());

            labeledText.hoverProperty().addListener((observable, oldValue, newValue) -> {
                // Each early exit below clears both the tradable flag and the highlight, so the
                // highlight is never shown without a preview.
                if(control.isEmpty()) {
                    control.setTradable(false);
                    labeledText.setEffect(null);
                    return;
                }

                ActiveTraderRowEntry item = control.getItem();
                if(false == item instanceof QuoteActiveTraderRowEntry) {
                    // Not tradable
                    control.setTradable(false);
                    labeledText.setEffect(null);
                    return;
                }

                Quote quote = item.getQuote().orElse(null);
                if(null == quote) {
                    control.setTradable(false);
                    labeledText.setEffect(null);
                    return;
                }

                // TradableUtil decides from the quote whether the underlying can be traded; if
                // not, no highlight or preview is shown.
                if(!TradableUtil.isUnderlyingTradable(quote)) {
                    control.setTradable(false);
                    labeledText.setEffect(null);
                    return;
                }

                // Past all checks, entering the text highlights it and starts the preview, and
                // leaving it undoes both.
                if(newValue) {
                    labeledText.setEffect(StartOrderHelper.HOVER);
                    control.setTradable(true);
                } else {
                    control.setTradable(false);
                    labeledText.setEffect(null);
                }
            });

            labeledText.setOnMouseClicked(event -> {
                if(control.isEmpty()) return;

                ActiveTraderRowEntry item = control.getItem();
                if(false == item instanceof QuoteActiveTraderRowEntry) return;

                if(!item.getQuote().isPresent()) return;

                Quote quote = item.getQuote().get();

                // The event is consumed only when an order is actually started.
                event.consume();
                // The price is read from the quote at click time through the side's supplier, so
                // the ask column passes quote.getAsk().
                control.activeTraderController.startOrderWithOffset(
                        item.getUnderlyingSecurity(),
                        control.action,
                        control.priceSupplier.applyAsDouble(quote));
            });
        }

        @Override
        protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
            Bounds layoutBounds = labeledText.getLayoutBounds();

            // Right-aligns the text: with contentX 0, content width 80 and text width 30, x is 50.
            double x = contentX + contentWidth - layoutBounds.getWidth();

            // Centres the text vertically in the content area.
            double y = contentY + ((contentHeight - layoutBounds.getHeight()) / 2);

            labeledText.relocate(x, y);
        }
    }
}
