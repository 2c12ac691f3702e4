/*
 * Vertical container whose children come from orderEntryConfirmationPanel.fxml, with this object
 * as both root and controller. The notes view is added or removed as its shouldDisplay flag
 * changes.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.javafx.util.FxmlUtil;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.value.ChangeListener;
import javafx.fxml.Initializable;
import javafx.scene.layout.VBox;

public class OrderEntryConfirmationPanel extends VBox implements Initializable {
	
	public static final int NOTES_INDEX = 2;

	private final OrderConfirmationNotesView notesView;
	
	public OrderEntryConfirmationPanel() {
		this.notesView = new OrderConfirmationNotesView();
		FxmlUtil.load(getClass(), "orderEntryConfirmationPanel.fxml", this, this);
	}
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		notesView.shouldDisplayProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			if (newValue) {
				// Inserting at index 2 requires the FXML to supply at least two children;
				// otherwise add throws IndexOutOfBoundsException.
				getChildren().add(NOTES_INDEX, notesView);
			} else {
				getChildren().remove(notesView);
			}
		});
	}

}
