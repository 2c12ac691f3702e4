/*
 * Immutable value object: every field is final and set once in the constructor, so an entry is
 * replaced rather than updated when the breakdown changes.
 */
package tasty.ui.position;

import com.cylania.trade.model.Cost;
import com.cylania.util.Percent;

/**
 * One security of an allocation breakdown: its value, its share of the asset type, and how
 * strongly it is drawn.
 */
public class AllocationSecurityEntry {
    private final String description;
    /**
     * Value and percent are stored as given; nothing here rejects null.
     */
    private final Cost value;
    private final Percent percent;
    /**
     * No range check is made here, so keeping alpha between 0 and 1 is up to the caller.
     */
    private final double alpha;
    private final boolean options;

    public AllocationSecurityEntry(final String description, final Cost value, final Percent percent,
                                   final double alpha, final boolean options) {
        this.description = description;
        this.value = value;
        this.percent = percent;
        this.alpha = alpha;
        this.options = options;
    }

    public String getDescription() {
        return description;
    }

    public Cost getValue() {
        return value;
    }

    public Percent getPercent() {
        return percent;
    }

    /**
     * Opacity from 0 to 1 used to draw the entry.
     */
    public double getAlpha() {
        return alpha;
    }

    /**
     * Whether options positions are part of this security's value.
     */
    public boolean hasOptions() {
        return options;
    }
}
