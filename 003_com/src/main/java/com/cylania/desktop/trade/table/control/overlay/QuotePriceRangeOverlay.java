/*
 * Shows a narrow vertical bar beside the strike column spanning the quote price range of one
 * expiration. Market change events only schedule a throttle, which later runs updateRange; that
 * asks QuotePriceRangeState for a range from the expiration's underlying quote and expiration.
 * When the request completes, the bar is hidden on error or a null range, or otherwise styled by
 * the range mode and stretched between the Y offsets of the low and high prices.
 */
package com.cylania.desktop.trade.table.control.overlay;

import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.table.OptionChainTableView;
import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.table.control.OptionExpirationOverlay;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.trade.model.QuotePriceRange;
import com.cylania.ui.orderEntry.MarketChangedEvent;
import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import com.cylania.util.WrappedRequestState;

import dagger.assisted.Assisted;
import dagger.assisted.AssistedInject;

import javafx.scene.layout.Region;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.Throttle;
import tasty.ui.orderentry.table.ProTableExpirationEntry;

public class QuotePriceRangeOverlay extends Region {

    public static final String CSS_CLASS = "order-entry-table-quote-price-range";

    private final OptionExpirationOverlay expirationOverlay;
    private final QuotePriceRangeState quotePriceRangeState;

    /**
     * Market events can arrive in bursts; routing them through the throttle limits how often a new
     * range request is made.
     */
    private final Throttle updater = JavaFxRunLoop.createThrottle(33, this::updateRange);
    /**
     * The tracker receives only a weak wrapper, so this field holds the strong reference.
     */
    private final Observer<MarketChangedEvent> marketObserver = event -> updater.schedule();

    private final ProTableController proTableController;

    @AssistedInject
    public QuotePriceRangeOverlay(@Assisted OptionChainTableView tableView,
                                  @Assisted OptionExpirationOverlay expirationOverlay,
                                  ProTableController proTableController,
                                  QuotePriceRangeState quotePriceRangeState,
                                  MarketChangedTracker marketChangedTracker) {
        this.proTableController = proTableController;
        getStyleClass().add(CSS_CLASS);

        this.expirationOverlay = expirationOverlay;
        this.quotePriceRangeState = quotePriceRangeState;

        marketChangedTracker.addObserver(new WeakObserver<>(marketObserver));

        // A first update is scheduled so the bar appears without waiting for a market event.
        updater.schedule();

        setWidth(16);
        layoutXProperty().bind(tableView.getStrikeColumn().layoutXTickMarksStartProperty());
    }

    public void updateRange() {
        ProTableExpirationEntry expirationEntry = expirationOverlay.getExpirationEntry();
        WrappedRequestState<QuotePriceRange> requestState = quotePriceRangeState.calculateRange(
                expirationEntry.getUnderlyingQuote(), expirationEntry.getExpiration());
        requestState.addCompleteListener(rs -> {
            if (requestState.isError()) {
                setVisible(false);
                return;
            }

            QuotePriceRange range = requestState.getValue();
            if (null == range) {
                setVisible(false);
            } else {
                setVisible(true);

                EnumPseudo.PRICE_RANGE_OVERLAY_MODE.clearAndSet(this, range.getMode());

                double initialTopY = expirationOverlay.calcOffsetY(range.getLow());
                // Only the low offset is clamped: an infinite value becomes 0, while the high
                // offset is used as is.
                double topY = Double.isInfinite(initialTopY) ? 0 : initialTopY;

                double bottomY = expirationOverlay.calcOffsetY(range.getHigh());

                // Ascending strikes put low above high, so low at 40 and high at 100 give layoutY
                // 40 and height 60; descending maps low to 100 and high to 40, again giving
                // layoutY 40 and height 60.
                if (!proTableController.isStrikePricesAscending()) {
                    setLayoutY(bottomY);
                    setHeight(topY - bottomY);
                } else {
                    setLayoutY(topY);
                    setHeight(bottomY - topY);
                }
            }
        });
    }
}
