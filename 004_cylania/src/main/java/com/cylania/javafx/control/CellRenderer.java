/*
 * A cell renderer contract: set up, take items by index through updateItem, report the current
 * item, and tear down.
 */
package com.cylania.javafx.control;

public interface CellRenderer<T> {

   void setUpRenderer();

   T getItem();

   void updateItem(int index, T item);

   void tearDownRenderer();
}
