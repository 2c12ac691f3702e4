package com.cylania.javafx.util;

import javafx.geometry.Bounds;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

public final class TextUtil {

  /**
   * One shared Text is reused for measuring, so these methods are not thread-safe and are meant
   * for the FX thread.
   */
  private static final Text TEXT = new Text();

  private TextUtil() {
    // No implementation required
  }

  /**
   * Calculate the bounds of a text given a font.
   *
   * @param font the font
   * @param text the text
   * @return the bounds if a {@link Text} is used to hold specific text
   */
  public static Bounds calcBounds(Font font, String text) {
    TEXT.setFont(font);
    TEXT.setText(text);

    // The returned bounds come from the shared node, so read them before the next call.
    return TEXT.getLayoutBounds();
  }

  /**
   * Calculate the width of a text given a font.
   *
   * @param font the font
   * @param text the text
   * @return the width if a {@link Text} is used to hold specific text
   */
  public static double calcWidth(Font font, String text) {
    return calcBounds(font, text).getWidth();
  }
}
