package com.cylania.desktop.appsettings.control;

import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;

import tasty.desktop.javafx.NoOpStringConverter;

public class MaxQuantityTextFormatter extends TextFormatter<String> {
  /**
   * Removes a trailing run of non-digits, or a trailing "Unlimited"; for example, typing "5a"
   * removes "a", while "5" is kept.
   */
  private static final Pattern ALLOWED = Pattern.compile("([^0-9]+|Unlimited)$");
  public MaxQuantityTextFormatter() {
    // Lets "Unlimited" be inserted as a whole; otherwise strips trailing non-digit input.
    super(NoOpStringConverter.INSTANCE, null, c -> {
      // Only an exact whole insertion is allowed through unchanged, such as when a value is chosen
      // from the list.
      if("Unlimited".equals(c.getText())) {
        return c;
      }
      if("Unlimited".equals(c.getControlText())) {
        // Get rid of "Unlimited" unless adding it, then the default behavior works fine.
        c.setText("");
      } else {
        c.setText(ALLOWED.matcher(c.getText()).replaceAll(""));
      }
      return c;
    });
  }
}
