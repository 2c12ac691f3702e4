/*
 * Stacks a header over optional detail rows. The rows are appended when the header's collapsed
 * property turns true and removed when it turns false. With no rows, the header's toggle is
 * removed.
 */
package com.cylania.desktop.trade.costinfo.control;

import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

public class CollapsibleCostInfoDropdown extends VBox {
	
	public CollapsibleCostInfoDropdown(final CostInfoHeaderView header, final Region... rows) {
		this.getChildren().add(header);
		if (rows.length == 0) {
			header.hideDropdown();
		}
		header.collapsedProperty().addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				getChildren().addAll(rows);
			} else {
				getChildren().removeAll(rows);
			}
		});
	}
	
}
