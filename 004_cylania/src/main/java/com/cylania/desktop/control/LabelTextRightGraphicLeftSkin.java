/*
 * Skins a Labeled control so that its graphic sits at the left edge and its text sits at the right
 * edge, with both centred vertically. The constructor binds a LabeledText to the control's text
 * and reads the control's graphic once. layoutChildren then sizes both nodes from their preferred
 * sizes.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.LabeledText;

import javafx.scene.Node;
import javafx.scene.control.Labeled;

public class LabelTextRightGraphicLeftSkin<T extends Labeled> extends BaseFixedLabeledSkinBase<T> {
  private final LabeledText text;
  private final Node graphic;

  public LabelTextRightGraphicLeftSkin(T control) {
    super(control);
    this.text = new LabeledText(control);
    text.textProperty().bind(control.textProperty());

    this.graphic = control.getGraphic();

    getChildren().setAll(text, graphic);
  }

  @Override
  protected void layoutChildren(double x, double y, double w, double h) {
    double graphicHeight = graphic.prefHeight(-1);
    double graphicWidth = graphic.prefWidth(-1);
    double textHeight = text.prefHeight(-1);
    // Capping the width keeps the text from running over the graphic. For example, w=100, a 20 px
    // graphic and a 90 px preferred text width give 80 px of text placed at x+20.
    double textwidth = Math.min(w - graphicWidth, text.prefWidth(-1));

    double graphicY = y + (h - graphicHeight)/2.0;
    graphic.resizeRelocate(x, graphicY, graphicWidth, graphicHeight);

    double textY = y + (h - textHeight)/2.0;
    text.resizeRelocate(x + w - textwidth, textY, textwidth, textHeight);
  }
}
