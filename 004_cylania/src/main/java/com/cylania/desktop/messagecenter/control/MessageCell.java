/*
 * Defines a control for one message entry that holds a title, a timestamp and an optional body
 * node. It draws nothing itself: the default skin binds the title and formatted time to labels and
 * adds the body as a child, replacing it whenever the body property changes. Subclasses decide
 * what the body is, since its setter and property are protected.
 */
package com.cylania.desktop.messagecenter.control;

import java.util.Date;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;

public class MessageCell extends Control {
	
	private final StringProperty title = new SimpleStringProperty(this, "title");
	
	public String getTitle() {
		return title.get();
	}

	public StringProperty titleProperty() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title.set(title);
	}



	private final ObjectProperty<Date> timeAt = new SimpleObjectProperty<>(this, "timeAt");

	public Date getTimeAt() {
		return timeAt.get();
	}

	public ObjectProperty<Date> timeAtProperty() {
		return timeAt;
	}

	public void setTimeAt(Date timeAt) {
		this.timeAt.set(timeAt);
	}





	private final ObjectProperty<Node> body = new SimpleObjectProperty<>(this, "body");
	
	public Node getBody() {
		return body.get();
	}
	
	protected ObjectProperty<Node> bodyProperty() {
		return body;
	}
	
	protected void setBody(Node body) {
		this.body.set(body);
	}
	
	@Override
	protected Skin<?> createDefaultSkin() {
		return new MessageCellSkin<>(this);
	}
}
