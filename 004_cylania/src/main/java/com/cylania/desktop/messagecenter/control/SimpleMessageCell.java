/*
 * Defines a message cell whose body is a styled label, exposing the label's text and graphic as
 * the cell's own properties so callers set the message without building a body node; the body is
 * set once in the constructor.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.javafx.util.NodeUtil;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;

public class SimpleMessageCell extends MessageCell {

	private final Label message = NodeUtil.addStyleClass(new Label(), "message-center-cell-body");
	
	public SimpleMessageCell() {
		// Set before any skin exists, so the skin adds this label as its body when it is built.
		setBody(message);
	}
	
	public Label getLabel() {
		return message;
	}
	
	public StringProperty textProperty() {
		return message.textProperty();
	}
	
	public void setText(final String value) {
		message.setText(value);
	}
	
	public String getText() {
		return message.getText();
	}
	
	/**
	 * Delegates to the label, so a graphic shows beside the message text inside the body.
	 */
	public ObjectProperty<Node> graphicProperty() {
		return message.graphicProperty();
	}
	
	public void setGraphic(final Node value) {
		message.setGraphic(value);
	}
	
	public Node getGraphic() {
		return message.getGraphic();
	}
}
