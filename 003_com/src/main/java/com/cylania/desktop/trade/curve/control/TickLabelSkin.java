/*
 * Skin that centers the label's text and draws horizontal lines at mid-height on both sides of it,
 * from the left edge to just before the text and from just after it to the right edge; with no
 * text the two lines meet in the middle.
 */
package com.cylania.desktop.trade.curve.control;

import com.sun.javafx.scene.control.LabeledText;

import javafx.geometry.Bounds;
import javafx.scene.control.Label;
import javafx.scene.control.SkinBase;
import javafx.scene.shape.Line;

import com.cylania.javafx.util.NodeUtil;

class TickLabelSkin extends SkinBase<Label> {
  private static final String LINE_CSS = "trade-curve-tick-column-strike-label-x-axis";

  private final LabeledText text;
  private final Line leftLine = NodeUtil.addStyleClass(new Line(), LINE_CSS);
  private final Line rightLine = NodeUtil.addStyleClass(new Line(), LINE_CSS);

  public TickLabelSkin(Label control) {
    super(control);

    text = new LabeledText(control);
    text.textProperty()
            .bind(control.textProperty());

    // Binding endY to startY keeps each line horizontal, so layout only sets startY.
    leftLine.endYProperty().bind(leftLine.startYProperty());
    // Unmanaged, so the lines are placed only by layoutChildren and are left out of the label's
    // size computation.
    leftLine.setManaged(false);
    leftLine.setStartX(0);

    rightLine.endYProperty().bind(rightLine.startYProperty());
    rightLine.setManaged(false);
    getChildren().setAll(leftLine, rightLine, text);
  }

  @Override
  protected void layoutChildren(double x, double y, double w, double h) {
    Bounds bounds = text.getLayoutBounds();
    double textWidth = bounds.getWidth();
    double middleY = y + h / 2;
    double width = getSkinnable().getWidth();

    leftLine.setStartY(middleY);
    rightLine.setStartY(middleY);

    // Text under one pixel wide counts as empty.
    if (textWidth < 1) {
      // no text
      double middleX = x + w / 2;
      leftLine.setEndX(middleX);
      rightLine.setStartX(middleX);
      rightLine.setEndX(width);

    } else {
      // center text in the space
      double textX = x + (w - textWidth) / 2;
      double textY = y + (h - bounds.getHeight()) / 2;
      text.relocate(textX, textY);

      leftLine.setEndX(Math.max(textX - 5, 1));

      rightLine.setStartX(Math.min(textX + textWidth + 5, width - 1));
      rightLine.setEndX(width);
    }
  }
}
