package com.cylania.javafx.control.model;

import com.cylania.javafx.control.SimplePagination;
import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.behavior.KeyBinding;

import java.util.Arrays;
import java.util.List;

import javafx.scene.input.KeyCode;
import javafx.scene.input.MouseEvent;

/**
 * Pagination behavior mapping the left and right arrow keys to previous and next page.
 */
public class SimplePaginationBehavior extends BehaviorBase<SimplePagination> {
	
	private static final String LEFT = "left";
	private static final String RIGHT = "right";
	
	private static final List<KeyBinding> KEY_BINDINGS = Arrays.asList(
		new KeyBinding(KeyCode.LEFT, LEFT),
		new KeyBinding(KeyCode.RIGHT, RIGHT)
	);
	
	public SimplePaginationBehavior(SimplePagination control) {
		super(control, KEY_BINDINGS);
	}

	@Override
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
			
			// Unmapped action names fall through to the base behavior.
			default: super.callAction(name);
		}
	}

	/**
	 * Clicking the control takes keyboard focus so the arrow key bindings apply afterwards.
	 */
	@Override
	public void mousePressed(MouseEvent e) {
		super.mousePressed(e);
		getControl().requestFocus();
	}

}
