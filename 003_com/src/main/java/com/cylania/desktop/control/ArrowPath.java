/*
 * Base for arrow shapes: a Group that holds a triangular end pointer, while subclasses supply the
 * line shape and decide how it is placed. The triangle's geometry is rebuilt from the arrowLength
 * and arrowBreadth properties whenever either of them changes. Subclasses register their own
 * listeners on lineUpdater, and in those listeners they set endPointerRotate's angle and relocate
 * endPointer to the line's end. The pointer is added as the first child and each subclass adds its
 * line after it, so the line is painted on top of the pointer.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.util.JavaFxLoopUpdater;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.collections.ObservableList;
import javafx.scene.Group;
import javafx.scene.shape.Polygon;
import javafx.scene.shape.Shape;
import javafx.scene.transform.Rotate;
import javafx.scene.transform.Translate;

import com.cylania.javafx.util.NodeUtil;

public abstract class ArrowPath<S extends Shape> extends Group
{
    protected static final String ARROW_PATH_LINE = "arrow-path-line";

    /**
     * Defaults give a head 12 units long and 10 wide.
     */
    private final DoubleProperty arrowLength = new SimpleDoubleProperty(this, "arrowLength", 12);
    private final DoubleProperty arrowBreadth = new SimpleDoubleProperty(this, "arrowBreadth", 10);

    /**
     * The triangle's transforms run the rotate first and the translate second, so the tip is
     * turned in place and then shifted onto the node's origin.
     */
    protected final Polygon endPointer;
    private final Translate endPointerTranslate;
    protected final Rotate endPointerRotate;

    private final JavaFxLoopUpdater arrowUpdater;
    protected final JavaFxLoopUpdater lineUpdater;

    public ArrowPath()
    {
        getStyleClass().add("arrow-path");

        endPointer = new Polygon();
        NodeUtil.addStyleClass(endPointer, "arrow-path-end-pointer");

        endPointerTranslate = new Translate();
        endPointerRotate = new Rotate();

        endPointer.getTransforms().setAll(endPointerTranslate, endPointerRotate);

        // Changes to either size property rebuild the triangle's shape.
        arrowUpdater = JavaFxLoopUpdater.createScheduleOnce();
        arrowUpdater.on(arrowBreadth)
                .on(arrowLength)
                .thenRun(this::updateArrow);

        // Left without listeners here; each subclass adds its own geometry properties to it in its
        // constructor.
        lineUpdater = JavaFxLoopUpdater.createScheduleOnce();

        // The listeners react only to later changes, so the starting shape is built here directly.
        updateArrow();

        getChildren().setAll(
                endPointer
        );
    }

    protected abstract S getLine();

    public abstract void setPoints(Double... points);

    /**
     * Builds a triangle whose tip sits at (length, breadth/2). With the defaults, the points are
     * (0,0), (12,5) and (0,10). The translate (-12,-5) moves the tip to the origin, and because
     * the rotate pivots on the tip, turning the head never moves the tip. Relocating the polygon
     * therefore puts the tip exactly on the line's end.
     */
    private void updateArrow()
    {
        double arrowLength = getArrowLength();
        double arrowBreadth = getArrowBreadth();

        double breadthRadius = arrowBreadth/2;

        Double[] points = new Double[] {
                0D,             0D,
                arrowLength,    breadthRadius,
                0D,             arrowBreadth
        };

        endPointerTranslate.setX(-arrowLength);
        endPointerTranslate.setY(-breadthRadius);
        endPointerRotate.setPivotX(arrowLength);
        endPointerRotate.setPivotY(breadthRadius);

        endPointer.getPoints().setAll(
                points
        );
    }

    /**
     * Depends on getLine, which returns null until the subclass constructor has assigned its
     * field, so this can't be called from ArrowPath's constructor.
     */
    public void setDashed(boolean flag)
    {
        ObservableList<Double> strokeDashArray = getLine().getStrokeDashArray();

        if (flag)
        {
            // Dash pattern of 4 units drawn followed by 8 units of gap.
            strokeDashArray.setAll(
                    4D,
                    8D
            );
        }
        else
        {
            strokeDashArray.clear();
        }
    }

    public double getArrowLength()
    {
        return arrowLength.get();
    }

    public DoubleProperty arrowLengthProperty()
    {
        return arrowLength;
    }

    public void setArrowLength(double arrowLength)
    {
        this.arrowLength.set(arrowLength);
    }

    public double getArrowBreadth()
    {
        return arrowBreadth.get();
    }

    public DoubleProperty arrowBreadthProperty()
    {
        return arrowBreadth;
    }

    public void setArrowBreadth(double arrowBreadth)
    {
        this.arrowBreadth.set(arrowBreadth);
    }
}
