/*
 * Skin that lays out a control's children in one row by the ControlGroup rules, passing the
 * content area the skin is given, together with the control's insets, to InsetsHelper.
 */
package com.cylania.javafx.layout;

import javafx.scene.control.Control;
import javafx.scene.control.SkinBase;

import com.cylania.javafx.util.InsetsHelper;

public class TronicsControlGroupSkin<T extends Control> extends SkinBase<T> {
  public TronicsControlGroupSkin(T control) { super(control); }
  @Override protected void layoutChildren(final double contentX, final double contentY, final double contentWidth, final double contentHeight) {
    final T skinnable = getSkinnable();
    final InsetsHelper insetsHelper = new InsetsHelper(skinnable, skinnable.getInsets(), contentX, contentY, contentWidth, contentHeight);
    TronicsLayoutUtil.ControlGroup.layout(insetsHelper, getChildren());
  }
}
