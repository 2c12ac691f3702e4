/*
 * Draws an arrow along a JavaFX quadratic Bézier curve, adding the curve to the arrowhead set up
 * by ArrowPath. setPoints fills the start, the single control point and the end from a flat
 * coordinate list. Whenever the start or end moves, updateLine turns the head and places it on the
 * end point. Dashing has to be applied after construction, as dashed does, because the curve only
 * exists once this constructor has run.
 */
package com.cylania.desktop.control;

import javafx.scene.shape.QuadCurve;

import com.cylania.javafx.util.NodeUtil;

public class ArrowQuadCurve extends ArrowPath<QuadCurve>
{
    private final QuadCurve line;

    public static ArrowQuadCurve dashed()
    {
        ArrowQuadCurve arrowLine = new ArrowQuadCurve();
        arrowLine.setDashed(true);
        return arrowLine;
    }

    public static ArrowQuadCurve solid()
    {
        return new ArrowQuadCurve();
    }

    public ArrowQuadCurve()
    {
        line = new QuadCurve();
        NodeUtil.addStyleClass(line, ARROW_PATH_LINE);

        // Only start and end changes trigger a head update; changing only the control point leaves
        // the angle as it was.
        lineUpdater.on(line.startXProperty())
                .on(line.startYProperty())
                .on(line.endXProperty())
                .on(line.endYProperty())
                .thenRun(this::updateLine);

        getChildren().addAll(
                line
        );
    }

    @Override
    protected QuadCurve getLine()
    {
        return line;
    }

    /**
     * Aims the head from the single control point toward the end (or from the start when the control
     * point coincides with the end), matching the curve's tangent at the end.
     */
    private void updateLine()
    {
        double yFrom = line.getEndY();
        double xFrom = line.getEndX();

        double yTo = line.getControlY();
        double xTo = line.getControlX();

        // atan2(dy, dx)
        double deltaY = yFrom - yTo;
        double deltaX = xFrom - xTo;

        // For example, setPoints(10,0,10,80) puts the control point at (10,80), the same as the
        // end, so the direction falls back to start: deltaY 80, deltaX 0, giving 90 degrees, with
        // the head pointing down.
        if (deltaY == 0 && deltaX == 0)
        {
            deltaY = yFrom - line.getStartY();
            deltaX = xFrom - line.getStartX();
        }

        double radians = Math.atan2(deltaY, deltaX);
        double degrees = Math.toDegrees(radians);

        endPointerRotate.setAngle(degrees);

        endPointer.relocate(xFrom, yFrom);
    }

    @Override
    public void setPoints(Double... points)
    {
        // With two points the control point is made up as (startX, endY), which bends the curve
        // into an L-like arc. For (0,0)-(100,50) the control point is (0,50), so the head ends up
        // at 0 degrees.
        if (points.length == 4)
        {
            line.setStartX(points[0]);
            line.setStartY(points[1]);
            line.setEndX(points[2]);
            line.setEndY(points[3]);

            line.setControlX(line.getStartX());
            line.setControlY(line.getEndY());
        }
        else if (points.length == 6)
        {
            line.setStartX(points[0]);
            line.setStartY(points[1]);

            line.setControlX(points[2]);
            line.setControlY(points[3]);

            line.setEndX(points[4]);
            line.setEndY(points[5]);
        }
        else
        {
            // Any length other than 4 or 6 is rejected.
            throw new UnsupportedOperationException();
        }
    }
}
