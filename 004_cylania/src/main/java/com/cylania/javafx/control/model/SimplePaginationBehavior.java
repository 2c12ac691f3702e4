/*
 * Gives the pagination control its keyboard and mouse handling. The left and right arrow keys
 * become action names that callAction maps to selectPrevious and selectNext. A mouse press
 * requests focus so that later arrow keys reach the control.
 */
package com.cylania.javafx.control.model;

import com.cylania.javafx.control.SimplePagination;
import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.inputmap.InputMap;

import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;

public class SimplePaginationBehavior extends BehaviorBase<SimplePagination> {
	
	private static final String LEFT = "left";
	private static final String RIGHT = "right";
	
	private final InputMap<SimplePagination> inputMap;
	
	public SimplePaginationBehavior(SimplePagination control) {
		super(control);
		// Must be assigned before addDefaultMapping, which adds to the map that getInputMap
		// returns.
		inputMap = createInputMap();
		// Presses still reach the control's other handlers, as before.
		InputMap.MouseMapping pressed = new InputMap.MouseMapping(MouseEvent.MOUSE_PRESSED, this::mousePressed);
		pressed.setAutoConsume(false);
		addDefaultMapping(
			new InputMap.KeyMapping(KeyCode.LEFT, e -> callAction(LEFT)),
			new InputMap.KeyMapping(KeyCode.RIGHT, e -> callAction(RIGHT)),
			pressed);
	}

	@Override
	public InputMap<SimplePagination> getInputMap() {
		return inputMap;
	}

	protected void callAction(String name) {
		switch(name) {
			case LEFT: {
				getControl().selectPrevious();
				break;
			}
			
			case RIGHT: {
				getControl().selectNext();
				break;
			}
			
			// Unmapped action names do nothing.
			default: break;
		}
	}

	public void mousePressed(MouseEvent e) {
		// The arrow-key mappings only fire while the control has focus, so a click makes them
		// usable.
		getControl().requestFocus();
	}

	private SimplePagination getControl() {
		return getNode();
	}
}
