/*
 * Tracks one numeric Quote property and whether it last moved up or down, publishing both through
 * the quote's change events. setCurrent fires the value event and then works out the direction
 * against the stored previous value. It fires the direction event, and only then stores the new
 * value as previous.
 */
package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.TearDownable;

public class NumericDirectionTracker implements TearDownable {

    protected Quote quote;
    private final Quote.Property property, directionProperty;

    /**
     * Both start as NaN, and any comparison with NaN is false, so the first value set gives SAME
     * in determineDirection, which keeps the stored SAME.
     */
    private double current = Double.NaN, previous = Double.NaN;
    private NumericDirection direction = NumericDirection.SAME;

    public NumericDirectionTracker(Quote quote, Quote.Property property, Quote.Property directionProperty) {
        this.quote = quote;
        this.property = property;
        this.directionProperty = directionProperty;

        quote.registerForTearDown(this);
    }

    @Override
    public void tearDown() {
        // After this the quote is null, so setCurrent and setDirection must not be called again.
        quote = null;
    }

    public NumericDirection determineDirection() {
        NumericDirection direction = NumericDirection.SAME;

        if (Double.isNaN(previous)) {
            direction = NumericDirection.SAME;
        }

        if (current > previous) {
            direction = NumericDirection.UP;
        }

        if (current < previous) {
            direction = NumericDirection.DOWN;
        }

        // Equal values and a NaN previous both land here, so the last real move persists. For
        // example, previous 10 then current 12 gives UP, and UP stays until a lower value arrives.
        if (direction == NumericDirection.SAME) {
            // then keep what we just had
            return getDirection();
        }

        return direction;
    }

    /**
     * The current quote. For example, getBid() could refer to this
     *
     * @return  The current quote
     */
    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        if (current != getCurrent()) {
            ChangeEvent event = quote.willTrigger(property, this.current, current);
            this.current = current;
            quote.trigger(event);

            // force an update for the direction. The last value has not been updated yet so this
            // compares against the old last value
            determineDirection();
            handleDirectionChanged(determineDirection());

            // and now update!
            setLast(current);
        }
    }

    public double getLast() {
        return previous;
    }

    public void setLast(double last) {
        this.previous = last;
    }

    public NumericDirection getDirection() {
        return direction;
    }

    protected void handleDirectionChanged(NumericDirection direction) {
        setDirection(direction);
    }

    protected void setDirection(NumericDirection direction) {
        ChangeEvent changeEvent = quote.willTrigger(directionProperty, this.direction, direction);
        this.direction = direction;
        quote.trigger(changeEvent);
    }
}
