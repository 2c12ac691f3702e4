/*
 * A ChoiceBox skin that stretches the label over the width left of the open button and places the
 * button flush against the right edge.
 */
package com.cylania.javafx.control;

import javafx.scene.control.skin.ChoiceBoxSkin;

import javafx.geometry.HPos;
import javafx.geometry.VPos;
import javafx.scene.control.ChoiceBox;
import javafx.scene.layout.Region;

public class AlignmentRightChoiceBoxSkin<T> extends ChoiceBoxSkin<T> {

   public AlignmentRightChoiceBoxSkin(ChoiceBox<T> control) {
      super(control);
   }

   protected void layoutChildren(final double x, final double y, final double w, final double h) {
      // Relies on the first two children being the label and the open button, in that order; both
      // casts need Region children.
      final Region label = (Region) getChildren().get(0);
      final Region openButton = (Region) getChildren().get(1);
      double obw = openButton.prefWidth(-1);
      label.resizeRelocate(x, y, w - obw, h);
      openButton.resize(obw, openButton.prefHeight(-1));
      // Example: with w 200 and a button preferred width of 20, the label is 180 wide and the
      // button is centred in the 20-wide strip starting at x + 180.
      positionInArea(openButton, (x + w) - obw,y, obw, h, 0, HPos.CENTER, VPos.CENTER);
   }
}
