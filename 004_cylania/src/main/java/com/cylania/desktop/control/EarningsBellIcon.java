/*
 * Shows a bell icon only when an earnings announcement is timed before or after market hours, and
 * mirrors it horizontally for the before case. Setting the market timing property triggers the
 * update through a listener. A nested table cell shows a quote's earnings date and drives the icon
 * from the same quote. The cell reads the timing only while its text is non-empty. Only stock
 * quotes with earnings data produce a timing.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.boule.StockQuoteField;
import com.cylania.desktop.icon.DoughIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.StockQuote;
import com.cylania.trade.model.stock.Earnings;
import com.cylania.trade.model.stock.MarketTiming;
import com.cylania.util.StringUtil;

import java.util.function.Function;

import javafx.application.Platform;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;

public class EarningsBellIcon extends IconView {
    private final ObjectProperty<MarketTiming> marketTiming = new SimpleObjectProperty<>(this, "marketTiming");

    public EarningsBellIcon() {
        super(DoughIcon.BELL_CHEVRON);
        getStyleClass().add("underlying-security-indicators-earnings-bell");
        marketTiming.addListener((ChangeListener<MarketTiming>) (observable, oldValue, newValue) -> update());

        // Starts hidden because the listener runs only on a change, and the initial null timing
        // never triggers it.
        setVisible(false);
    }

    protected void update() {
        final MarketTiming timing = getMarketTiming();

        // Null, unknown and during-market timings all hide the icon.
        if (null == timing || MarketTiming.UNKNOWN == timing || MarketTiming.DURING == timing) {
            setVisible(false);
        } else {
            setVisible(true);

            if (MarketTiming.BEFORE == timing) {
                // A negative x-scale flips the icon for before-market timing. Other visible
                // timings reset the scale to 1, so an icon reused by a later update is not left
                // flipped.
                setScaleX(-1);
            } else {
                setScaleX(1);
            }
        }
    }

    public MarketTiming getMarketTiming() {
        return marketTiming.get();
    }

    public ObjectProperty<MarketTiming> marketTimingProperty() {
        return marketTiming;
    }

    public void setMarketTiming(MarketTiming marketTiming) {
        this.marketTiming.set(marketTiming);
    }

    public static class QuoteTableCell extends SimpleBouleTableCell<Quote, Quote> {
        private final EarningsBellIcon earningsBellIcon = new EarningsBellIcon();

        public QuoteTableCell() {
            super(StockQuoteField.EARNINGS_DATE, Function.identity());
            getStyleClass().add("watchlist-quote-earnings-bell-cell");
            setGraphic(earningsBellIcon);

            // Update the icon later, once the cell text has changed
            textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> Platform.runLater(() -> {
                // Empty or missing cell text clears the timing, which hides the icon whatever the
                // item holds.
                if (StringUtil.isPresent(getText())) {
                    earningsBellIcon.setMarketTiming(getMarketTiming(getItem()));
                } else {
                    earningsBellIcon.setMarketTiming(null);
                }
            }));
        }

        /**
         * Returns null for a null quote, a non-stock quote, or a stock quote without earnings;
         * otherwise it returns the earnings time of day.
         */
        public static MarketTiming getMarketTiming(Quote quote) {
            if (null == quote || false == quote instanceof StockQuote) {
                return null;
            }

            StockQuote stockQuote = (StockQuote) quote;
            Earnings earnings = stockQuote.getEarnings();
            if (null == earnings) {
                return null;
            }

            return earnings.getTimeOfDay();
        }
    }
}
