/*
 * A table cell for a quote's last price that plays a bloom effect timeline on direction updates.
 * It observes the lastDirection property of whichever quote it currently shows. When the cell is
 * reused for another quote, the observer moves from the old quote to the new one.
 */
package com.cylania.desktop.control.watchlist.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.boule.QuoteField;
import com.cylania.javafx.boule.control.SimpleBouleTableCell;
import com.cylania.javafx.util.AnimationUtil;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import java.util.function.Function;

import javafx.animation.Timeline;
import javafx.util.Duration;

public class QuoteLastCell extends SimpleBouleTableCell<Quote, Quote> {
    public static final Duration DURATION = Duration.millis( 250 );

    /**
     * The direction seen at the previous notification; it is not cleared when the cell switches
     * quotes.
     */
    private NumericDirection lastDirection;
    /**
     * The cell keeps this strong reference and gives quotes only the weak wrapper below.
     */
    private final Observer<ChangeEvent> directionObserver = this::handleDirectionChanged;
    private final WeakObserver<ChangeEvent> weakDirectionObserver = new WeakObserver<>( directionObserver );
    private final Timeline timeline = AnimationUtil.createEffectTimeline( this, AnimationUtil.createBloom() );

    public QuoteLastCell() {
        super( QuoteField.LAST_PRICE, Function.identity() );
    }

    /**
     * The timeline restarts only when the new direction equals the one stored last time. For
     * example, if two notifications report UP in a row, the second one plays the effect, and a
     * change from UP to DOWN only records DOWN.
     */
    private void handleDirectionChanged( ChangeEvent event ) {
        NumericDirection newDirection = getItem().getLastDirection();
        if( lastDirection == newDirection ) {
            timeline.playFromStart();
        }
        lastDirection = newDirection;
    }

    @Override
    protected void updateItem( Quote newItem, boolean empty ) {
        // The old quote must be read before super.updateItem replaces the item, or its observer
        // could not be removed and it would keep firing for a cell that shows another quote.
        Quote oldItem = getItem();
        if( null != oldItem ) {
            oldItem.removeObserver( Quote.Property.lastDirection, weakDirectionObserver );
        }

        super.updateItem( newItem, empty );

        if( null != newItem ) {
            newItem.addObserver( Quote.Property.lastDirection, weakDirectionObserver );
        }
    }
}
