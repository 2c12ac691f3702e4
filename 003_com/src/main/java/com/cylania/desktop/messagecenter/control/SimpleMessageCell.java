/*
 * A message cell whose body is a single styled Label, set once in the constructor. The text and
 * graphic accessors all forward to that label, so binding or setting them changes the label
 * directly.
 */
package com.cylania.desktop.messagecenter.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Label;

import com.cylania.javafx.util.NodeUtil;

public class SimpleMessageCell extends MessageCell{
	
	private final Label message;
	
	
	public SimpleMessageCell() {
		message = NodeUtil.addStyleClass(new Label(), "message-center-cell-body");
		setBody(message);
	}
	
	
	public Label getLabel() {
		return message;
	}
	
	
	public StringProperty textProperty() {
		return message.textProperty();
	}
	public void setText(String value) {
		message.setText(value);
	}
	public String getText() {
		return message.getText();
	}
	
	public ObjectProperty<Node> graphicProperty() {
		return message.graphicProperty();
	}
	public void setGraphic(Node value) {
		message.setGraphic(value);
	}
	public Node getGraphic() {
		return message.getGraphic();
	}
	
	
}
