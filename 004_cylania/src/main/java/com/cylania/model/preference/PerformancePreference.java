/*
 * Holds performance settings under the container named performance: an animate flag defaulting to
 * true and a quoteUpdateInterval integer defaulting to 1000, each read and written through its
 * field.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class PerformancePreference extends BaseNestedPreference {

    public enum Property implements Key {
        quoteUpdateInterval,
        animate;
    }

    public PerformancePreference(NestedField parent) {
        super(parent, "performance");
    }

    private final BooleanField animate = new BooleanField(this, Property.animate, true);

    public boolean getAnimate() {
        return this.animate.getValue();
    }

    /**
     * Takes a primitive boolean, so this setter never passes null, unlike setQuoteUpdateInterval,
     * which takes a boxed Integer.
     */
    public void setAnimate(boolean flag) {
        this.animate.setValue(flag);
    }

    private final IntegerField quoteUpdateInterval = new IntegerField(this, Property.quoteUpdateInterval, 1000);

    public int getQuoteUpdateInterval() {
        return this.quoteUpdateInterval.getValue();
    }

    public void setQuoteUpdateInterval(Integer number) {
        this.quoteUpdateInterval.setValue(number);
    }
}
