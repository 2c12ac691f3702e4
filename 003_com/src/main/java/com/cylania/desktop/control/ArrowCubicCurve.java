/*
 * Draws an arrow along a JavaFX cubic Bézier curve, adding the curve to the arrowhead set up by
 * ArrowPath. setPoints fills the curve's start, control and end points from a flat coordinate
 * list. Whenever the start or end moves, updateLine turns the head to follow the curve's tangent
 * at the end and moves it onto the end point. Dashing has to be applied after construction, as
 * dashed does, because the curve only exists once this constructor has run.
 */
package com.cylania.desktop.control;

import javafx.scene.shape.CubicCurve;

import com.cylania.javafx.util.NodeUtil;

public class ArrowCubicCurve extends ArrowPath<CubicCurve>
{
    private final CubicCurve line;

    public static ArrowCubicCurve dashed()
    {
        ArrowCubicCurve arrowLine = new ArrowCubicCurve();
        arrowLine.setDashed(true);
        return arrowLine;
    }

    public static ArrowCubicCurve solid()
    {
        return new ArrowCubicCurve();
    }

    public ArrowCubicCurve()
    {
        line = new CubicCurve();
        NodeUtil.addStyleClass(line, ARROW_PATH_LINE);

        // Only start and end changes trigger a head update; a call that changes only control
        // points leaves the head angle as it was.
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
    protected CubicCurve getLine()
    {
        return line;
    }

    private void updateLine()
    {
        // The head points along the vector from the second control point to the end, which is the
        // curve's tangent at the end; for example, control2 (0,50) and end (100,50) give
        // atan2(0,100) = 0 degrees, so the head points right.
        double yFrom = line.getEndY();
        double xFrom = line.getEndX();

        double yTo = line.getControlY2();
        double xTo = line.getControlX2();

        // atan2(dy, dx)
        double deltaY = yFrom - yTo;
        double deltaX = xFrom - xTo;

        double radians = Math.atan2(deltaY, deltaX);
        double degrees = Math.toDegrees(radians);

        endPointerRotate.setAngle(degrees);

        endPointer.relocate(xFrom, yFrom);
    }

    @Override
    public void setPoints(Double... points)
    {
        // With two points the control points are made up: control1 = (endX, startY) and control2 =
        // (startX, endY), which gives an S-shaped curve. For (0,0)-(100,50), control1 is (100,0)
        // and control2 is (0,50).
        if (points.length == 4)
        {
            line.setStartX(points[0]);
            line.setStartY(points[1]);
            line.setEndX(points[2]);
            line.setEndY(points[3]);

            line.setControlX1(line.getEndX());
            line.setControlY1(line.getStartY());

            line.setControlX2(line.getStartX());
            line.setControlY2(line.getEndY());
        }
        else if (points.length == 6)
        {
            line.setStartX(points[0]);
            line.setStartY(points[1]);

            line.setControlX1(points[2]);
            line.setControlY1(points[3]);
            line.setControlX2(points[2]);
            line.setControlY2(points[3]);

            line.setEndX(points[4]);
            line.setEndY(points[5]);
        }
        else if (points.length == 8)
        {
            line.setStartX(points[0]);
            line.setStartY(points[1]);

            line.setControlX1(points[2]);
            line.setControlY1(points[3]);
            line.setControlX2(points[4]);
            line.setControlY2(points[5]);

            line.setEndX(points[6]);
            line.setEndY(points[7]);
        }
        else
        {
            // Any length other than 4, 6 or 8 is rejected.
            throw new UnsupportedOperationException();
        }
    }
}
