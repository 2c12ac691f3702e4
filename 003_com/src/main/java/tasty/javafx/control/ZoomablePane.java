/*
 * Lays out every managed child at the pane's inner size divided by the scale and draws it enlarged
 * by one shared Scale transform, so the zoomed child exactly covers the area inside the insets.
 * The transform's factors are bound to the scale property. A scale change requests layout, because
 * both the children's layout size and the pane's preferred size depend on the scale. The transform
 * is attached during layout rather than when a child is inserted, which is how children added
 * later get zoomed.
 */
package tasty.javafx.control;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Pane;
import javafx.scene.transform.Scale;

/**
 * Pane that shows its content zoomed by the scale property: each child is laid out in the
 * pane's content size divided by the scale and then scaled up to fill it, so at 1.25 a 1000 wide
 * pane gives its child 800 of layout width drawn 1000 wide. A child put in later is zoomed too.
 */
public class ZoomablePane extends Pane {
    /**
     * Layout and sizing read this through effectiveScale, while the Scale transform is bound to
     * the raw value.
     */
    private final DoubleProperty scale = new SimpleDoubleProperty(this, "scale", 1);
    /**
     * One transform shared by the children, pivoting on their top left corner.
     */
    private final Scale transform = new Scale();

    public ZoomablePane(Node node) {
        getStyleClass().add("zoomable-pane");
        transform.xProperty().bind(scale);
        transform.yProperty().bind(scale);
        scale.addListener(observable -> requestLayout());
        getChildren().add(node);
    }

    /**
     * A scale of 0 or less counts as 1.
     */
    private double effectiveScale() {
        double value = getScale();
        return value > 0 ? value : 1;
    }

    @Override
    protected void layoutChildren() {
        final double s = effectiveScale();
        final Insets insets = getInsets();
        final double w = (getWidth() - insets.getLeft() - insets.getRight()) / s;
        final double h = (getHeight() - insets.getTop() - insets.getBottom()) / s;
        for (Node child : getManagedChildren()) {
            // Layout runs many times, and the contains check keeps it from stacking the transform
            // again on the same child.
            if (!child.getTransforms().contains(transform)) {
                child.getTransforms().add(transform);
            }
            child.resizeRelocate(insets.getLeft(), insets.getTop(), w, h);
        }
    }

    @Override
    protected double computePrefWidth(double height) {
        double max = 0;
        for (Node child : getManagedChildren()) {
            // Each child's preferred width is taken unscaled, and the widest is then multiplied by
            // the scale: a child preferring 800 at scale 1.25 makes the pane prefer 1000 plus its
            // insets.
            max = Math.max(max, child.prefWidth(-1));
        }
        return max * effectiveScale() + getInsets().getLeft() + getInsets().getRight();
    }

    @Override
    protected double computePrefHeight(double width) {
        double max = 0;
        for (Node child : getManagedChildren()) {
            max = Math.max(max, child.prefHeight(-1));
        }
        return max * effectiveScale() + getInsets().getTop() + getInsets().getBottom();
    }

    public double getScale() {
        return scale.get();
    }

    public DoubleProperty scaleProperty() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale.set(scale);
    }
}
