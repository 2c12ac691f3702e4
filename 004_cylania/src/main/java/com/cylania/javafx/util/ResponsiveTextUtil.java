/*
 * Picks, from a set of candidate strings, the longest one that fits a width and writes it into a
 * text property. Each candidate is measured with the current font when the font changes, the
 * measurements are sorted widest first, and every width change takes the first candidate narrower
 * than the available width.
 */
package com.cylania.javafx.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyDoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.WeakChangeListener;
import javafx.scene.control.Label;
import javafx.scene.text.Font;

public class ResponsiveTextUtil {
  private final StringProperty text;
  private final ReadOnlyDoubleProperty width;
  private final ObjectProperty<Font> font;

  private final List<String> values;
  private List<TextOption> options;

  /**
   * The listeners are held in fields because the properties see them only through weak wrappers;
   * they stop firing once this object is no longer referenced.
   */
  private final ChangeListener<Number> widthListener = (observable, oldValue, newValue) -> handleWidthChanged();
  private final WeakChangeListener<Number> weakWidthListener = new WeakChangeListener<>(widthListener);
  private final ChangeListener<Font> fontListener = (observable, oldValue, newValue) -> handleFontChanged();
  private final WeakChangeListener<Font> weakFontListener = new WeakChangeListener<>(fontListener);

  public ResponsiveTextUtil(Label label, String full, String shortened) {
    this(label.textProperty(), label.widthProperty(), label.fontProperty(), full, shortened);
  }

  public ResponsiveTextUtil(StringProperty text, ReadOnlyDoubleProperty width, ObjectProperty<Font> font, String full, String shortened) {
    this(text, width, font, Arrays.asList(full, shortened));
  }

  public ResponsiveTextUtil(StringProperty text, ReadOnlyDoubleProperty width, ObjectProperty<Font> font) {
    this(text, width, font, Collections.emptyList());
  }

  /**
   * The collection is copied, so later edits to it have no effect; with no values nothing is ever
   * written.
   */
  public ResponsiveTextUtil(StringProperty text, ReadOnlyDoubleProperty width, ObjectProperty<Font> font, Collection<String> values) {
    this.text = text;
    this.width = width;
    this.font = font;
    this.values = new ArrayList<>(values);

    width.addListener(weakWidthListener);
    font.addListener(weakFontListener);

    // Runs last so the fields above are set; it also measures and applies a first choice.
    handleFontChanged();
  }

  public void handleFontChanged() {
    options = values.stream()
        .map(s -> new TextOption(s, TextUtil.calcWidth(font.get(), s)))
        .sorted((o1, o2) -> Double.compare(o2.getWidth(), o1.getWidth()))
        .collect(Collectors.toList());

    handleWidthChanged();
  }

  /**
   * With full 120 wide, short 60 wide and width 100, the full text fails the strict comparison and
   * short is chosen; at width 50 none fits and the text keeps its old value.
   */
  public void handleWidthChanged() {
    double width = this.width.get();
    Optional<TextOption> first = options.stream()
        .filter(option -> width > option.getWidth())
        .findFirst();

    if (first.isPresent()) {
      text.set(first.get().getText());
    }
  }

  private static class TextOption {
    private final String text;
    private final double width;

    private TextOption(String text, double width) {
      this.text = text;
      this.width = width;
    }

    public String getText() {
      return text;
    }

    public double getWidth() {
      return width;
    }
  }
}
