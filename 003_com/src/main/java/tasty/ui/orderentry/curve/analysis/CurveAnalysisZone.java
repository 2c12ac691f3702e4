/*
 * Mutable record of one curve zone, built in two steps: the constructor fixes the start point,
 * index, price, effect and break-even y, and end() later fills the end point, index and price.
 * setEndPrice can replace the end price alone, and setDensityFormatted attaches the label text for
 * the zone's probability. Until end() runs the end fields stay 0, so getWidth() returns the
 * negative of startX.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.trade.model.CostEffect;

/**
 * One run of an analysis P/L curve on the same side of break-even: where it starts and ends on
 * screen and in price, the curve points it spans (startIndex inclusive to endIndex exclusive,
 * between the start and end points), whether it is a profit (CREDIT) or a loss (DEBIT), and the
 * probability that the underlying ends in its price range.
 */
public class CurveAnalysisZone {
    private final double startX;
    private final double startY;
    private final int startIndex;
    private final double startPrice;
    private final CostEffect effect;
    private final double yOrigin;
    private double endX;
    private double endY;
    private int endIndex;
    private double endPrice;
    /**
     * Text that is already formatted; null until setDensityFormatted is called.
     */
    private String densityFormatted;

    /**
     * Package-private, so only code in this package creates and finishes zones.
     */
    CurveAnalysisZone(double startX, double startY, int startIndex, double startPrice, CostEffect effect, double yOrigin) {
        this.startX = startX;
        this.startY = startY;
        this.startIndex = startIndex;
        this.startPrice = startPrice;
        this.effect = effect;
        this.yOrigin = yOrigin;
    }

    void end(double endX, double endY, int endIndex, double endPrice) {
        this.endX = endX;
        this.endY = endY;
        this.endIndex = endIndex;
        this.endPrice = endPrice;
    }

    /**
     * Changes only the price; endX, endY and endIndex keep what end() set.
     */
    void setEndPrice(double endPrice) {
        this.endPrice = endPrice;
    }

    void setDensityFormatted(String densityFormatted) {
        this.densityFormatted = densityFormatted;
    }

    public double getStartX() {
        return startX;
    }

    public double getStartY() {
        return startY;
    }

    public int getStartIndex() {
        return startIndex;
    }

    public double getStartPrice() {
        return startPrice;
    }

    public double getEndX() {
        return endX;
    }

    public double getEndY() {
        return endY;
    }

    public int getEndIndex() {
        return endIndex;
    }

    public double getEndPrice() {
        return endPrice;
    }

    /**
     * Screen width in x units, e.g. a start of 40 and an end of 100 give 60.
     */
    public double getWidth() {
        return endX - startX;
    }

    /**
     * The y of break-even, where the zone's fill closes.
     */
    public double getYOrigin() {
        return yOrigin;
    }

    public CostEffect getEffect() {
        return effect;
    }

    public String getDensityFormatted() {
        return densityFormatted;
    }
}
