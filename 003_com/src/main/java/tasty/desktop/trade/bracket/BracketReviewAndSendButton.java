/*
 * Defines the confirm button for bracket order entry, labelled REVIEW & SEND with a right chevron
 * and the order-entry confirm style.
 */
package tasty.desktop.trade.bracket;

import com.cylania.desktop.control.TextIconButton;

import com.cylania.desktop.icon.GlyphHalflingIcon;

public class BracketReviewAndSendButton extends TextIconButton {

  public static final double BUTTON_HEIGHT = 37.5;

  public BracketReviewAndSendButton() {
    super("REVIEW & SEND", GlyphHalflingIcon.CHEVRON_RIGHT);
    getStyleClass().add("order-entry-confirm-button");
  }
}
