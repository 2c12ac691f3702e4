/*
 * Draws two small arrow outlines for chart labels and finds the first entry in a dated list that
 * falls after a given date. Both shape builders use the shared 14-unit height and 5-unit tip
 * constants and return a new cached Path on each call. The search reads each entry's date through
 * the caller's extractor.
 */
package com.cylania.desktop.trade.util;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Function;

import javafx.scene.shape.ClosePath;
import javafx.scene.shape.HLineTo;
import javafx.scene.shape.LineTo;
import javafx.scene.shape.MoveTo;
import javafx.scene.shape.Path;
import javafx.scene.shape.PathElement;
import javafx.scene.shape.Shape;
import javafx.scene.shape.VLineTo;

public enum IndicatorUtil {
    $;

    public static final double ARROW_TIP_WIDTH = 5d;
    public static final double ARROW_HEIGHT = 14d;
    public static final double HALF_ARROW_HEIGHT = ARROW_HEIGHT / 2d;
    public static final double LEFT_ARROW_BODY_WIDTH = 10.0d;
    /**
     * The left label is 10 + 5 = 15 units wide; the right one is 70 + 5 = 75.
     */
    public static final double LEFT_ARROW_WIDTH = LEFT_ARROW_BODY_WIDTH + ARROW_TIP_WIDTH;
    public static final double RIGHT_ARROW_BODY_WIDTH = 70.0d;
    public static final double RIGHT_ARROW_WIDTH =
            RIGHT_ARROW_BODY_WIDTH + ARROW_TIP_WIDTH;

    /**
     * Traces a box from x 0 to 10, then out to a tip at (15, 7) and back to (10, 14), so the label
     * points right.
     */
    public static Shape createLeftLabelShape() {
        final Path shape = new Path();
        shape.setCache(true);

        final MoveTo moveToTopLeftPoint = new MoveTo(0, 0);
        final HLineTo lineToArrowBody = new HLineTo(LEFT_ARROW_BODY_WIDTH);
        final LineTo lineToTip = new LineTo(LEFT_ARROW_BODY_WIDTH + ARROW_TIP_WIDTH,
                HALF_ARROW_HEIGHT);
        final LineTo lineToBottomLeft = new LineTo(LEFT_ARROW_BODY_WIDTH, ARROW_HEIGHT);
        final HLineTo lineToBottomLeftPoint = new HLineTo(0);

        shape.getElements()
                .setAll(moveToTopLeftPoint,
                        lineToArrowBody,
                        lineToTip,
                        lineToBottomLeft,
                        lineToBottomLeftPoint,
                        new ClosePath());

        return shape;
    }

    /**
     * Mirror of the left label: the tip is at (0, 7) and points left, and the body runs from x 5
     * to x 75, which equals RIGHT_ARROW_WIDTH; ClosePath draws the last edge back to the tip.
     */
    public static Shape createRightLabelShape() {
        final Path shape = new Path();
        shape.setCache(true);

        final MoveTo moveToTopLeftPoint = new MoveTo(0, HALF_ARROW_HEIGHT);
        final LineTo lineToArrowBody = new LineTo(ARROW_TIP_WIDTH, 0.0d);
        final HLineTo lineToTopRight = new HLineTo(75.0d);
        final VLineTo lineToBottomRight = new VLineTo(ARROW_HEIGHT);
        final HLineTo lineToBottomArrowBody = new HLineTo(ARROW_TIP_WIDTH);

        shape.getElements()
                .setAll(moveToTopLeftPoint,
                        lineToArrowBody,
                        lineToTopRight,
                        lineToBottomRight,
                        lineToBottomArrowBody,
                        new ClosePath());

        return shape;
    }

    /**
     * Returns the index of the first entry whose date is strictly after earningsAt. Entries with a
     * null date are skipped, and a null list or no match yields indexNotFoundValue. Example: dates
     * [d1, null, d3] with d1 < earningsAt < d3 give 2.
     */
    public static <T> int findClosestExpiration(List<T> entries,
                                                Date earningsAt,
                                                int indexNotFoundValue,
                                                Function<T, Date> extractDate) {
        if (null == entries) return indexNotFoundValue;

        ListIterator<T> iter = entries.listIterator();
        while (iter.hasNext()) {
            T entry = iter.next();
            Date date = extractDate.apply(entry);
            if (null == date) continue;
            // After next(), previousIndex() is the index of the entry just read; an entry dated
            // exactly earningsAt does not match.
            if (date.after(earningsAt)) return iter.previousIndex();
        }

        return indexNotFoundValue;
    }
}
