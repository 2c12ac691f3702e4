/*
 * Vertical box whose content is loaded from FXML, using a given controller or, when none is
 * passed, the one supplied by the app's trading config.
 */
package com.cylania.desktop.orderhistory;

import com.cylania.desktop.DesktopApp;
import com.cylania.javafx.util.FxmlUtil;

import javafx.scene.layout.VBox;

public class OrderHistoryMiniView
	extends VBox {

	public OrderHistoryMiniView() {
		// The no-argument path gets its controller from DesktopApp.TRADING_CONFIG.
		this(DesktopApp.TRADING_CONFIG.getOrderHistoryController());
	}

	public OrderHistoryMiniView(OrderHistoryMiniController orderHistoryMiniController) {
		FxmlUtil.load(getClass(), "orderHistoryMini.fxml", this, orderHistoryMiniController);
	}
	
}
