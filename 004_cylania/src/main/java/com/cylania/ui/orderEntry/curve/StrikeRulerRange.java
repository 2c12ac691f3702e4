/*
 * A price axis split into equal ticks of the zoom interval, from lowestPrice to highestPrice. It
 * converts prices to tick indexes and to pixel offsets and back, clamping at both ends.
 */
package com.cylania.ui.orderEntry.curve;

import java.util.List;

public class StrikeRulerRange {
    private final double lowestPrice;
    private final double highestPrice;
    private final List<CurveTick> ticks;
    private final int stepCount;
    private final ZoomLevel zoom;

    /**
     * Fixed at construction and used as the divisor in both price/pixel conversions.
     */
    private final double priceWidth;

    public StrikeRulerRange(double lowestPrice, double highestPrice, List<CurveTick> ticks, int stepCount, ZoomLevel zoom) {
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

    public ZoomLevel getZoom() {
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
        // Example: lowest 100, interval 5, price 112 gives floor(12/5) = 2. A price of 90 gives
        // -2, which the next line clamps to 0.
        int index = (int) Math.floor((price - lowestPrice) / zoom.getInterval());
        return Math.max(0, Math.min(ticks.size() - 1, index));
    }

    public double priceToPixelOffsetByCellSize(double price, double cellSize) {
        // Assumes each tick takes exactly one cell, so the view spans tick count times cell size.
        double viewWidth = cellSize * ticks.size();
        return priceToPixelOffset(price, viewWidth);
    }

    public double priceToPixelOffset(double price, double viewWidth) {
        /**
         * x = [(price - lowestPrice) * viewWidth] / priceWidth
         */
        if (price < lowestPrice) {
            // Prices beyond either end pin to the nearest edge of the view.
            return 0;
        }
        if (price > highestPrice) {
            return viewWidth;
        }
        double adjustedPrice = price - lowestPrice;

        // Example: range 100 to 120, view width 200, price 110 gives (10 * 200) / 20 = 100 pixels.
        return (adjustedPrice * viewWidth) / priceWidth;
    }

    public double priceToPixelOffsetSnapToCellSize(double price, double cellSize, double pixelOffset) {
        // convert to pixels
        double offset = priceToPixelOffsetByCellSize(price, cellSize) + pixelOffset;
        // Snaps down to the start of a cell. Example: offset 47 with cell size 20 gives
        // floor(2.35) = 2, so 40. The extra pixelOffset is added before snapping.
        double factor = Math.floor(offset / cellSize);
        return factor * cellSize;
    }



    public double pixelOffsetToPriceByCell(double offset, double cellSize) {
        // Uses the same one-cell-per-tick width as priceToPixelOffsetByCellSize, so the two
        // conversions invert each other.
        double viewWidth = cellSize * ticks.size();
        return pixelOffsetToPrice(offset, viewWidth);
    }

    public double pixelOffsetToPrice(double offset, double viewWidth) {
        /**
         * price = (offset * priceWidth) / viewWidth + lowestPrice
         */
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
