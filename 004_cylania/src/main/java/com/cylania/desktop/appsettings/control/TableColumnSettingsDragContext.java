/*
 * Drag-and-drop controller for two list views of enum columns: one holds the displayed columns in
 * order, the other holds the columns not displayed. The constructor installs every handler. A drag
 * started in either list records its source in dragSource and puts the column and an index on the
 * dragboard. Hovering over the displayed list computes lastIndex and shifts cells to open a visual
 * gap. A drop there inserts or reorders, while a drop on the other list removes the column from
 * the displayed items. onDragDone resets the shared state for the next drag.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.appsettings.model.TableColumnConfigurationState;
import com.cylania.javafx.util.PseudoUtil;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ListView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.Dragboard;
import javafx.scene.input.InputEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TableColumnSettingsDragContext<E extends Enum<E>> {
    private static final Logger logger = LoggerFactory.getLogger(TableColumnSettingsDragContext.class);
    /**
     * Static because JavaFX refuses to create a second DataFormat with the same identifier.
     */
    private static final DataFormat DRAG_COLUMN_TYPE = new DataFormat("tableColumnSettings/dragColumnType");
    private static final DataFormat DRAG_COLUMN_INDEX = new DataFormat("tableColumnSettings/dragColumnIndex");

    private final ListView<E> displayedColumnsView;
    private final ListView<E> notDisplayedColumnsView;
    private final TableColumnConfigurationState<E> columnState;
    /**
     * List the current drag started from, or null between drags.
     */
    private ListView<E> dragSource;
    /**
     * Parent of the displayed cells whose translateY was changed to show the gap, or null when
     * none are shifted.
     */
    private Parent lastOver;
    /**
     * Drop position derived from the displayed cell last hovered, or -1 when none.
     */
    private int lastIndex = -1;

    public TableColumnSettingsDragContext(ListView<E> displayedColumnsView, ListView<E> notDisplayedColumnsView, TableColumnConfigurationState<E> columnState) {
        this.displayedColumnsView = displayedColumnsView;
        this.notDisplayedColumnsView = notDisplayedColumnsView;
        this.columnState = columnState;

        displayedColumnsView.setOnDragDetected(this::onDragDetectedOverDisplayed);
        displayedColumnsView.setOnDragOver(this::onDragOverDisplayed);
        // Clears both states, since onDragOverDisplayed may have set either accept or reject.
        displayedColumnsView.setOnDragExited(event -> {
            displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, false);
            displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_REJECT, false);
        });
        displayedColumnsView.setOnDragDropped(this::onDragDroppedOverDisplayed);
        displayedColumnsView.setOnDragDone(this::onDragDone);

        notDisplayedColumnsView.setOnDragDetected(this::onDragDetectedOverNotDisplayed);
        notDisplayedColumnsView.setOnDragOver(this::onDragOverNotDisplayed);
        notDisplayedColumnsView.setOnDragExited(event -> {
            notDisplayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, false);
        });
        notDisplayedColumnsView.setOnDragDropped(this::onDragDroppedOverNotDisplayed);
        notDisplayedColumnsView.setOnDragDone(this::onDragDone);
    }

    /**
     * Checks the event target and then its direct parent. Returns null when neither is a
     * TableColumnCell or the cell is empty.
     */
    public TableColumnCell<E> findTargetTableCell(InputEvent event) {
        Node target = (Node) event.getTarget();
        if(target instanceof TableColumnCell) {
            TableColumnCell<E> cell = (TableColumnCell<E>) target;
            return cell.isEmpty() ? null : cell;
        }
        Parent parent = target.getParent();
        if(parent instanceof TableColumnCell) {
            TableColumnCell<E> cell = (TableColumnCell<E>) parent;
            return cell.isEmpty() ? null : cell;
        }
        return null;
    }

    private void onDragDetectedOverNotDisplayed(MouseEvent event) {
        TableColumnCell<E> cell = findTargetTableCell(event);
        if(null == cell || null == cell.getItem()) {
            return;
        }

        Dragboard dragboard = displayedColumnsView.startDragAndDrop(TransferMode.MOVE);
        // Only one drag may be recorded at a time, so detection while dragSource is still set
        // throws.
        if(null != dragSource) {
            throw new IllegalStateException();
        }
        dragSource = notDisplayedColumnsView;
        dragboard.setDragView(cell.snapshot(null, null));

        E selectedItem = cell.getItem();
        ClipboardContent content = new ClipboardContent();
        content.put(DRAG_COLUMN_TYPE, selectedItem);
        // A column from this list has no displayed position, so its index is the displayed size,
        // meaning after the last: with 4 displayed columns it is 4.
        content.put(DRAG_COLUMN_INDEX, displayedColumnsView.getItems().size());
        dragboard.setContent(content);

        event.consume();
    }

    private void onDragOverNotDisplayed(DragEvent event) {
        // Moving over this list closes any gap left open in the displayed list.
        resetHoverOverHack();

        if(!event.getDragboard().hasContent(DRAG_COLUMN_TYPE)) {
            return;
        }

        if(dragSource == notDisplayedColumnsView) {
            return;
        }

        notDisplayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, true);

        event.acceptTransferModes(TransferMode.MOVE);

        event.consume();
    }

    private void onDragDroppedOverNotDisplayed(DragEvent event) {
        Dragboard dragboard = event.getDragboard();
        if(!dragboard.hasContent(DRAG_COLUMN_TYPE) || dragSource == notDisplayedColumnsView) {
            event.setDropCompleted(false);
            return;
        }

        // This drop only removes the column from the displayed items, if present, and clears both
        // selections.
        E moved = (E) dragboard.getContent(DRAG_COLUMN_TYPE);
        displayedColumnsView.getItems().remove(moved);
        displayedColumnsView.getSelectionModel().clearSelection();
        notDisplayedColumnsView.getSelectionModel().clearSelection();
    }

    private void onDragDetectedOverDisplayed(MouseEvent event) {
        TableColumnCell<E> cell = findTargetTableCell(event);
        if(null == cell || null == cell.getItem()) {
            return;
        }

        Dragboard dragboard = displayedColumnsView.startDragAndDrop(TransferMode.MOVE);
        if(null != dragSource) {
            throw new IllegalStateException();
        }
        dragSource = displayedColumnsView;
        dragboard.setDragView(cell.snapshot(null, null));

        E selectedItem = cell.getItem();
        ClipboardContent content = new ClipboardContent();
        content.put(DRAG_COLUMN_TYPE, selectedItem);
        content.put(DRAG_COLUMN_INDEX, cell.getIndex());
        dragboard.setContent(content);

        event.consume();
    }

    private void onDragOverDisplayed(DragEvent event) {
        if (!event.getDragboard().hasContent(DRAG_COLUMN_TYPE)) {
            resetHoverOverHack();
            return;
        }

        // When no further column fits, drags from the other list are marked rejected and not
        // accepted, so they cannot drop here. Reorders within this list still proceed.
        if(!columnState.canAddColumn() && dragSource == notDisplayedColumnsView) {
            displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_REJECT, true);
            return;
        }

        displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, true);

        event.acceptTransferModes(TransferMode.MOVE);

        event.consume();

        TableColumnCell<E> hoverOverCell = findTargetTableCell(event);
        if(null == hoverOverCell) {
            return;
        }

        // Hovering over the dragged column itself shows no gap and clears lastIndex, so a drop
        // there keeps the order.
        if(hoverOverCell.getItem() == event.getDragboard().getContent(DRAG_COLUMN_TYPE)) {
            resetHoverOverHack();
            lastIndex = -1;
            return;
        }

        lastOver = hoverOverCell.getParent();
        int moveTargetIndex = (int) event.getDragboard().getContent(DRAG_COLUMN_INDEX);
        int hoverOverIndex = hoverOverCell.getIndex();
        double hoverCellHeight = hoverOverCell.getHeight();
        // In the upper half of a cell the gap moves above it, unless the cell above is the dragged
        // one. Example with A,B,C,D and A at index 0 dragged: the lower half of C gives lastIndex
        // 2 and the drop yields B,C,A,D, while the upper half gives 1 and B,A,C,D.
        if(event.getPickResult().getIntersectedPoint().getY() < hoverCellHeight / 2
        && hoverOverIndex - 1 != moveTargetIndex) {
            hoverOverIndex--;
        }
        // The gap opens after hoverOverIndex; the drop index accounts for removing the column
        // from its original position first.
        lastIndex = hoverOverIndex < moveTargetIndex ? hoverOverIndex + 1 : hoverOverIndex;

        // The cell just before the source index would open the gap where the column already sits,
        // so no cells shift. For a column from the other list this is the last cell, whose drop
        // appends anyway.
        if(hoverOverCell.getIndex() == moveTargetIndex - 1) {
            resetHoverOverHack();
            return;
        }

        // Shift the cells below the drop position down to open a gap
        for(Node node : lastOver.getChildrenUnmodifiable()) {
            // translateY only moves the painted cells; items and indices stay unchanged until the
            // drop.
            TableColumnCell<E> iter = (TableColumnCell<E>) node;
            if(iter.getIndex() > hoverOverIndex) {
                node.setTranslateY(hoverCellHeight);
            } else {
                node.setTranslateY(0);
            }
        }
    }

    private void onDragDroppedOverDisplayed(DragEvent event) {
        Dragboard dragboard = event.getDragboard();
        if(!dragboard.hasContent(DRAG_COLUMN_TYPE)) {
            event.setDropCompleted(false);
            return;
        }

        E moved = (E) dragboard.getContent(DRAG_COLUMN_TYPE);
        event.consume();

        ObservableList<E> displayedColumns = displayedColumnsView.getItems();
        // With no hover position, the column goes to the end of the displayed list.
        int dropIndex = lastIndex > -1 ? lastIndex : displayedColumns.size();
        if(displayedColumnsView == dragSource) {
            int oldIndex = displayedColumns.indexOf(moved);
            if(oldIndex > -1) {
                // A reorder with no computed position, such as a drop on the dragged cell itself,
                // leaves the order unchanged.
                if(lastIndex > -1) {
                    displayedColumns.remove(oldIndex);
                    displayedColumns.add(dropIndex, moved);
                }
            } else {
                // The drag began in the displayed list but the column is no longer there, so it is
                // added like a new column.
                addDisplayedColumn(dropIndex, moved);
            }
        } else {
            addDisplayedColumn(dropIndex, moved);
        }

        displayedColumnsView.getSelectionModel().select(dropIndex);
        notDisplayedColumnsView.getSelectionModel().clearSelection();
        event.setDropCompleted(true);
    }

    /**
     * Inserts only while columnState.canAddColumn() allows another column; otherwise nothing is
     * added.
     */
    private void addDisplayedColumn(int dropIndex, E moved) {
        if(columnState.canAddColumn()) {
            ObservableList<E> displayedColumns = displayedColumnsView.getItems();
            displayedColumns.add(dropIndex, moved);
        }
    }

    private void onDragDone(DragEvent event) {
        // Runs on the source list after each drag, whether dropped or not, so the next detection
        // neither throws nor finds a leftover gap.
        resetHoverOverHack();
        dragSource = null;
        lastIndex = -1;
    }

    /**
     * Returns each cell under lastOver to its normal position and forgets lastOver. Does nothing
     * when no gap is open.
     */
    private void resetHoverOverHack() {
        if(null == lastOver) {
            return;
        }
        lastOver.getChildrenUnmodifiable()
                .forEach(node -> node.setTranslateY(0));
        lastOver = null;
    }
}
