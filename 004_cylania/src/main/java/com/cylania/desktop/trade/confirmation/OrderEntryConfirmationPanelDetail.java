/*
 * Grid pane built entirely from orderEntryConfirmationPanelDetail.fxml, with itself as both root
 * and controller; initialize adds nothing after loading.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.javafx.util.FxmlUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.Initializable;
import javafx.scene.layout.GridPane;

public class OrderEntryConfirmationPanelDetail extends GridPane implements Initializable {

	public OrderEntryConfirmationPanelDetail() {
		FxmlUtil.load(getClass(), "orderEntryConfirmationPanelDetail.fxml", this, this);
	}

	@Override
	public void initialize(URL location, ResourceBundle resources) {
	}

}
