/*
 * Draws an arrow along a polyline made from any number of x,y pairs, adding the line to the
 * arrowhead set up by ArrowPath. The head is turned to follow the last segment and placed on the
 * final point, and this is redone whenever the point list changes.
 */
package com.cylania.desktop.control;

import javafx.collections.ObservableList;
import javafx.scene.shape.Polyline;

import com.cylania.javafx.util.NodeUtil;

public class ArrowLine extends ArrowPath<Polyline>
{
    private final Polyline line;

    public static ArrowLine dashed()
    {
        ArrowLine arrowLine = new ArrowLine();
        arrowLine.setDashed(true);
        return arrowLine;
    }

    public static ArrowLine solid()
    {
        return new ArrowLine();
    }

    public ArrowLine()
    {
        line = new Polyline();
        NodeUtil.addStyleClass(line, ARROW_PATH_LINE);

        // Listening on the list itself makes both setPoints and direct edits through getPoints
        // move the head.
        lineUpdater.on(getPoints()).thenRun(this::updateLine);

        getChildren().addAll(
                line
        );
    }

    @Override
    protected Polyline getLine()
    {
        return line;
    }

    private void updateLine()
    {
        ObservableList<Double> points = getPoints();
        int pointSize = points.size();

        // Fewer than four values is not a full segment, so no direction exists. This resets only
        // the polygon's own rotate property; the angle held in endPointerRotate and the head's
        // position stay as they were.
        if (pointSize < 4)
        {
            endPointer.setRotate(0);
            return;
        }

        // The head follows the last segment, from the second-to-last point to the last one. For
        // points (0,0,30,40) the deltas are 40 and 30, and atan2 gives about 53.13 degrees.
        double yFrom = points.get(pointSize - 1);
        double xFrom = points.get(pointSize - 2);

        double yTo = points.get(pointSize - 3);
        double xTo = points.get(pointSize - 4);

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
        getPoints().setAll(points);
    }

    public ObservableList<Double> getPoints()
    {
        return line.getPoints();
    }
}
