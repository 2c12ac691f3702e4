/*
 * Region that stacks a label above an optional graphic node. The label takes a CSS-settable height
 * (-fx-pref-label-height, default 15), and the graphic fills what is left inside the insets.
 * Swapping the graphic moves the style class and child membership from the old node to the new
 * one. Changes to either the graphic or the label height trigger a new layout. When
 * resizeFontToFit is on, each layout pass also asks DynamicFontSizeTextUtil to fit the graphic's
 * font to the available width.
 */
package com.cylania.desktop.control;

import java.util.List;

import javafx.beans.DefaultProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.css.CssMetaData;
import javafx.css.SimpleStyleableDoubleProperty;
import javafx.css.Styleable;
import javafx.css.StyleableDoubleProperty;
import javafx.css.StyleablePropertyFactory;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.Labeled;
import javafx.scene.layout.Region;
import javafx.scene.text.Font;
import javafx.scene.text.Text;

import com.cylania.javafx.control.DynamicFontSizeTextUtil;

@DefaultProperty("graphic")
public class SimpleVerticalLabeled extends Region {

  public static final String VERTICAL_LABELED_LABEL = "vertical-labeled-label";
  public static final String VERTICAL_LABELED_GRAPHIC = "vertical-labeled-graphic";
  private final ObjectProperty<Node> graphic = new SimpleObjectProperty<>(this, "graphic");
  private static final StyleablePropertyFactory<SimpleVerticalLabeled> CSS_FACTORY =
      new StyleablePropertyFactory<>(Region.getClassCssMetaData());

  /**
   * Registers -fx-pref-label-height as a size property backed by labelHeight, so stylesheets can
   * set the height of the label row.
   */
  private static final CssMetaData<SimpleVerticalLabeled, Number> LABEL_HEIGHT =
      CSS_FACTORY.createSizeCssMetaData("-fx-pref-label-height", s -> s.labelHeight, 15);

  private final SimpleStyleableDoubleProperty labelHeight =
      new SimpleStyleableDoubleProperty(LABEL_HEIGHT, this, "labelHeight", 15d);
  protected final Label label = new Label();

  private boolean resizeFontToFit = false;

  public SimpleVerticalLabeled() {
    getStyleClass().add("vertical-labeled");
    label.getStyleClass().add(VERTICAL_LABELED_LABEL);
    label.relocate(0, 0);
    // The label height is not tied to the label's own size, so a change must request layout
    // explicitly.
    labelHeight.addListener( (observable, oldValue, newValue) -> requestLayout());

    graphic.addListener( (ChangeListener<Node>) (observable, oldValue, newValue) -> {
      // The old graphic is removed before the new one is added, which keeps at most one graphic
      // child beside the label. A null on either side just skips that half.
      if(null != oldValue) {
        oldValue.getStyleClass().remove(VERTICAL_LABELED_GRAPHIC);
        getChildren().remove(oldValue);
      }
      if(null != newValue) {
        newValue.getStyleClass().add(VERTICAL_LABELED_GRAPHIC);
        getChildren().add(newValue);
      }
      requestLayout();
    });
    getChildren().addAll(label);
  }

  public SimpleVerticalLabeled(String title) {
    this();
    setText(title);
  }

  public SimpleVerticalLabeled(String title, Node graphic) {
    this(title);
    setGraphic(graphic);
    // Only this constructor makes the graphic the label's labelFor target. Because it is a
    // binding, it keeps following later setGraphic calls.
    label.labelForProperty().bind(this.graphic);
  }

  public final Node getGraphic() {
    return graphic.getValue();
  }

  public final void setGraphic(Node value) {
    graphic.setValue(value);
  }

  public StringProperty textProperty() {
    return label.textProperty();
  }

  public final void setText(String value) {
    textProperty().setValue(value);
  }

  public final String getText() {
    return textProperty().getValue();
  }

  public Label getLabel() {
    return label;
  }

  public double getLabelHeight() {
    return labelHeight.get();
  }

  public StyleableDoubleProperty labelHeightProperty() {
    return labelHeight;
  }

  public void setLabelHeight(double labelHeight) {
    this.labelHeight.set(labelHeight);
  }

  /**
   * Gives the font property of a Labeled or Text graphic, and null for any other node type.
   */
  private ObjectProperty<Font> getFontProperty(Node node) {
    if(node instanceof Labeled) {
      return ((Labeled)node).fontProperty();
    } else if(node instanceof Text) {
      return ((Text)node).fontProperty();
    }
    return null;
  }

  @Override
  protected void layoutChildren() {
    Insets insets = getInsets();
    double x = insets.getLeft(),
        y = insets.getTop(),
        w = getWidth() - x - insets.getRight(),
        h = getHeight() - y - insets.getBottom();

    // Example: height 100 with insets of 5 and a label height of 15 puts the label at y 5 and the
    // graphic at y 20 with height 75.
    double labelHeight = getLabelHeight();
    label.resizeRelocate(x, y, w, labelHeight);

    Node graphic = getGraphic();
    if(null!=graphic) {
      if(resizeFontToFit) {
        DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(getFontProperty(graphic), graphic, w);
      }
      graphic.resizeRelocate(x, y+labelHeight, w, h-labelHeight);
    }
  }

  @Override
  public List<CssMetaData<? extends Styleable, ?>> getCssMetaData() {
    // Returns the factory's list, which holds Region's CSS metadata plus -fx-pref-label-height.
    return CSS_FACTORY.getCssMetaData();
  }

  public boolean isResizeFontToFit() {
    return resizeFontToFit;
  }

  /**
   * This is a plain field, not a property, so changing it requests no layout. It takes effect from
   * the next layout pass.
   */
  public void setResizeFontToFit(boolean resizeFontToFit) {
    this.resizeFontToFit = resizeFontToFit;
  }
}
