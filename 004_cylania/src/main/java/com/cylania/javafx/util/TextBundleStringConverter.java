/*
 * Turns enum values into display text through a text bundle; it only converts one way.
 */
package com.cylania.javafx.util;

import com.cylania.text.TextBundle;

import javafx.util.StringConverter;

/**
 * Convert {@link Enum} values using a {@link TextBundle}.
 */
public class TextBundleStringConverter<T extends Enum<T>> extends StringConverter<T> {
  private final TextBundle textBundle;

  public TextBundleStringConverter(TextBundle textBundle) {
    this.textBundle = textBundle;
  }

  @Override
  public String toString(T object) {
    return textBundle.getNestedText(object);
  }

  /**
   * Parsing is unsupported, so any string, even one this converter produced, yields null.
   */
  @Override
  public T fromString(String string) {
    // Read-only converter
    return null;
  }
}
