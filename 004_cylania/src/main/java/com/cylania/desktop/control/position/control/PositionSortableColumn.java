/*
 * Sortable column for position rows whose cell value is the row entry itself. It passes the text,
 * preferred width, comparator and shared sort state to the generic sortable column, with the last
 * two arguments in swapped order.
 */
package com.cylania.desktop.control.position.control;

import com.cylania.desktop.control.position.model.BasePositionRowEntry;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;

import java.util.Comparator;

public class PositionSortableColumn extends SimpleTableSortableColumn<BasePositionRowEntry, BasePositionRowEntry> {
    public PositionSortableColumn(String text, double prefWidth, SimpleTableSortableState tableSortableState, Comparator<BasePositionRowEntry> comparator) {
        super(text, prefWidth, comparator, tableSortableState);
    }
} // end class PositionSortableColumn
