package com.cylania.javafx.control;

import com.cylania.javafx.util.NodeUtil;

import javafx.animation.FadeTransition;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.StackPane;
import javafx.scene.text.Text;
import javafx.util.Duration;

/**
 * Stacks an edit field over the node that shows the value; the field fades in while hovered or
 * focused.
 *
 * @param <F> the field that edits the value
 * @param <T> the node that shows it
 */
public class EditableTextStackPane<F extends Node, T extends Node> extends StackPane {
	private static final String CSS_CLASS = "editable-text-pane";
	
	protected final F textField;
	protected final T text;

	private final BooleanProperty mouseOver = new SimpleBooleanProperty(this, "mouseOver");
	private final BooleanProperty showTextField = new SimpleBooleanProperty(this, "showTextField");
	private final BooleanProperty editMode = new SimpleBooleanProperty(this, "editMode", true);
	private final Duration transitionDuration = new Duration(100);
	private final FadeTransition fadeIn, fadeOut;
	
	/**
	 * @param textField TextField to be used for editing text
	 * @param text Text to be used for displaying the text value
	 */
	public EditableTextStackPane(F textField, T text) {
		this.textField = textField;
		this.text = text;
		
		NodeUtil.addStyleClass(this, CSS_CLASS);
		// Order matters: the text field is added last, so it is drawn over the text.
		getChildren().addAll(text, textField);
		
		if(text instanceof Text)
			((Text) text).wrappingWidthProperty().bind(widthProperty()); // snares wrapping text to this Node
		// Outside edit mode the field is hidden whatever the fade state.
		textField.visibleProperty().bind(editModeProperty());
		
		addEventHandler(MouseEvent.MOUSE_ENTERED, evt -> {
			mouseOver.set(true);
		});
		addEventHandler(MouseEvent.MOUSE_EXITED, evt -> {
			mouseOver.set(false);
		});
		
		// Shown while hovered or while the field has focus, so it stays visible while the user
		// types after the mouse leaves.
		showTextField.bind(mouseOver.or(textField.focusedProperty()));
		
		fadeIn = new FadeTransition(transitionDuration, this.textField);
		fadeIn.setFromValue(0);
		fadeIn.setToValue(1);
		fadeIn.setCycleCount(1);
		
		fadeOut = new FadeTransition(transitionDuration, this.textField);
		fadeOut.setFromValue(1);
		fadeOut.setToValue(0);
		fadeOut.setCycleCount(1);
		
		showTextField.addListener((ob,o,n) -> {
			// Outside edit mode no fade plays, so opacity stays where it was.
			if(! isEditMode())
				return;
			
			if(n)
				fadeIn.playFromStart();
			else
				fadeOut.playFromStart();
		});
		
		// Starts transparent when not hovered or focused, since no change event has fired yet.
		if(! showTextField.get())
			textField.setOpacity(0);
	}
	
	public F getTextField() {
		return textField;
	};
	
	public T getText() {
		return text;
	}

	public void setEditMode(boolean mode) {
		editMode.set(mode);
	}
	
	public boolean isEditMode() { return editMode.get(); }
	public BooleanProperty editModeProperty() { return editMode; }
}
