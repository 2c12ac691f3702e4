/*
 * Label whose default skin is TickLabelSkin, which draws lines beside the text.
 */
package com.cylania.desktop.trade.curve.control;

import javafx.scene.control.Label;
import javafx.scene.control.Skin;

class TickLabel extends Label {
  @Override
  protected Skin<?> createDefaultSkin() {
    return new TickLabelSkin(this);
  }
}
