/*
 * A Text node that shows an up, down or same tick glyph for a numeric direction and colours itself
 * by that direction. It does nothing when the direction is unchanged, and a null direction clears
 * the glyph.
 */
package com.cylania.desktop.control.quote;

import com.cylania.desktop.control.util.NumericDirectionHelper;
import com.cylania.trade.model.NumericDirection;

import javafx.scene.text.Text;

import com.cylania.desktop.icon.DoughIcon;
import tasty.icon.FontIcon;

public class QuoteTickIcon extends Text {

  private NumericDirection numericDirection;

  public QuoteTickIcon() {
    getStyleClass().addAll("plain-text", "numeric-value", "dough-icon", "numeric-tick-icon");
  }

  public void setDirection(NumericDirection numericDirection) {
    // Reference comparison is enough because enum constants are single instances, so a repeat of
    // the same direction, including null after null, returns early.
    if (numericDirection == this.numericDirection) { return; }

    this.numericDirection = numericDirection;
    // Clearing only removes the text; the direction style applied earlier is left in place.
    if (null == numericDirection) {
      setText(null);
      return;
    }

    FontIcon icon = toIcon(numericDirection);
    setText(icon.getString());

    NumericDirectionHelper.updateDirection(this, numericDirection);
  }

  public static FontIcon toIcon(NumericDirection numericDirection) {
    // Every direction other than UP or DOWN maps to the same-tick icon. setDirection never passes
    // null, since a switch on a null enum throws NullPointerException.
    switch (numericDirection) {
      case UP: return DoughIcon.UP_TICK;
      case DOWN: return DoughIcon.DOWN_TICK;
      default: return DoughIcon.SAME_TICK;
    }
  }
}
