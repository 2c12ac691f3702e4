/*
 * Lays out the first two buttons of a SeparatedButtonControl side by side, each half of the
 * content width, with a styled vertical line between them inset 5 pixels from the top and bottom.
 */
package com.cylania.desktop.trade.control;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.SkinBase;
import javafx.scene.shape.Line;

public class SeparatedButtonControlSkin extends SkinBase<SeparatedButtonControl> {
  private final Node leftButton, rightButton;

  private final Line separator;

  protected SeparatedButtonControlSkin(final SeparatedButtonControl separatedButtonControl) {
    super(separatedButtonControl);

    // Only the first two buttons are shown; a list with fewer than two makes these lookups throw.
    this.leftButton = separatedButtonControl.getButtons().get(0);
    this.rightButton = separatedButtonControl.getButtons().get(1);

    // The top end stays at y 5; layoutChildren sets the x position and the bottom end.
    this.separator = new Line(0, 5, 0, 5);
    separator.getStyleClass().add("separated-button-control-separator");

    getChildren().setAll(leftButton, rightButton, separator);
  }

  @Override
  protected void layoutChildren(final double contentX, final double contentY, final double contentWidth,
      final double contentHeight) {
    final Insets insets = getSkinnable().getInsets();
    final double width = contentWidth - insets.getLeft() - insets.getRight();
    final double buttonWidth = width / 2;
    leftButton.resizeRelocate(0, 0, snapSpaceX(buttonWidth), contentHeight);
    rightButton.resizeRelocate(snapSpaceX(buttonWidth), 0, snapSpaceX(buttonWidth), contentHeight);
    // Example: content width 200 with no insets gives buttonWidth 100, and a stroke width of 1
    // puts the line at x 99, just inside the left button's right edge.
    final double lineX = snapSpaceX(buttonWidth - separator.getStrokeWidth());
    separator.setStartX(lineX);
    separator.setEndX(lineX);
    separator.setEndY(contentHeight - 5);
  }
}
