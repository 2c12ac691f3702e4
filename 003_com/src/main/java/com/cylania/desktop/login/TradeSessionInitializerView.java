/*
 * A VBox whose content FxmlUtil loads from tradeSessionInitializer.fxml, with the given controller
 * bound to it.
 */
package com.cylania.desktop.login;

import javafx.scene.layout.VBox;

import com.cylania.javafx.util.FxmlUtil;

public class TradeSessionInitializerView extends VBox {
  
  public TradeSessionInitializerView(TradeSessionInitializerController controller) {
    FxmlUtil.load(getClass(), "tradeSessionInitializer.fxml", this, controller);
  }

}
