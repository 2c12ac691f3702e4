/*
 * Button whose fire asks for YES/NO confirmation in a modal alert before running its action,
 * unless skipConfirmation is set. The dialog's title, header and content come from three string
 * properties that can be bound or set per button. createAlert is public and static, so the same
 * dialog can be built without a button.
 */
package com.cylania.desktop.control;

import java.util.Optional;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Alert;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ContentDisplay;
import javafx.stage.Window;

public class ConfirmButton extends Button {

	public  static final String DEFAULT_TITLE = "Confirmation";
	public  static final String DEFAULT_CONTENT = "Are you sure you want to do this?";
	private final StringProperty confirmTitle = new SimpleStringProperty(this, "confirmTitle", DEFAULT_TITLE);
	private final StringProperty confirmHeaderText = new SimpleStringProperty(this, "confirmHeaderText", "Confirm Header Text not set");
	private final StringProperty confirmContentText = new SimpleStringProperty(this, "confirmContentText", DEFAULT_CONTENT);
	private final BooleanProperty skipConfirmation = new SimpleBooleanProperty(this, "skipConfirmation");

	public ConfirmButton() {
		super();
	}

	public ConfirmButton(String text) {
		super(text);
	}

	/**
	 * Graphic-only form, for icon buttons that show no text.
	 */
	public ConfirmButton(Node node) {
		super();
		setGraphic(node);
		setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
	}

	@Override
	public void fire() {
		// With skipConfirmation true the action runs at once, with no dialog.
		if (isSkipConfirmation()) {
			super.fire();
		} else {
			// Needs the button to be in a scene shown in a window, which becomes the dialog's
			// owner.
			Alert alert = createAlert(getScene().getWindow(), getConfirmTitle(), getConfirmHeaderText(), getConfirmContentText());

			// Blocks until the dialog closes; only the YES button runs the action, and NO leaves
			// it unfired.
			Optional<ButtonType> result = alert.showAndWait();
			if (result.get() == ButtonType.YES) {
				super.fire();
			}
		}
	}

	/**
	 * The first argument becomes the window title, not the header. The alert is returned unshown,
	 * so the caller decides how to show it.
	 */
	public static Alert createAlert(Window window, String headerTitle, String headerText, String contentText) {
		// create alert
		Alert alert = new Alert(Alert.AlertType.CONFIRMATION, null, ButtonType.YES, ButtonType.NO );
		alert.setTitle(headerTitle);
		alert.setHeaderText(headerText);
		alert.setContentText(contentText);

		// set owner
		alert.initOwner(window);

		return alert;
	}

	public String getConfirmTitle() {
		return confirmTitle.get();
	}

	public StringProperty confirmTitleProperty() {
		return confirmTitle;
	}

	public void setConfirmTitle(String confirmTitle) {
		this.confirmTitle.set(confirmTitle);
	}

	public String getConfirmHeaderText() {
		return confirmHeaderText.get();
	}

	public StringProperty confirmHeaderTextProperty() {
		return confirmHeaderText;
	}

	public void setConfirmHeaderText(String confirmHeaderText) {
		this.confirmHeaderText.set(confirmHeaderText);
	}

	public String getConfirmContentText() {
		return confirmContentText.get();
	}

	public StringProperty confirmContentTextProperty() {
		return confirmContentText;
	}

	public void setConfirmContentText(String confirmContentText) {
		this.confirmContentText.set(confirmContentText);
	}

	public boolean isSkipConfirmation() {
		return skipConfirmation.get();
	}

	public BooleanProperty skipConfirmationProperty() {
		return skipConfirmation;
	}

	public void setSkipConfirmation(boolean skipConfirmation) {
		this.skipConfirmation.set(skipConfirmation);
	}

}
