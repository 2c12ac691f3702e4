/*
 * INVERTED makes the collection skin build an InvertedVirtualFlow.
 */
package com.cylania.javafx.control;

public enum Gravity {
	NORMAL, INVERTED
}
