/*
 * Layout strategies that place children one after another in equal cells of cellSize along one
 * axis, each child spanning the parent's full extent on the other axis; forOrientation picks the
 * one matching an orientation.
 */
package com.cylania.javafx.control;

import java.util.List;

import javafx.geometry.Bounds;
import javafx.geometry.Orientation;
import javafx.scene.Node;

import javax.validation.constraints.NotNull;

public interface FixedLayout {
	public static FixedLayout forOrientation(@NotNull Orientation orientation) {
		switch(orientation) {
		case HORIZONTAL:
			return HORIZONTAL;
		case VERTICAL:
			return VERTICAL;
		default:
			// Neither orientation reaches this; a null orientation fails in the switch itself.
			throw new IllegalStateException("Orientation: "+orientation);
		}
	}
	
	public static final FixedLayout HORIZONTAL = (children, parentBounds, cellSize) -> {
		double w = cellSize;
		double h = parentBounds.getHeight();
		double y = 0;
		double x = 0;
		
		for(Node n : children) {
			n.resizeRelocate(x, 0, w, h);
			// Example: with cellSize 50, children go to x 0, 50, 100 and so on.
			x += cellSize;
		}
	};
	
	public static final FixedLayout VERTICAL = (children, parentBounds, cellSize) -> {
		double w = parentBounds.getWidth();
		double h = cellSize;
		double x = 0;
		double y = 0;
		
		for(Node n : children) {
			n.resizeRelocate(0, y, w, h);
			y += cellSize;
		}
	};
	
	public void layoutChildren(List<Node> children, Bounds parentBounds, double cellSize);
}
