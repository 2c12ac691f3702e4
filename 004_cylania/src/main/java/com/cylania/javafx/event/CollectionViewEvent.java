/*
 * Defines events that carry a CollectionView as both source and target. SCROLL_REACH_LENGTH_END is
 * a subtype of ANY, so handlers registered for ANY also receive it.
 */
package com.cylania.javafx.event;

import com.cylania.javafx.control.CollectionView;

import javafx.event.Event;
import javafx.event.EventType;

public class CollectionViewEvent extends Event {
	
	public static final EventType<CollectionViewEvent> ANY = new EventType<>("COLLECTION_VIEW");
	
	public static final EventType<CollectionViewEvent> SCROLL_REACH_LENGTH_END = new EventType<>(ANY, "COLLECTION_VIEW_SCROLL_REACH_LENGTH_END");

	public CollectionViewEvent(CollectionView<?> collectionView, EventType<? extends Event> eventType) {
		super(collectionView, collectionView, eventType);
	}

}
