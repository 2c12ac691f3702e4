/*
 * Wires drag-and-drop handlers onto two list views so a column key can be dragged from the
 * not-displayed list into the displayed list, reordered within the displayed list, or dragged back
 * out. Drag detection records which list started the drag in dragSource and puts the key and an
 * index on the dragboard under two private data formats. The drag-over handler for the displayed
 * list computes an insert position in lastIndex and shifts cells down through translateY to
 * preview it. Drop handlers change the displayed list's items using lastIndex, and onDragDone
 * resets dragSource, lastIndex and the shifted cells.
 */
package com.cylania.desktop.appsettings.control;

import com.cylania.desktop.appsettings.model.TableColumnConfigurationState;

import java.util.Comparator;

import javafx.collections.transformation.SortedList;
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

import com.cylania.javafx.util.PseudoUtil;

/**
 * Manages drag and drop between the two configuration areas of the table column settings view
 * @param <E> the type of table column key
 */
public class TableColumnSettingsDragContext<E extends Enum<E>>
{
	/**
	 * The over and drop handlers check for this format, so drags that carry other content are
	 * refused.
	 */
	private static final DataFormat DRAG_COLUMN_TYPE = new DataFormat("tableColumnSettings/dragColumnType");
	private static final DataFormat DRAG_COLUMN_INDEX = new DataFormat("tableColumnSettings/dragColumnIndex");

	private final ListView<E> displayedColumnsView;
	private final ListView<E> notDisplayedColumnsView;
	private final TableColumnConfigurationState<E> columnState;
	/**
	 * Set when a drag is detected and cleared in onDragDone; while it is non-null, a second
	 * detection returns before claiming the drag.
	 */
	private ListView<E> dragSource;

	/**
	 * Cell container whose children were shifted during the last hover, kept so resetHoverOverHack
	 * can put them back.
	 */
	private Parent lastOver;
	/**
	 * Insert position in the displayed list worked out while hovering; -1 means none, so a drop
	 * appends an added column and leaves a reordered one in place.
	 */
	private int lastIndex = -1;

	public TableColumnSettingsDragContext(final ListView<E> displayedColumnsView,
	                                      final ListView<E> notDisplayedColumnsView,
	                                      final TableColumnConfigurationState<E> columnState)
	{
		this.displayedColumnsView = displayedColumnsView;
		this.notDisplayedColumnsView = notDisplayedColumnsView;
		this.columnState = columnState;

		// Runs before any handler is attached, so every later read of the not-displayed items goes
		// through the sorted wrapper.
		sortNotDisplayedColumns();

		displayedColumnsView.setOnDragDetected(this::onDragDetectedOverDisplayed);
		displayedColumnsView.setOnDragOver(this::onDragOverDisplayed);
		displayedColumnsView.setOnDragExited((e) ->
		{
			displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, false);
			displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_REJECT, false);
		});
		displayedColumnsView.setOnDragDropped(this::onDragDroppedOverDisplayed);
		// Both lists share onDragDone, so state is reset whichever list started the drag.
		displayedColumnsView.setOnDragDone(this::onDragDone); // clear up fx hacks

		notDisplayedColumnsView.setOnDragDetected(this::onDragDetectedOverNotDisplayed);
		notDisplayedColumnsView.setOnDragOver(this::onDragOverNotDisplayed);
		notDisplayedColumnsView.setOnDragExited((e) -> notDisplayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, false));
		notDisplayedColumnsView.setOnDragDropped(this::onDragDroppedOverNotDisplayed);
		notDisplayedColumnsView.setOnDragDone(this::onDragDone); // clear up fx hacks
	}


	/**
	 * Looks at most one level up from the event target: the cell itself or a direct child such as
	 * its label. Empty cells, deeper children and bare list space give null.
	 */
	public TableColumnCell<E> findTargetTableCell(InputEvent event) {
		var target = (Node) event.getTarget();
		// target is empty space in the cell container
		if (target instanceof TableColumnCell<?> cell) {
			return cell.isEmpty() ? null : (TableColumnCell<E>) cell;
		}

		var parent = target.getParent();
		// target is label or text
		if (parent instanceof TableColumnCell<?> cell) {
			return cell.isEmpty() ? null : (TableColumnCell<E>) cell;
		}

		// target is empty space in the list
		return null;
	}


	private void sortNotDisplayedColumns() {
		// Orders keys by the description function from columnState rather than by enum order.
		notDisplayedColumnsView.setItems(new SortedList<>(notDisplayedColumnsView.getItems(), Comparator.comparing(columnState.getToDescription())));
	}
	private void onDragDetectedOverNotDisplayed(final MouseEvent event) {
		var cell = findTargetTableCell(event);
		if (null == cell) {
			return;
		}
		else if (null == cell.getItem()) {
			return;
		}

		final Dragboard dragboard = displayedColumnsView.startDragAndDrop(TransferMode.MOVE);
		if (null != this.dragSource) {
			return;
		}

		this.dragSource = notDisplayedColumnsView;
		dragboard.setDragView(cell.snapshot(null, null));

		E selectedItem = cell.getItem();
		ClipboardContent toClipboard = new ClipboardContent();
		toClipboard.put(DRAG_COLUMN_TYPE, selectedItem);
		// Stores the displayed list's size, one past its end, so the hover maths treats the key as
		// coming after every displayed cell; with 3 displayed columns the index is 3.
		toClipboard.put(DRAG_COLUMN_INDEX, displayedColumnsView.getItems().size());
		dragboard.setContent(toClipboard);
		event.consume();
	}


	private void onDragOverNotDisplayed(final DragEvent event) {
		resetHoverOverHack();

		var dragboard = event.getDragboard();
		if (!dragboard.hasContent(DRAG_COLUMN_TYPE)) {
			return;
		}
		else if (dragSource == notDisplayedColumnsView) {
			return;
		}

		notDisplayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, true);
		event.acceptTransferModes(TransferMode.MOVE);
		event.consume();
	}
	private void onDragDroppedOverNotDisplayed(final DragEvent event) {
		var dragboard = event.getDragboard();
		if (!dragboard.hasContent(DRAG_COLUMN_TYPE) || dragSource == notDisplayedColumnsView) {
			event.setDropCompleted(false);
			return;
		}
		// dropped from displayed -> not displayed (remove it)
		@SuppressWarnings("unchecked")
		var moved = (E) dragboard.getContent(DRAG_COLUMN_TYPE);
		final var displayedEntries = displayedColumnsView.getItems();
		// Removal is by equality; a key that is not displayed leaves the list unchanged.
		displayedEntries.remove(moved);

		// force empty selection in the lists after the drag is performed
		displayedColumnsView.getSelectionModel().clearSelection();
		notDisplayedColumnsView.getSelectionModel().clearSelection();
	}

	/// ================================================== DROPPED TO DISPLAYED ==================================================
	private void onDragDetectedOverDisplayed(final MouseEvent event) {
		// disallow moving the last one to not displayed column (must always have at least one displayed column)
		var displayedEntries = displayedColumnsView.getItems();
		// Keeps at least one displayed column: with a single entry, no drag starts from this list.
		if (displayedEntries.size() == 1) {
			return;
		}

		final TableColumnCell<E> cell = findTargetTableCell(event);
		if (null == cell) {
			return;
		}
		else if (null == cell.getItem()) {
			return;
		}

		final Dragboard dragboard = displayedColumnsView.startDragAndDrop(TransferMode.MOVE);
		if (null != this.dragSource) {
			return;
		}

		this.dragSource = displayedColumnsView;
		dragboard.setDragView(cell.snapshot(null, null));

		var item = cell.getItem();
		var clip = new ClipboardContent();
		clip.put(DRAG_COLUMN_TYPE, item);
		// The cell's index is the key's current position, used by onDragOverDisplayed to work out
		// reordering.
		clip.put(DRAG_COLUMN_INDEX, cell.getIndex());
		dragboard.setContent(clip);
		event.consume();
	}


	private void onDragOverDisplayed(final DragEvent dragEvent) {
		var dragboard = dragEvent.getDragboard();
		if (!dragboard.hasContent(DRAG_COLUMN_TYPE)) {
			resetHoverOverHack();
			return;
		}

		// if the max num could be exceeded, disable dropping
		boolean prohibit = !columnState.canAddColumn() && dragSource == notDisplayedColumnsView;
		if (prohibit) {
			displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_REJECT, true);
			return;
		}

		displayedColumnsView.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, true);
		dragEvent.acceptTransferModes(TransferMode.MOVE);
		dragEvent.consume();

		final TableColumnCell<E> hoverOverCell = findTargetTableCell(dragEvent);
		if (null == hoverOverCell) {
			// that's okay we consumed the event
			lastIndex = -1;
			return;
		}
		// disallow dropping on self (leave in place)
		var item = hoverOverCell.getItem();
		// Hovering over the dragged key's own cell clears any insert position and preview.
		if (item == dragEvent.getDragboard().getContent(DRAG_COLUMN_TYPE)) {
			resetHoverOverHack();
			lastIndex = -1;
			return;
		}

		lastOver = hoverOverCell.getParent();
		var indexOfDragging = (int) dragEvent.getDragboard().getContent(DRAG_COLUMN_INDEX);
		var indexOfHovering = hoverOverCell.getIndex();

		var hoveringHeight = hoverOverCell.getHeight();
		// Upper half of a cell means insert above it. Example: dragging index 1 over the upper
		// half of cell 4 gives 3; 3 is not below 1, so lastIndex is 3. After removing index 1 the
		// old cell 4 sits at 3, and the key lands just above it.
		if (dragEvent.getPickResult().getIntersectedPoint().getY() < hoveringHeight / 2.0) {
			// above = insert source above the target cell
			if (indexOfHovering - 1 != indexOfDragging) {
				indexOfHovering = indexOfHovering - 1;
			}
		}
		// Targets above the source are shifted by one to mean after that cell. Dragging index 4
		// over the lower half of cell 1 gives lastIndex 2, just after cell 1.
		lastIndex = indexOfHovering < indexOfDragging ? indexOfHovering + 1 : indexOfHovering;
		// disallow dropping on the cell before the current (leave in place, always fall thru to below = insert after target cell)
		if (hoverOverCell.getIndex() == indexOfDragging - 1) {
			resetHoverOverHack();
			lastIndex = -1;
			return;
		}


		// Treats every child of the cell container as a cell; those after the insert point move
		// down one cell height to open a gap.
		for (final Node container : lastOver.getChildrenUnmodifiable()) { // List<TableColumnCell>
			var iter = (TableColumnCell<E>) container;
			if (iter.getIndex() > indexOfHovering) {
				// hovering cell or below it shifts down
				container.setTranslateY(hoveringHeight);
			}
			else {
				container.setTranslateY(0);
			}
		}
	}

	private void onDragDroppedOverDisplayed(final DragEvent event) {
		var dragboard = event.getDragboard();
		if (!dragboard.hasContent(DRAG_COLUMN_TYPE)) {
			event.setDropCompleted(false);
			return;
		}

		@SuppressWarnings("unchecked")
		var moved = (E) dragboard.getContent(DRAG_COLUMN_TYPE);
		event.consume();

		var displayedColumns = displayedColumnsView.getItems();

		// With no hover position, the fallback is the end of the displayed list.
		final int dropIndex = lastIndex > -1 ? lastIndex : displayedColumns.size();

		if (displayedColumnsView == dragSource) {
			var oldIndex = displayedColumns.indexOf(moved);
			if (oldIndex > -1) {
				// move to new pos
				if (lastIndex > -1) {
					displayedColumns.remove(oldIndex);
					displayedColumns.add(dropIndex, moved);
				}
			}
			else {
				// The key is not in the displayed list yet, so it is added rather than moved.
				addDisplayedColumn(dropIndex, moved);
			}
		}
		else {
			addDisplayedColumn(dropIndex, moved);
		}

		// Selects the drop position and clears the other list, so only one selection remains after
		// a drop.
		displayedColumnsView.getSelectionModel().select(dropIndex);
		notDisplayedColumnsView.getSelectionModel().clearSelection();
		event.setDropCompleted(true);
	}

	private void addDisplayedColumn(int dropIndex, E moved) {
		// The limit is checked again at drop time; the key is inserted only while canAddColumn
		// allows it.
		if (columnState.canAddColumn()) {
			var displayedColumns = displayedColumnsView.getItems();
			displayedColumns.add(dropIndex, moved);
		}
	}

	private void onDragDone(final DragEvent event) {
		resetHoverOverHack();
		dragSource = null;
		lastIndex = -1;
	}

	/**
	 * Returns every child of the remembered container to its resting position, then forgets the
	 * container so a repeat call does nothing.
	 */
	private void resetHoverOverHack() {
		if (null == lastOver) {
			return;
		}

		for (Node node : lastOver.getChildrenUnmodifiable()) {
			node.setTranslateY(0);
		}

		lastOver = null;
	}
}
