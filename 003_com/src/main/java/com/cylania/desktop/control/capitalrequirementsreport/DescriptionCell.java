/*
 * Shows the description column of the capital requirements table, choosing the graphic by row
 * type: position entry rows get a pill view and all other rows get a grouped description view.
 * Both views are created on first need and reused for later rows this cell displays. Each update
 * also sets an indentation style class from the row's level, and a click on any non-root row asks
 * the manager to toggle it.
 */
package com.cylania.desktop.control.capitalrequirementsreport;

import java.util.List;
import java.util.stream.IntStream;

import javafx.geometry.Pos;

import com.cylania.javafx.control.SimpleTableCell;
import tasty.ui.position.CapitalRequirementsManager;
import tasty.ui.position.CapitalRequirementsPositionEntryRow;
import tasty.ui.position.CapitalRequirementsRootRow;
import tasty.ui.position.CapitalRequirementsRow;

class DescriptionCell extends SimpleTableCell<CapitalRequirementsRow> {
    /**
     * Prefix for the indentation classes; with the format in indentClass, level 2 becomes
     * "capital-requirements-table-cell-indent-2".
     */
    static final String CSS_CLASS = "capital-requirements-table-cell";
    private static final int MAX_INDENTATION = 3;

    /**
     * Created on the first position entry row and kept, so scrolling does not build a new view per
     * row.
     */
    private CapitalRequirementsPositionEntryPillView pillView;
    private GroupedDescriptionCell groupedDescriptionCell;
    public DescriptionCell(CapitalRequirementsManager capitalRequirementsManager) {
        // The click is consumed so it does not also reach parent nodes.
        setOnMouseClicked(e -> {
            e.consume();
            var item = getItem();
            // Empty cells and the root row ignore clicks.
            if(null == item || item instanceof CapitalRequirementsRootRow) {
                return;
            }
            capitalRequirementsManager.toggle(item);
        });
    }

    @Override
    protected void updateItem(CapitalRequirementsRow item, boolean empty) {
        super.updateItem(item, empty);

        // Cells are reused, so an empty update must drop the previous row's graphic; the
        // indentation class is left as it was.
        if(null == item || empty) {
            setGraphic(null);
            return;
        }
        setAlignment(Pos.CENTER_LEFT);
        updateIndentationClass(item.getIndentationLevel());

        if (item instanceof CapitalRequirementsPositionEntryRow positionRow) {
            if (null == pillView) {
                pillView = new CapitalRequirementsPositionEntryPillView();
            }
            // The reused pill view is refilled with this row's entry before being shown.
            pillView.setCapitalRequirementsPositionEntry(positionRow.getCapitalRequirementsPositionEntry());
            setGraphic(pillView);
        } else {
            if (null == groupedDescriptionCell) {
                groupedDescriptionCell = new GroupedDescriptionCell();
            }
            // Any row that is not a position entry, including the root row, goes through the
            // grouped view.
            groupedDescriptionCell.setCapitalRequirementsRow(item);
            setGraphic(groupedDescriptionCell);
        }
    }

    private void updateIndentationClass(int indentationLevel) {
        // Removes indentation classes for levels 0 to 3 except the current one, then adds the
        // current one if missing. A level above 3 gets its own class, but that class is never removed later.
        List<String> removeClasses = IntStream.rangeClosed(0, MAX_INDENTATION)
                .filter(i -> i != indentationLevel)
                .mapToObj(DescriptionCell::indentClass)
                .toList();

        getStyleClass().removeAll(removeClasses);
        // The class is added only when not already present, because add does not check for
        // duplicates.
        if (!getStyleClass().contains(indentClass(indentationLevel))) {
            getStyleClass().add(indentClass(indentationLevel));
        }
    }

    private static String indentClass(int indentLevel) {
        return CSS_CLASS + "-indent-" + indentLevel;
    }
}
