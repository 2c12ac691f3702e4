/*
 * Quote pill with a tick icon at its right edge that follows the quote's last direction. When the
 * quote changes, the weak observer moves from the old quote to the new one and the icon refreshes
 * at once; later lastDirection notifications from the quote refresh it again. Layout runs the base
 * pill layout first, then narrows the node styled quote-pill-last-price so it stops before the
 * icon.
 */
package com.cylania.desktop.control.securitypill;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.control.quote.QuoteTickIcon;
import com.cylania.desktop.control.quote.model.PositionHelper;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.geometry.VPos;
import javafx.scene.Node;

import javax.inject.Provider;

public class QuotePillIconView extends QuotePillView {

    private final QuoteTickIcon quoteTickIcon;

    private final Observer lastDirectionChangedObserver = event -> lastDirectionChanged();
    /**
     * This field holds the observer strongly while quotes get only the weak wrapper, so a quote
     * does not keep this view alive.
     */
    private final WeakObserver<ChangeEvent> weakLastDirectionObserver = new WeakObserver<>(lastDirectionChangedObserver);

    public QuotePillIconView(Provider<PositionHelper> quotePositionHelperProvider) {
        super(quotePositionHelperProvider);

        quoteTickIcon = new QuoteTickIcon();
        quoteTickIcon.getStyleClass().add("quote-pill-last-icon");
        quoteTickIcon.setTextOrigin(VPos.TOP);

        getChildren().addAll(quoteTickIcon);

        quoteProperty().addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) removeQuoteObservers(oldValue);
            if (null != newValue) addQuoteObservers(newValue);
            // Runs on every swap, to null as well, so the icon never keeps the previous quote's
            // direction.
            lastDirectionChanged();
        });
    }

    /**
     * The base lays out the pill; the last price then ends 5 short of the icon at the right edge.
     */
    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        double height = getHeight();

        double iconWidth = quoteTickIcon.prefWidth(-1);
        // A 12-wide icon in a 100-wide pill starts at x=83 and is centered vertically.
        double iconX = getWidth() - iconWidth - 5;
        double iconHeight = quoteTickIcon.prefHeight(-1);
        quoteTickIcon.resizeRelocate(iconX, (height - iconHeight) / 2, iconWidth, iconHeight);

        Node lastPriceText = lookup(".quote-pill-last-price");
        // The price text ends 5 short of the icon so it never overlaps it.
        double lastX = lastPriceText.getLayoutX();
        // Continuing that example, a price at x=40 gets width 83 - 5 - 40 = 38.
        double lastWrappingWidth = iconX - 5 - lastX;
        lastPriceText.resizeRelocate(lastX, lastPriceText.getLayoutY(), lastWrappingWidth, lastPriceText.getLayoutBounds().getHeight());
    }

    private void addQuoteObservers(Quote quote) {
        quote.addObserver(Quote.Property.lastDirection, weakLastDirectionObserver);
    }

    private void removeQuoteObservers(Quote quote) {
        quote.removeObserver(Quote.Property.lastDirection, weakLastDirectionObserver);
    }

    protected void lastDirectionChanged() {
        if (null == getQuote()) {
            // With no quote the icon is reset to SAME through the helper.
            NumericDirectionHelper.updateDirection(quoteTickIcon, NumericDirection.SAME);
            return;
        }

        quoteTickIcon.setDirection(getQuote().getLastDirection());
    }
}
