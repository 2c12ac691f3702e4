/*
 * Turns the toolbar's override choice into the lower and upper bounds of a price-slice range. Each
 * bound is a signed decimal move from the current price. The bound that None, Up or Down leaves
 * open is zero.
 */
package tasty.ui.portfolioanalysis;

/**
 * Whether the price slices of every underlying follow one range set in the toolbar instead of the
 * range each underlying sets, and which: None keeps each underlying's range; Symmetric spans
 * from minus to plus the toolbar percent; Up from no change to plus it; Down from minus it to no
 * change.
 */
public enum PriceSliceOverrideMode {
    None,
    Symmetric,
    Up,
    Down,
    ;

    /**
     * The lowest move of the range for the toolbar percent (as a decimal, e.g. 0.1).
     */
    double minDecimal(final double percentDecimal) {
        switch (this) {
            case Symmetric:
            case Down:
                // The sign of the input is dropped, so 0.1 and -0.1 both give a lower bound of
                // -0.1.
                return -Math.abs(percentDecimal);
            default:
                return 0;
        }
    }

    /**
     * Mirrors minDecimal for the upper bound; for example, Up with 0.1 spans 0 to 0.1, and Down
     * with 0.1 spans -0.1 to 0.
     */
    double maxDecimal(final double percentDecimal) {
        switch (this) {
            case Symmetric:
            case Up:
                return Math.abs(percentDecimal);
            default:
                return 0;
        }
    }
}
