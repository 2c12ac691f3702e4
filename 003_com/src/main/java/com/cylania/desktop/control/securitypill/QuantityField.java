/*
 * Abstract base for the pill's quantity area: each subclass chooses the node whose text property
 * holds the quantity string, and all share a style class and a preferred width.
 */
package com.cylania.desktop.control.securitypill;

import javafx.beans.property.StringProperty;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.NodeUtil;

public abstract class QuantityField extends Region {
  public static final String QUANTITY_TEXT_CSS_CLASS = "security-entry-pill-quantity";
  
  /**
   * Preferred width returned by the editable and read-only quantity fields.
   */
  public static final int QUANTITY_WIDTH = 40;

  public QuantityField() {
    NodeUtil.addStyleClass(
        this, "security-entry-pill-quantity-field"
    );
  }

  public abstract StringProperty textProperty();

}
