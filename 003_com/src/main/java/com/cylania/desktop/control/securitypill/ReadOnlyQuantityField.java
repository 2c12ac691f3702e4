/*
 * Shows the quantity as non-editable text whose font shrinks to fit the content width, drawn
 * right-aligned and centred vertically.
 */
package com.cylania.desktop.control.securitypill;

import javafx.beans.property.StringProperty;
import javafx.geometry.Bounds;
import javafx.scene.text.Text;

import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.control.DynamicFontSizeTextUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class ReadOnlyQuantityField extends QuantityField {

  private final Text text;

  @Override
  public StringProperty textProperty() {
    return text.textProperty();
  }

  public ReadOnlyQuantityField() {
    text = NodeUtil.addStyleClass(new PlainText(), QUANTITY_TEXT_CSS_CLASS);
    SecurityPillLayoutUtil.withDynamicFontSize(
        text
    );
    getStyleClass().add(QUANTITY_TEXT_CSS_CLASS);
    getChildren().addAll(
        text
    );
  }

  @Override
  protected void layoutChildren() {
    InsetsHelper helper = InsetsHelper.create(this);
    // The font is fitted first because the layout bounds read next depend on the font size.
    DynamicFontSizeTextUtil.adjustFontSizeToFitWidth(text.fontProperty(), text, helper.contentWidth);

    // Layout runs right to left from the content's right edge, and the text's width is passed so
    // it ends flush with that edge.
    double x = helper.getRightToLeftStart();

    Bounds layoutBounds = text.getLayoutBounds();
    double y = helper.calcCenterY(layoutBounds.getHeight());
    helper.rightToLeft(
        text,
        x,
        y,
        layoutBounds.getWidth()
    );
  }
  
  @Override
  protected double computePrefWidth(double height) {
    return QUANTITY_WIDTH;
  }
}
