/*
 * A region fixed at 30 pixels high holding one horizontal line, inset 5 pixels from each side at
 * mid-height; bindings keep it in place on resize, so a 200-wide view draws from x 5 to 195 at y
 * 15.
 */
package com.cylania.desktop.control;

import javafx.beans.binding.Bindings;
import javafx.scene.layout.Region;
import javafx.scene.shape.Line;

import com.cylania.javafx.util.LayoutUtil;

public class HorizontalLineView extends Region {

  private final Line line = new Line();

  public HorizontalLineView() {
    LayoutUtil.setFixedHeight(this, 30);
    line.getStyleClass().add("horizontal-line");
    line.setStartX(5);
    line.endXProperty().bind(Bindings.createDoubleBinding(() -> getWidth() - 5, widthProperty()));
    line.startYProperty().bind(Bindings.createDoubleBinding(() -> getHeight() / 2, heightProperty()));
    line.endYProperty().bind(line.startYProperty());
    getChildren().add(line);
  }
}
