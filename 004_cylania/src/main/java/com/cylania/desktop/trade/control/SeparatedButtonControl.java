/*
 * A JavaFX control holding an ordered list of nodes, which FXML fills through the default
 * property; SeparatedButtonControlSkin draws it as two halves with a dividing line.
 */
package com.cylania.desktop.trade.control;

import javafx.beans.DefaultProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

@DefaultProperty("buttons")
public class SeparatedButtonControl extends Control {
	
	private final ObservableList<Node> buttons = FXCollections.observableArrayList();
	
	public SeparatedButtonControl() {
		getStyleClass().addAll(
			"separated-button-control"
		);
	}
	
	public final ObservableList<Node> getButtons() {
		return this.buttons;
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new SeparatedButtonControlSkin(this);
	}
	
}
