package com.cylania.javafx.util;

import javafx.scene.control.TextFormatter;

public final class TextFormatters {

  private TextFormatters() {
    // No implementation required
  }

  /**
   * Returns an {@link TextFormatter} that converts all characters to upper case.
   *
   * @return the {@link TextFormatter}
   */
  public static TextFormatter<String> uppercaseFormatter() {
    return new TextFormatter<>(
        event -> {
          // Only the inserted text is upper-cased, using the default locale, so pasted text is
          // changed too.
          event.setText(event.getText().toUpperCase());
          return event;
        }
    );
  }

  /**
   * Returns an {@link TextFormatter} that removes all characters except digits and minus signs.
   *
   * @return the {@link TextFormatter}
   */
  public static TextFormatter<String> integerFormatter() {
    return new TextFormatter<>(
        change -> {
          // Minus signs are kept anywhere, so the result may still not be a valid integer, e.g.
          // "1-2".
          change.setText(change.getText().replaceAll("[^0-9\\-]", ""));
          return change;
        }
    );
  }

}
