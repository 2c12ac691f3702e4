/*
 * A region fixed at 30 pixels high that draws a horizontal line across its middle, inset 5 pixels
 * from each side. Bindings keep the line following the region's size.
 */
package com.cylania.desktop.control;

import com.cylania.javafx.util.LayoutUtil;

import javafx.beans.binding.Bindings;
import javafx.css.StyleablePropertyFactory;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;

public class HorizontalLineView extends Region {
    private static final StyleablePropertyFactory<SimpleVerticalLabeled> CSS_FACTORY = new StyleablePropertyFactory<>(Region.getClassCssMetaData());

    private final Line line = new Line();

    public HorizontalLineView() {
        LayoutUtil.setFixedHeight(this, 30);
        line.getStyleClass().add("horizontal-line");
        line.setStartX(5);
        // End x follows the width, so a 200-pixel region gives a line from 5 to 195. End y is
        // bound to start y, which keeps the line level.
        line.endXProperty().bind(Bindings.createDoubleBinding(() -> getWidth() - 5, widthProperty()));
        line.startYProperty().bind(Bindings.createDoubleBinding(() -> getHeight() / 2, heightProperty()));
        line.endYProperty().bind(line.startYProperty());

        getChildren().add(line);
    }
}
