package tasty.ui.orderentry.curve;

import java.util.List;

/**
 * Maps prices between lowestPrice and highestPrice onto a pixel axis of ticks (columns). The view
 * width is the cell size times the tick count.
 */
public class StrikeRulerRange {
    private final double lowestPrice;
    private final double highestPrice;
    private final List<CurveTick> ticks;
    private final int stepCount;
    private final CurveZoomLevel zoom;
    private final double priceWidth;

    public StrikeRulerRange(double lowestPrice, double highestPrice, List<CurveTick> ticks, int stepCount, CurveZoomLevel zoom) {
        this.lowestPrice = lowestPrice;
        this.highestPrice = highestPrice;
        this.ticks = ticks;
        this.stepCount = stepCount;
        this.zoom = zoom;
        this.priceWidth = highestPrice - lowestPrice;
    }

    public double getLowestPrice() {
        return lowestPrice;
    }

    public double getHighestPrice() {
        return highestPrice;
    }

    public List<CurveTick> getTicks() {
        return ticks;
    }

    public int getStepCount() {
        return stepCount;
    }

    public CurveZoomLevel getZoom() {
        return zoom;
    }

    /**
     * The index of the tick holding the price, clamped to the first and last tick; -1 with no
     * ticks.
     */
    public int indexOfPrice(double price) {
        if (ticks.isEmpty()) {
            return -1;
        }
        int index = (int) Math.floor((price - lowestPrice) / zoom.getInterval());
        return Math.max(0, Math.min(ticks.size() - 1, index));
    }

    public double priceToPixelOffsetByCellSize(double price, double cellSize) {
        return priceToPixelOffset(price, cellSize * ticks.size());
    }

    /**
     * x = (price - lowestPrice) * viewWidth / priceWidth, clamped to [0, viewWidth].
     */
    public double priceToPixelOffset(double price, double viewWidth) {
        if (price < lowestPrice) {
            return 0;
        }
        if (price > highestPrice) {
            return viewWidth;
        }
        return ((price - lowestPrice) * viewWidth) / priceWidth;
    }

    /** Floors the offset of the price (plus pixelOffset) to a cell edge. */
    public double priceToPixelOffsetSnapToCellSize(double price, double cellSize, double pixelOffset) {
        double offset = priceToPixelOffsetByCellSize(price, cellSize) + pixelOffset;
        return Math.floor(offset / cellSize) * cellSize;
    }

    public double pixelOffsetToPriceByCell(double offset, double cellSize) {
        return pixelOffsetToPrice(offset, cellSize * ticks.size());
    }

    /**
     * price = offset * priceWidth / viewWidth + lowestPrice, clamped into the range.
     */
    public double pixelOffsetToPrice(double offset, double viewWidth) {
        double price = (offset * priceWidth) / viewWidth + lowestPrice;
        if (price < lowestPrice) {
            return lowestPrice;
        }
        if (price > highestPrice) {
            return highestPrice;
        }
        return price;
    }
}
