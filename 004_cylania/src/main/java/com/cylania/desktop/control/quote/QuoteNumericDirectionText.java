/*
 * Text control that shows a quote field and colours it by a direction read from the quote. Setting
 * the direction key or the getter schedules a resubscribe through the inherited observer.
 * Subscribe then adds a before-observer on the direction key that schedules a text refresh. Each
 * refresh reapplies the direction style, falling back to SAME whenever the base text update fails
 * or the key or getter is unset.
 */
package com.cylania.desktop.control.quote;

import com.cylania.boule.Key;
import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;

import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class QuoteNumericDirectionText extends QuoteFieldText {

    private final ObjectProperty<Key> directionKey = new SimpleObjectProperty<>(this, "direction");
    private final ObjectProperty<Function<Quote, NumericDirection>> directionGetter = new SimpleObjectProperty<>(this, "directionGetter");
    /**
     * Holds the key used by the last subscribe, so unsubscribe detaches from that key even after
     * directionKey has been changed.
     */
    private Key previousDirectionKey;

    public QuoteNumericDirectionText() {
        directionKey.addListener(scheduleResubscribeObserver);
        directionGetter.addListener(scheduleResubscribeObserver);
    }

    @Override
    protected boolean subscribe() {
        if (!super.subscribe()) {
            return false;
        }

        Quote quote = getQuote();
        Key directionKey = getDirectionKey();
        // Recorded before the null check, so a later unsubscribe sees exactly the key this call
        // used, including null.
        previousDirectionKey = directionKey;

        if (null != quote && null != directionKey) {
            quote.addBeforeObserver(directionKey, scheduleTextUpdateObserver);
            return true;
        }
        return false;
    }

    @Override
    protected boolean unsubscribe() {
        if (!super.unsubscribe()) {
            return false;
        }

        Quote quote = previousQuote;
        Key directionKey = previousDirectionKey;

        if (null != quote && null != directionKey) {
            quote.removeBeforeObserver(directionKey, scheduleTextUpdateObserver);
            return true;
        }
        return false;
    }

    @Override
    protected boolean updateText() {
        if (!super.updateText()) {
            // A failed base update resets the style to SAME rather than leaving the previous
            // quote's direction on screen.
            NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
            return false;
        }
        // Both values must be set: the key only drives refreshes, while the getter computes the
        // direction from the current quote.
        if (null == getDirectionKey() || null == getDirectionGetter()) {
            NumericDirectionHelper.updateDirection(this, NumericDirection.SAME);
        } else {
            NumericDirectionHelper.updateDirection(this, getDirectionGetter().apply(getQuote()));
        }
        return true;
    }

    public Key getDirectionKey() {
        return directionKey.get();
    }

    public ObjectProperty<Key> directionKeyProperty() {
        return directionKey;
    }

    public void setDirectionKey(Key directionKey) {
        this.directionKey.set(directionKey);
    }

    public Function<Quote, NumericDirection> getDirectionGetter() {
        return directionGetter.get();
    }

    public ObjectProperty<Function<Quote, NumericDirection>> directionGetterProperty() {
        return directionGetter;
    }

    public void setDirectionGetter(Function<Quote, NumericDirection> directionGetter) {
        this.directionGetter.set(directionGetter);
    }
}
