/*
 * Returns a new bounding box moved vertically by shift; the input bounds are unchanged.
 */
package com.cylania.javafx.util;

import javafx.geometry.BoundingBox;
import javafx.geometry.Bounds;

public final class BoundsUtil {
	private BoundsUtil() {
	}

	public static Bounds shiftY(Bounds target, double shift) {
		return new BoundingBox(target.getMinX(), target.getMinY() + shift, target.getWidth(), target.getHeight());
	}
}
