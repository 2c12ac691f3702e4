package com.cylania.javafx.event;

import javafx.beans.NamedArg;
import javafx.event.Event;
import javafx.event.EventType;
import javafx.scene.layout.Region;

/**
 * Event carrying the row item a table action refers to; source and target are both the given
 * region.
 */
public class SimpleTableEvent<T> extends Event {
	
	/**
	 * All item event types below are subtypes of ANY, so one ANY handler receives every table item
	 * event.
	 */
	public static final EventType<SimpleTableEvent> ANY = new EventType<>("SIMPLE_TABLE");
	
	/**
	 * Separate from ITEM_CLICKED; the names suggest it fires without waiting for a possible double
	 * click, but the firing code is not shown here.
	 */
	public static final EventType<SimpleTableEvent> ITEM_CLICKED_IMMEDIATE = new EventType<>(ANY, "SIMPLE_TABLE_ITEM_CLICKED_IMMEDIATE");

	public static final EventType<SimpleTableEvent> ITEM_CLICKED = new EventType<>(ANY, "SIMPLE_TABLE_ITEM_CLICKED");
	
	public static final EventType<SimpleTableEvent> ITEM_DOUBLE_CLICKED = new EventType<>(ANY, "SIMPLE_TABLE_ITEM_DOUBLE_CLICKED");
	
	public static final EventType<SimpleTableEvent> ITEM_REMOVE_REQUESTED = new EventType<>(ANY, "SIMPLE_TABLE_ITEM_REMOVE_REQUESTED");
	
	public static final EventType<SimpleTableEvent> ITEM_UPDATED = new EventType<>(ANY, "SIMPLE_TABLE_ITEM_UPDATED");
	
	/**
	 * The click types for addEventHandler. The type parameter only names the row type at the call
	 * site; the handler gets the raw event, so a handler of any row type can take it.
	 */
	public static <T> EventType<SimpleTableEvent> itemClicked() {
		return ITEM_CLICKED;
	}

	public static <T> EventType<SimpleTableEvent> itemDoubleClicked() {
		return ITEM_DOUBLE_CLICKED;
	}

	public static <T> EventType<SimpleTableEvent> itemClickedImmediate() {
		return ITEM_CLICKED_IMMEDIATE;
	}
	
	private final Region sourceNode;
	private final T item;

	public SimpleTableEvent(@NamedArg("eventType") EventType<? extends Event> eventType, Region sourceNode, T item) {
		super(sourceNode, sourceNode, eventType);
		this.sourceNode = sourceNode;
		this.item = item;
	}

	public Region getSourceNode() {
		return sourceNode;
	}

	public T getItem() {
		return item;
	}

}
