/*
 * Lets the user drag enum column entries between a displayed list and a hidden list, and reorder
 * the displayed list. Starting a drag records the source list in dragSource and puts the value and
 * an index on the dragboard. Drag-over on the displayed list turns the pointer position into an
 * insertion index in lastIndex, and slides the rows below it down to open a gap; their container
 * is kept in lastOver. The drop handlers then edit the lists, and drag-done clears all three
 * fields. Additions to the displayed list are gated by columnState.canAddColumn().
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.appsettings.model.TableColumnConfigurationState;

import javafx.scene.Node;
import javafx.scene.Parent;
import javafx.scene.control.ListView;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.DragEvent;
import javafx.scene.input.InputEvent;
import javafx.scene.input.MouseEvent;
import javafx.scene.input.TransferMode;

import com.cylania.javafx.util.PseudoUtil;

public class TableColumnSettingsDragContext<E extends Enum<E>> {
    /**
     * Carries the dragged enum value; the index format below carries either the source cell's
     * index or, for hidden-list drags, the displayed list size.
     */
    private static final DataFormat DRAG_COLUMN_TYPE = new DataFormat("tableColumnSettings/dragColumnType");
    private static final DataFormat DRAG_COLUMN_INDEX = new DataFormat("tableColumnSettings/dragColumnIndex");

    private final ListView<E> displayedColumnsView;
    private final ListView<E> notDisplayedColumnsView;
    private final TableColumnConfigurationState<E> columnState;
    /**
     * Null between drags; while set, a new drag-detected event returns before filling the
     * dragboard.
     */
    private ListView<E> dragSource;
    /**
     * Container whose rows were shifted by translateY; resetHoverOverHack moves them back and
     * nulls this.
     */
    private Parent lastOver;
    /**
     * Insertion index from drag-over; -1 means no position, which the drop treats as the end of
     * the list.
     */
    private int lastIndex = -1;

    public TableColumnSettingsDragContext(ListView<E> displayedColumnsView,
                                          ListView<E> notDisplayedColumnsView,
                                          TableColumnConfigurationState<E> columnState) {
        this.displayedColumnsView = displayedColumnsView;
        this.notDisplayedColumnsView = notDisplayedColumnsView;
        this.columnState = columnState;

        displayedColumnsView.setOnDragDetected(this::onDragDetectedOverDisplayed);
        displayedColumnsView.setOnDragOver(this::onDragOverDisplayed);
        // The hidden list only ever sets DROP_ACCEPT, so its exit handler below clears just that
        // state.
        displayedColumnsView.setOnDragExited(event -> {
            displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, false);
            displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_REJECT, false);
        });
        displayedColumnsView.setOnDragDropped(this::onDragDroppedOverDisplayed);
        displayedColumnsView.setOnDragDone(this::onDragDone);
        notDisplayedColumnsView.setOnDragDetected(this::onDragDetectedOverNotDisplayed);
        notDisplayedColumnsView.setOnDragOver(this::onDragOverNotDisplayed);
        notDisplayedColumnsView.setOnDragExited(event ->
            notDisplayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, false)
        );
        notDisplayedColumnsView.setOnDragDropped(this::onDragDroppedOverNotDisplayed);
        notDisplayedColumnsView.setOnDragDone(this::onDragDone);
    }

    /**
     * Looks only at the event target and its direct parent, so a node nested deeper inside a cell,
     * or an empty cell, yields null.
     */
    public TableColumnCell<E> findTargetTableCell(InputEvent event) {
        var target = (Node) event.getTarget();
        if (target instanceof TableColumnCell<?> cast) {
            @SuppressWarnings("unchecked")
            var cell = (TableColumnCell<E>) cast;
            return cell.isEmpty() ? null : cell;
        }
        var parent = target.getParent();
        if (parent instanceof TableColumnCell<?> cast) {
            @SuppressWarnings("unchecked")
            var cell = (TableColumnCell<E>) cast;
            return cell.isEmpty() ? null : cell;
        }
        return null;
    }

    /*
     * HANDLERS ON NOT DISPLAYED TABLE
     */

    private void onDragDetectedOverNotDisplayed(MouseEvent event) {
        var cell = findTargetTableCell(event);
        if (null == cell || null == cell.getItem()) {
            return;
        }

        // The dragboard is requested before the dragSource check; if a drag is already running,
        // the method returns without setting content or consuming the event.
        var dragboard = displayedColumnsView.startDragAndDrop(TransferMode.MOVE);
        if (null != dragSource) {
            return;
        }

        dragSource = notDisplayedColumnsView;

        dragboard.setDragView(cell.snapshot(null, null));

        var selectedItem = cell.getItem();

        var content = new ClipboardContent();
        content.put(DRAG_COLUMN_TYPE, selectedItem);
        // The displayed list size, e.g. 3 with three rows, makes the value look as if it sat past
        // the last row, so hovering the last row counts as no move and the drop falls back to the
        // end.
        content.put(DRAG_COLUMN_INDEX, displayedColumnsView.getItems().size());
        dragboard.setContent(content);

        event.consume();
    }

    private void onDragOverNotDisplayed(DragEvent event) {
        resetHoverOverHack();

        if (!event.getDragboard().hasContent(DRAG_COLUMN_TYPE)) {
            return;
        }

        // Drags that started in this list are not accepted, so they cannot be dropped back onto
        // it.
        if (dragSource == notDisplayedColumnsView) {
            return;
        }

        notDisplayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, true);

        event.acceptTransferModes(TransferMode.MOVE);
        event.consume();
    }

    private void onDragDroppedOverNotDisplayed(DragEvent event) {
        var dragboard = event.getDragboard();

        if (!dragboard.hasContent(DRAG_COLUMN_TYPE) || dragSource == notDisplayedColumnsView) {
            event.setDropCompleted(false);

            return;
        }

        var moved = (E) dragboard.getContent(DRAG_COLUMN_TYPE);

        // Only the displayed list is edited here; the value is removed by equality.
        displayedColumnsView.getItems().remove(moved);
        displayedColumnsView.getSelectionModel().clearSelection();
        notDisplayedColumnsView.getSelectionModel().clearSelection();
    }

    /*
     * HANDLERS ON DISPLAYED TABLE
     */

    private void onDragDetectedOverDisplayed(MouseEvent event) {
        // the only displayed column cannot be dragged
        if (displayedColumnsView.getItems().size() == 1) {
            return;
        }

        var cell = findTargetTableCell(event);
        if (null == cell || null == cell.getItem()) {
            return;
        }
            
        var dragboard = displayedColumnsView.startDragAndDrop(TransferMode.MOVE);
        if (null != dragSource) {
            return;
        }

        dragSource = displayedColumnsView;

        dragboard.setDragView(cell.snapshot(null, null));

        var selectedItem = cell.getItem();

        var content = new ClipboardContent();
        content.put(DRAG_COLUMN_TYPE, selectedItem);
        // The cell's own index lets drag-over spot positions that would leave the order unchanged.
        content.put(DRAG_COLUMN_INDEX, cell.getIndex());
        dragboard.setContent(content);

        event.consume();
    }

    private void onDragOverDisplayed(DragEvent event) {
        if (!event.getDragboard().hasContent(DRAG_COLUMN_TYPE)) {
            resetHoverOverHack();

            return;
        }

        // if no room in this table
        if (!columnState.canAddColumn() && dragSource == notDisplayedColumnsView) {
            // Returns without accepting, so the drop is refused; reordering inside a full
            // displayed list is still allowed.
            displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_REJECT, true);

            return;
        }

        displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, true);

        event.acceptTransferModes(TransferMode.MOVE);
        event.consume();

        var hoverOverCell = findTargetTableCell(event);
        if (null == hoverOverCell) {
            lastIndex = -1;
            return;
        }

        // Reference comparison: hovering the dragged value itself closes the gap and leaves no
        // target.
        if (hoverOverCell.getItem() == event.getDragboard().getContent(DRAG_COLUMN_TYPE)) {
            resetHoverOverHack();
            lastIndex = -1;

            return;
        }

        // remember the container whose cells get shifted
        lastOver = hoverOverCell.getParent();

        var moveTargetIndex = (int) event.getDragboard().getContent(DRAG_COLUMN_INDEX);

        var hoverOverIndex = hoverOverCell.getIndex();

        var hoverCellHeight = hoverOverCell.getHeight();

        // The upper half of a row targets the slot before it, unless that slot is the row just
        // above the source. With A,B,C,D,E, dragging B (1) over the top half of E (4) gives index
        // 3; the drop removes B and inserts at 3, giving A,C,D,B,E.
        if (event.getPickResult().getIntersectedPoint().getY() < hoverCellHeight / 2 && hoverOverIndex - 1 != moveTargetIndex) {
            hoverOverIndex--;
        }
        // Above the source, removing the source row does not shift the hovered row, so the item
        // goes one past it: dragging D (3) over the lower half of B (1) gives 2, and the result is
        // A,B,D,C,E.
        lastIndex = hoverOverIndex < moveTargetIndex ? hoverOverIndex + 1 : hoverOverIndex;

        // Uses the unadjusted cell index, because hovering the row directly above the source would
        // not change the order.
        if (hoverOverCell.getIndex() == moveTargetIndex - 1) {
            resetHoverOverHack();
            lastIndex = -1;

            return;
        }

        // Every child is cast to TableColumnCell; rows after the adjusted index slide down one row
        // height to draw the gap, and the others return to 0.
        for (var node : lastOver.getChildrenUnmodifiable()) {
            var iter = (TableColumnCell<?>) node;

            if (iter.getIndex() > hoverOverIndex) {
                node.setTranslateY(hoverCellHeight);

                continue;
            }

            node.setTranslateY(0);
        }
    }

    private void onDragDroppedOverDisplayed(DragEvent event) {
        var dragboard = event.getDragboard();

        if (!dragboard.hasContent(DRAG_COLUMN_TYPE)) {
            event.setDropCompleted(false);

            return;
        }

        var moved = (E) dragboard.getContent(DRAG_COLUMN_TYPE);

        event.consume();
        
        var displayedColumns = displayedColumnsView.getItems();

        // if -1 then the user hovered past the end of the list
        var dropIndex = lastIndex > -1 ? lastIndex : displayedColumns.size();

        // A reorder happens only when drag-over produced a position; otherwise the item stays
        // where it is.
        if (displayedColumnsView == dragSource) {
            // same list
            var oldIndex = displayedColumns.indexOf(moved);
            if (oldIndex > -1) {
                // drag to reorder
                if (lastIndex > -1) {
                    displayedColumns.remove(oldIndex);
                    displayedColumns.add(dropIndex, moved);
                }
            } else {
                addDisplayedColumn(dropIndex, moved);
            }
        } else {
            // The value is inserted only if columnState still allows another column, yet the drop
            // is reported complete either way.
            addDisplayedColumn(dropIndex, moved);
        }

        displayedColumnsView.getSelectionModel().select(dropIndex);
        notDisplayedColumnsView.getSelectionModel().clearSelection();

        event.setDropCompleted(true);
    }

    private void addDisplayedColumn(int dropIndex, E moved) {
        if (columnState.canAddColumn()) {
            var displayedColumns = displayedColumnsView.getItems();
            displayedColumns.add(dropIndex, moved);
        }
    }

    /**
     * Runs on the source list at the end of every drag, so the next drag starts with no gap,
     * source or index.
     */
    private void onDragDone(DragEvent event) {
        resetHoverOverHack();
        dragSource = null;
        lastIndex = -1;
    }

    /**
     * Does nothing when no gap is open.
     */
    private void resetHoverOverHack() {
        if (null == lastOver) {
            return;
        }

        lastOver.getChildrenUnmodifiable().forEach(node -> node.setTranslateY(0));
        lastOver = null;
    }
}
