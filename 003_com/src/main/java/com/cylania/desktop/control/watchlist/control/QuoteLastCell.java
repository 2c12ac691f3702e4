/*
 * A table cell that shows a quote's last price through a direction label bound to its item, and
 * plays a bloom effect when the quote reports a last-direction change. An item listener moves the
 * change observer from the old quote to the new one, so only the shown quote can trigger the
 * effect.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import javafx.animation.Timeline;
import javafx.beans.value.ChangeListener;
import javafx.scene.CacheHint;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import com.cylania.javafx.control.SimpleTableCell;
import com.cylania.javafx.util.AnimationUtil;
import tasty.ui.boule.UiQuoteDirection;

public class QuoteLastCell extends SimpleTableCell<Quote> {
    private NumericDirection lastDirection;
    /**
     * Keeping the lambda in a field keeps it reachable for as long as the cell is, since the quote
     * holds only the wrapping weak observer.
     */
    private final Observer<ChangeEvent> directionObserver = event -> handleDirectionChanged(event);
    private final WeakObserver<ChangeEvent> weakDirectionObserver = new WeakObserver<>(directionObserver);

    private final Timeline timeline;
    private final FxBouleAdapter.Direction<Quote, QuoteLastCell> adapter;

    public QuoteLastCell() {
        adapter = FxBoule.directionLabel(this, UiQuoteDirection.LAST_PRICE);
        adapter.sourceProperty().bind(itemProperty());

        setCacheHint(CacheHint.SPEED);
        // The observer is removed from the old quote before being added to the new one, so a
        // reused cell never listens to two quotes.
        itemProperty().addListener((ChangeListener<Quote>) (observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.removeObserver(Quote.Property.lastDirection, weakDirectionObserver);
            }
            if (null != newValue) {
                newValue.addObserver(Quote.Property.lastDirection, weakDirectionObserver);
            }
        });
        timeline = AnimationUtil.createEffectTimeline(this, AnimationUtil.createBloom());
    }

    private void handleDirectionChanged(ChangeEvent event) {
        // Reads the direction from the cell's current item, not from the event. If the direction
        // repeats what the previous event saw, the effect plays; if it switches, it does not, and
        // the new direction is recorded either way.
        final NumericDirection newDirection = getItem().getLastDirection();
        if (lastDirection == newDirection) {
            timeline.playFromStart();
        }
        lastDirection = newDirection;
    }
}
