/*
 * Event carrying only its source and the single changed key, with no other payload.
 */
package com.cylania.ui.orderEntry.manager;

import com.cylania.boule.Event;
import com.cylania.boule.Key;

public class UndoRedoChanged extends Event {
	public static enum Property implements Key{
		changed;
	}
	
	public UndoRedoChanged(final Object source) {
		super(source, Property.changed);
	}

}
