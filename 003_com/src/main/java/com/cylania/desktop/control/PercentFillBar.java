/*
 * Draws a horizontal bar whose filled part follows a Percent value, with optional centered text
 * showing that value. The constructor installs a listener so that each value change only requests
 * a layout. layoutChildren then sizes the background rectangle to the whole region and the fill
 * rectangle to the clamped fraction of its width. A null value hides both rectangles.
 */
package com.cylania.desktop.control;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;
import javafx.scene.shape.Rectangle;

import com.cylania.util.Percent;
import com.cylania.javafx.util.NodeUtil;

public class PercentFillBar extends Region {
    public static final String CSS_CLASS = "percent-fill-bar";

    private final ObjectProperty<Percent> value = new SimpleObjectProperty<>(this, "value", null);

    private final Rectangle barArea = NodeUtil.addStyleClass(new Rectangle(), "percent-fill-bar-area");
    private final Rectangle fillArea = NodeUtil.addStyleClass(new Rectangle(), "percent-fill-bar-fill-area");
    private final Label label = NodeUtil.addStyleClass(new Label(), "percent-fill-bar-label");

    public PercentFillBar() {
        this(false);
    }

    public PercentFillBar(boolean withLabel) {
        if (withLabel) {
            // The binding depends on the value property, so the text is recomputed on every
            // change; a null Percent yields empty text.
            label.textProperty().bind(Bindings.createStringBinding(() -> {
                Percent percent = getValue();
                return null != percent ? percent.toString() : "";
            }, value));
        }
        // The label is added as a child even without text, just hidden, so the child list always
        // holds the same three nodes.
        label.setVisible(withLabel);
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(barArea, fillArea, label);
        // Geometry is not touched here; requesting a layout defers all sizing to layoutChildren.
        valueProperty().addListener((ChangeListener<Percent>) (observable, oldValue, newValue) -> {
            handleValueChanged(observable, oldValue, newValue);
        });
    }

    protected void layoutChildren() {
        final Percent value = getValue();
        // Only the rectangles are hidden; the label keeps its visibility, and when bound its text
        // is empty for null.
        if (null == value) {
            barArea.setVisible(false);
            fillArea.setVisible(false);
            return;
        }
        barArea.setVisible(true);
        fillArea.setVisible(true);
        // The fraction is clamped to the range 0 to 1, e.g. on a width of 200, decimal 0.25 fills
        // 50, 1.3 fills 200 and -0.2 fills 0.
        final double decimal = Math.max(value.getDecimal(), 0d);
        double widthPercent = Math.min(decimal, 1d);

        final double height = getHeight();
        final double width = getWidth();
        double fillWidth = width * widthPercent;

        // Rectangle is not resizable, so its size comes from setWidth and setHeight, while
        // resizeRelocate places it at the origin.
        barArea.setWidth(width);
        barArea.setHeight(height);
        barArea.resizeRelocate(0, 0, width, height);

        fillArea.setWidth(fillWidth);
        fillArea.setHeight(height);
        fillArea.resizeRelocate(0d, 0d, fillWidth, height);

        // The label spans the full bar and centers its text, so the text sits over both the filled
        // and unfilled parts.
        label.setAlignment(Pos.CENTER);
        label.resizeRelocate(0d, 0d, width, height);
    }

    protected void handleValueChanged(ObservableValue<? extends Percent> obsVal, Percent oldVal, Percent newVal) {
        requestLayout();
    }

    public ObjectProperty<Percent> valueProperty() {
        return value;
    }

    public Percent getValue() {
        return value.get();
    }

    public void setValue(Percent value) {
        this.value.set(value);
    }
}
