package com.cylania.javafx.control;

import com.cylania.javafx.util.ColorUtil;
import com.cylania.javafx.util.PseudoUtil;

import java.util.function.Consumer;
import java.util.function.Predicate;

import javafx.beans.binding.Bindings;
import javafx.beans.value.ObservableValue;
import javafx.scene.SnapshotParameters;
import javafx.scene.input.ClipboardContent;
import javafx.scene.input.DataFormat;
import javafx.scene.input.Dragboard;
import javafx.scene.input.TransferMode;
import javafx.scene.paint.Color;

public final class CollectionViewUtil {
	/**
	 * Property reference keys passed to registerChangeListener and matched in
	 * handleControlPropertyChanged.
	 */
	public static final String ITEMS = "ITEMS";
	public static final String ORIENTATION = "ORIENTATION";
	public static final String CELL_FACTORY = "CELL_FACTORY";
	public static final String PARENT = "PARENT";
	public static final String FIXED_CELL_SIZE = "FIXED_CELL_SIZE";
	public static final String PANNABLE = "PANNABLE";
	public static final String PLACEHOLDER = "PLACEHOLDER";
	
	private CollectionViewUtil() {
	}
	
	public static <T> CollectionCell<T> createDefaultCellImpl() {
		return new CollectionCell<T>() {
			@Override 
			protected void updateItem(T item, boolean empty) {
				super.updateItem(item, empty);
				// Cleared on every update so a reused cell keeps no old graphic. A null item shows
				// as "null".
				setGraphic(null);

				if(empty)
					setText(null);
				else
					setText(String.valueOf(item));
			}
		};
	}
	/**
	 * Gives the cell the "selected" pseudo class while its item equals the selected value. The
	 * state is kept in the cell's properties so it lives as long as the cell.
	 */
	public static <T, C extends CollectionCell<T>> C selectable(C cell, ObservableValue<?> selected) {
		PseudoUtil.Bindable bindable = PseudoUtil.selectable(cell);
		bindable.bind(Bindings.createBooleanBinding(
				() -> null != cell.getItem() && cell.getItem().equals(selected.getValue()),
				cell.itemProperty(), selected));
		cell.getProperties().put(PseudoUtil.Bindable.class, bindable);
		return cell;
	}

	/**
	 * Indexes of one drag: the row it started on and the row it is dropped on. A drop on an empty
	 * row below the data counts as one past the last item.
	 */
	public static final class DragData {
		private final int sourceIndex;
		private final int dropIndex;

		public DragData(int sourceIndex, int dropIndex) {
			this.sourceIndex = sourceIndex;
			this.dropIndex = dropIndex;
		}

		public int getSourceIndex() {
			return sourceIndex;
		}

		public int getDropIndex() {
			return dropIndex;
		}
	}

	/**
	 * Lets the user reorder rows by dragging one cell onto another. Only the source index travels
	 * in the given format; a drop onto the source row, or one the predicate refuses, is not
	 * accepted.
	 */
	public static <T, C extends CollectionCell<T>> C dragAndDroppable(C cell, DataFormat format, Predicate<DragData> canDrop, Consumer<DragData> onDrop) {
		cell.setOnDragDetected(event -> {
			if (cell.isEmpty()) {
				return;
			}
			Dragboard dragboard = cell.startDragAndDrop(TransferMode.MOVE);
			SnapshotParameters parameters = new SnapshotParameters();
			parameters.setFill(ColorUtil.withOpacity(Color.GRAY, 0.75));
			dragboard.setDragView(cell.snapshot(parameters, null));
			ClipboardContent content = new ClipboardContent();
			content.put(format, cell.getIndex());
			dragboard.setContent(content);
			event.consume();
		});

		cell.setOnDragOver(event -> {
			DragData dragData = dragData(cell, event.getDragboard(), format);
			if (null == dragData || dragData.getSourceIndex() == cell.getIndex() || !canDrop.test(dragData)) {
				return;
			}
			cell.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, true);
			event.acceptTransferModes(TransferMode.MOVE);
			event.consume();
		});

		cell.setOnDragExited(event -> cell.pseudoClassStateChanged(PseudoUtil.DROP_ACCEPT, false));

		cell.setOnDragDropped(event -> {
			DragData dragData = dragData(cell, event.getDragboard(), format);
			if (null == dragData || !canDrop.test(dragData)) {
				return;
			}
			onDrop.accept(dragData);
			event.setDropCompleted(true);
			event.consume();
		});
		return cell;
	}

	private static <T> DragData dragData(CollectionCell<T> cell, Dragboard dragboard, DataFormat format) {
		if (!dragboard.hasContent(format)) {
			return null;
		}
		int sourceIndex = (int) dragboard.getContent(format);
		CollectionView<T> view = cell.getCollectionView();
		int dropIndex = cell.isEmpty() && null != view && null != view.getItems() ? view.getItems().size() : cell.getIndex();
		return new DragData(sourceIndex, dropIndex);
	}
}
