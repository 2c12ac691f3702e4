/*
 * Immutable value passed from CurveProfitabilityState to whatever draws the zones. It holds the
 * source zone together with the pixel geometry and corner flags computed for it. Only
 * getExtremeCostEffect reads through to the source zone; every other getter returns a value fixed
 * at construction.
 */
package tasty.ui.orderentry.curve;

import com.cylania.profitability.ProfitabilityZone;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.CostEffect;

/**
 * A profitability zone placed on the curve: its left offset and width in pixels, and which of its
 * corners are rounded (the outer corners of a run of zones on one side of the middle line).
 */
public class CurveProfitabilityZone {
    private final ProfitabilityZone profitabilityZone;
    /**
     * Pixels from the ruler origin, as produced by StrikeRulerRange.priceToPixelOffsetByCellSize
     * for the zone's lower bound.
     */
    private final double leftOffset;
    /**
     * Never negative when built by CurveProfitabilityState, which clamps it at zero.
     */
    private final double width;
    /**
     * Each flag is true only at an outer end of a run. A credit-side zone alone in its run has
     * both top flags set.
     */
    private final boolean cornerTopLeft;
    private final boolean cornerTopRight;
    private final boolean cornerBottomLeft;
    private final boolean cornerBottomRight;

    public CurveProfitabilityZone(ProfitabilityZone profitabilityZone, double leftOffset, double width,
                                  boolean cornerTopLeft, boolean cornerTopRight,
                                  boolean cornerBottomLeft, boolean cornerBottomRight) {
        this.profitabilityZone = profitabilityZone;
        this.leftOffset = leftOffset;
        this.width = width;
        this.cornerTopLeft = cornerTopLeft;
        this.cornerTopRight = cornerTopRight;
        this.cornerBottomLeft = cornerBottomLeft;
        this.cornerBottomRight = cornerBottomRight;
    }

    public ProfitabilityZone getProfitabilityZone() {
        return profitabilityZone;
    }

    /** The effect of the zone's extreme cost; null when the zone has none. */
    public CostEffect getExtremeCostEffect() {
        // Read from the source zone on every call rather than stored, so it follows that zone's
        // current extreme cost.
        Cost extreme = profitabilityZone.getExtremeCost();
        return null == extreme ? null : extreme.getEffect();
    }

    public double getLeftOffset() {
        return leftOffset;
    }

    public double getWidth() {
        return width;
    }

    public boolean isCornerTopLeft() {
        return cornerTopLeft;
    }

    public boolean isCornerTopRight() {
        return cornerTopRight;
    }

    public boolean isCornerBottomLeft() {
        return cornerBottomLeft;
    }

    public boolean isCornerBottomRight() {
        return cornerBottomRight;
    }
}
