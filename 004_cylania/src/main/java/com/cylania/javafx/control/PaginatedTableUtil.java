/*
 * Static helpers for paginated table layout: comparing column lists and assigning layoutX and
 * width to fixed and paged columns.
 */
package com.cylania.javafx.control;

import java.util.List;

import javafx.collections.ObservableList;

final public class PaginatedTableUtil {

    private PaginatedTableUtil() {}

    public static <T> int firstDifferentIndex(List<T> left, List<T> right) {
        int index = 0;
        for (T leftItem: left) {
            if (index < right.size()) {
                T rightItem = right.get(index);
                // Items are compared by reference, not equals. Example: [a, b, c] against [a, x]
                // gives 1, and [a, b] against [a, b, c] gives 2, the length of the shorter list.
                if (leftItem != rightItem) {
                    return index;
                }
                index++;
            } else {
                return index;
            }
        }
        return index;
    }

    public static <T> void distributeLeftOverWidth(SimpleTableVirtualFlow<T> flow, List<SimpleTableColumn<T>> currentPage, double totalFixedWidth, double totalWidth, double currentWidth) {
        // The flow argument is not used.
        distributeLeftOverWidth(currentPage, totalFixedWidth, totalWidth, currentWidth);
    }

    public static <T> void distributeLeftOverWidth(List<SimpleTableColumn<T>> currentPage, double totalFixedWidth, double totalWidth, double currentWidth) {
        double leftOverWidth = totalWidth - currentWidth;
        // The leftover, positive or negative, is split evenly; with an empty page the loop never
        // runs, so the division result is never used.
        double columnAdjustment = leftOverWidth / currentPage.size();
        double x = totalFixedWidth;
        for (SimpleTableColumn column: currentPage) {
            double prefWidth = column.getPrefWidth();
            double colWidth = prefWidth + columnAdjustment;

            column.setLayoutX(x);
            x += colWidth;
            // Example: total 500, fixed 100, current 400 and two columns of pref 150 give an
            // adjustment of 50. The columns land at 100 and 300, each 200 wide, and x reaches 500
            // without clipping.
            if (x > totalWidth) {
                // Clip a column that would extend past the total width
                double correctedWidth = colWidth - x + totalWidth;
                column.setWidth(correctedWidth);
            } else {
                column.setWidth(colWidth);
            }
        }
    }

    public static <T> double applyFixedColumns(SimpleTableVirtualFlow<T> flow, double totalWidth, ObservableList<SimpleTableColumn<T>> fixedColumns, List<SimpleTableColumn<T>> visibleColumns) {
        return applyFixedColumns(totalWidth, fixedColumns, visibleColumns);
    }

    public static <T> double applyFixedColumns(double totalWidth, ObservableList<SimpleTableColumn<T>> fixedColumns, List<SimpleTableColumn<T>> visibleColumns) {
        double widthAcc = 0;
        for (SimpleTableColumn fixed: fixedColumns) {
            double colWidth = fixed.getPrefWidth();
            // Stops at the first fixed column that does not fit and skips the rest, even smaller
            // ones; e.g. a total of 250 and three columns of 100 place two and return 200.
            if (widthAcc + colWidth > totalWidth) {
                return widthAcc;
            }
            fixed.setLayoutX(widthAcc);
            fixed.setWidth(colWidth);
            widthAcc += colWidth;
            visibleColumns.add(fixed);
        }
        return widthAcc;
    }
}
