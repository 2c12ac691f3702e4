/*
 * Lets the user pick a node in one stage with the mouse. While attached, stage-level event filters
 * highlight the node the pointer enters. A click passes the highlighted node to onSelect and then
 * detaches. lastNode is the state the handlers share, and it is exposed as a property so observers
 * can follow it.
 */
package com.cylania.javafx.inspector;

import java.util.function.Consumer;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.EventHandler;
import javafx.event.EventTarget;
import javafx.scene.Node;
import javafx.scene.input.MouseEvent;
import javafx.stage.Stage;

public class Inspector {
	private final NodeHighlighter   highlighter = new RegionHighlighter();
	private final Consumer<Node>    onSelect;
	private Stage targetStage;

	/**
	 * The handlers are kept in fields because each evaluation of a method reference creates a new
	 * object, and removeEventFilter needs the same instances that were added.
	 */
	private final EventHandler<MouseEvent> handleMouseEntered = this::handleMouseEntered;
	private final EventHandler<MouseEvent> handleMouseExited = this::handleMouseExited;
	private final EventHandler<MouseEvent> handleMouseClicked = this::handleMouseClicked;
	
	private ObjectProperty<Node> lastNode = new SimpleObjectProperty<>(this, "lastNode");

	public Inspector(Consumer<Node> onSelect) {
		this.onSelect = onSelect;
	}

	public void attach(Stage stage) {
		// Attaching to the same stage again does nothing, so the filters are not registered twice.
		// Attaching to a different stage first detaches from the current one.
		if (stage == targetStage) {
			return;
		}

		detach();

		stage.addEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseEntered);
		stage.addEventFilter(MouseEvent.MOUSE_EXITED_TARGET, handleMouseExited);
		stage.addEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);

		targetStage = stage;
	}

	public void detach() {
		if (null == targetStage) {
			return;				
		}

		Node lastNode = getLastNode();
		if (null != lastNode) {
			clearNodeHighlight(lastNode);			
		}

		targetStage.removeEventFilter(MouseEvent.MOUSE_ENTERED_TARGET, handleMouseEntered);
		targetStage.removeEventFilter(MouseEvent.MOUSE_EXITED_TARGET, handleMouseExited);
		targetStage.removeEventFilter(MouseEvent.MOUSE_CLICKED, handleMouseClicked);

		targetStage = null;
	}

	protected void clearNodeHighlight(Node lastNode) {
		highlighter.remove(lastNode);
		setLastNode(null);
	}

	protected void handleMouseEntered(MouseEvent mouseEvent) {
		EventTarget target = mouseEvent.getTarget();
		if (!(target instanceof Node)) {
			return;
		}

		Node lastNode = getLastNode();
		if (null != lastNode) {
			highlighter.remove(lastNode);
		}

		Node node = (Node) target;
		
		highlighter.add(node);
		
		setLastNode(node);
	}

	protected void handleMouseExited(MouseEvent mouseEvent) {
		EventTarget target = mouseEvent.getTarget();
		if (!(target instanceof Node)) {
			return;
		}

		Node lastNode = getLastNode();
		// Exits from any node other than the highlighted one are ignored, so a late exit event
		// cannot clear a newer highlight.
		if (lastNode != target) {
			return;
		}
		
		Node node = (Node) target;
		clearNodeHighlight(node);
	}

	protected void handleMouseClicked(MouseEvent mouseEvent) {
		Node lastNode = getLastNode();
		if (null == lastNode) {
			return;
		}

		onSelect.accept(lastNode);
		// Consuming the event in the filter keeps the click from reaching the node itself.
		// Detaching makes each attach yield a single selection.
		mouseEvent.consume();
		detach();
	}

	public Node getLastNode() {
		return lastNode.get();
	}

	public ObjectProperty<Node> lastNodeProperty() {
		return lastNode;
	}

	public void setLastNode(Node lastNode) {
		this.lastNode.set(lastNode);
	}
}
