/*
 * Shows a CollectionView's items through a virtual flow, or a placeholder pane when the list is
 * empty. Changes to the item list and to the control's properties only mark state dirty and
 * request layout. updateRowCount then pushes the item count into the flow and records whether
 * cells need a rebuild (the count changed) or a reconfigure (the count is the same).
 * layoutChildren acts on that record once and clears it. A scroll-to-center event scrolls so that
 * the target row sits mid-viewport, using the fixed cell size.
 */
package com.cylania.javafx.control;

import javafx.beans.InvalidationListener;
import javafx.beans.WeakInvalidationListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.geometry.Dimension2D;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.control.ScrollToEvent;
import javafx.scene.control.skin.VirtualContainerBase;
import javafx.scene.control.skin.VirtualFlow;
import javafx.scene.layout.StackPane;
import javafx.util.Callback;

public class CollectionViewSkin<T> extends VirtualContainerBase<CollectionView<T>, CollectionCell<T>> {	
	public static final String EMPTY_MESSAGE = "No items to show";
	
	// listener for changes to the list of items in the list view
	private final InvalidationListener itemsChangedListener = (o) -> { updateItemsProperty(); };
	
	/**
	 * Both fields hold the same flow object, cast once in the constructor; flow is the one open to
	 * subclasses.
	 */
	private final CollectionViewVirtualFlow<T> cFlow;
	protected final CollectionViewVirtualFlow<T> flow;
	/**
	 * Set whenever the items change; the scroll-to-center handler recounts first while it is set,
	 * so it scrolls against the current count.
	 */
	private boolean rowCountDirty;
	private StackPane placeholderPane;
	private Node placeholderNode;
	private ObservableList<T> items;
	/**
	 * Starts at -1 so the first count (even 0) differs from it and marks the cells for a rebuild.
	 */
	private int itemCount = -1;
	/**
	 * These two flags are set by updateRowCount and by the list listener, and consumed and reset
	 * in layoutChildren.
	 */
	private boolean cellsRebuilt = false;
	private boolean cellsReconfigured = false;

	public CollectionViewSkin(CollectionView<T> control) {
		super(control);
		// The flow comes from createVirtualFlow below, so this cast relies on that method
		// returning a CollectionViewVirtualFlow.
		flow = cFlow = (CollectionViewVirtualFlow)getVirtualFlow();
		
		// scroll so that the target index ends up in the middle of the viewport
		control.addEventHandler(ScrollToEventUtil.scrollToCenterIndex(), (ScrollToEvent evt) -> {
			if(rowCountDirty) {
				updateRowCount();
				rowCountDirty = false;
			}
			
			// Example: fixed cell size 20 and viewport 200 give 10 visible cells, so halfVcc is 5.
			// Target 3 scrolls to 0. Target 12 scrolls to 7, leaving row 12 five rows below the
			// top.
			int scrollTarget = (int)evt.getScrollTarget();
			int vcc = visibleCellCount();
			int halfVcc = vcc / 2;
			
			if(scrollTarget < halfVcc) {
				flow.scrollTo(0);
				return;
			} else {
				flow.scrollTo(scrollTarget - halfVcc);
			}
		});
		// Attaches the list listener to the current items and marks the count dirty before the
		// flow is configured; the count is pushed at the end of the constructor.
		updateItemsProperty();

		flow.setId("virtual-flow");
		flow.setPannable(control.isPannable());
		flow.setVertical(Orientation.VERTICAL == control.getOrientation());
		flow.setFocusTraversable(control.isFocusTraversable());
		flow.setFixedCellSize(control.getFixedCellSize());
		// Each new cell goes through createCell, so the control's current factory is read at
		// creation time.
		flow.setCellFactory(fl -> createCell());
		getChildren().add(flow);
		updateRowCount();

		control.itemsProperty().addListener(new WeakInvalidationListener(itemsChangedListener));
		// Each property change is routed to handleControlPropertyChanged under its
		// CollectionViewUtil key.
		registerChangeListener(control.itemsProperty(), o -> handleControlPropertyChanged(CollectionViewUtil.ITEMS));
		registerChangeListener(control.orientationProperty(), o -> handleControlPropertyChanged(CollectionViewUtil.ORIENTATION));
		registerChangeListener(control.cellFactoryProperty(), o -> handleControlPropertyChanged(CollectionViewUtil.CELL_FACTORY));
		registerChangeListener(control.parentProperty(), o -> handleControlPropertyChanged(CollectionViewUtil.PARENT));
		registerChangeListener(control.fixedCellSizeProperty(), o -> handleControlPropertyChanged(CollectionViewUtil.FIXED_CELL_SIZE));
		registerChangeListener(control.pannableProperty(), o -> handleControlPropertyChanged(CollectionViewUtil.PANNABLE));
		registerChangeListener(control.placeholderProperty(), o -> handleControlPropertyChanged(CollectionViewUtil.PLACEHOLDER));
	}
	
	public Dimension2D getViewportDimensions() {
		return cFlow.getViewportDimensions();
	}
	
	public double getViewportLength() {
		return cFlow.getViewportLengthHack();
	}
	
	public double getViewportBreadth() {
		return cFlow.getViewportBreadthHack();
	}
	
	public int visibleCellCount() {
		double fixedCellSize = ((CollectionView)getSkinnable()).getFixedCellSize();
		double viewLength = getViewportLength();
		
		// Whole cells only: a viewport of 205 with cells of 20 gives 10, and the partial cell is
		// dropped.
		return (int)(viewLength / fixedCellSize);
	}
	
	protected void handleControlPropertyChanged(String propertyReference) {
		// A null key is ignored, and a key the switch does not list falls through without effect.
		if(null == propertyReference)
			return;
		
		CollectionView<T> skinnableCV = (CollectionView)getSkinnable();
		switch(propertyReference) {
		case CollectionViewUtil.ITEMS:
			updateItemsProperty();
			break;
		case CollectionViewUtil.ORIENTATION:
			flow.setVertical(Orientation.VERTICAL == skinnableCV.getOrientation());
			break;
		case CollectionViewUtil.CELL_FACTORY:
			flow.recreateCells();
			break;
		case CollectionViewUtil.PARENT:
			// Layout is requested only when the control is attached to a parent and visible.
			if (skinnableCV.getParent() != null && skinnableCV.isVisible()) {
				skinnableCV.requestLayout();
			}
			break;
		case CollectionViewUtil.FIXED_CELL_SIZE:
			flow.setFixedCellSize(skinnableCV.getFixedCellSize());
			break;
		case CollectionViewUtil.PANNABLE:
			flow.setPannable(skinnableCV.isPannable());
			break;
		case CollectionViewUtil.PLACEHOLDER:
			updatePlaceholder();
			break;
		}
	}
	
	public CollectionCell<T> createCell() {
		CollectionView<T> cv = (CollectionView)getSkinnable();
		Callback<CollectionView<T>, CollectionCell<T>> factory = cv.getCellFactory();
		
		CollectionCell<T> cell;
		// Without a factory, the default cell shows String.valueOf(item). Every cell, whichever
		// way it was made, is given the view so it can reach it later.
		if(null == factory)
			cell = CollectionViewUtil.createDefaultCellImpl();
		else
			cell = factory.call(cv);
		
		cell.setCollectionView((CollectionView)getSkinnable());
		return cell;
	}
	
	public int getItemCount() { return itemCount; }
	
	/**
	 * Runs when the base class finds the item count marked dirty; clearing the flag stops the
	 * scroll handler from counting again.
	 */
	@Override protected void updateItemCount() {
		updateRowCount();
		rowCountDirty = false;
	}
	
	protected void updateRowCount() {
		// Returns early while the flow is not yet assigned.
		if(null == flow)
			return;
		
		int oldCount = itemCount;
		// A null list counts as zero items.
		int newCount = null == items? 0 : items.size();
		
		itemCount = newCount;
		flow.setCellCount(newCount);
		final boolean visible = getItemCount() > 0;
		flow.setVisible(visible);
		updatePlaceholder();
		
		// Example: going from 5 to 7 items marks a rebuild; 5 to 5, as after a replacement, marks
		// only a reconfigure.
		if(oldCount != newCount)
			cellsRebuilt = true;
		else
			cellsReconfigured = true;
	}
	
	
	
	
	
	@Override 
	protected void layoutChildren(final double x, final double y, final double w, final double h) {
		super.layoutChildren(x, y,  w, h);
		// A rebuild takes precedence over a reconfigure, and both flags are cleared so the next
		// layout does not repeat the work.
		if(cellsRebuilt) 
			flow.rebuildCells();
		else if(cellsReconfigured)
			flow.reconfigureCells();
		
		cellsRebuilt = false;
		cellsReconfigured = false;
		
		// With items, the flow fills the whole area. When empty, the placeholder is shown only if
		// the area has a nonzero size.
		if(getItemCount() > 0) {
			flow.resizeRelocate(x, y, w, h);
		} else if (null != placeholderPane) {
			placeholderPane.setVisible(w > 0 && h > 0);
			placeholderPane.resizeRelocate(x,y,w,h);
		}
	}
	
	protected VirtualFlow<CollectionCell<T>> createVirtualFlow() {
		CollectionView<T> cview = (CollectionView)getSkinnable();
		// This skin reads gravity only here, when the flow is created.
		return cview.getGravity() == Gravity.INVERTED? new InvertedVirtualFlow<>(cview) : new CollectionViewVirtualFlow<>(cview);
	}
	
	public void updateItemsProperty() {
		// Moves the weak list listener from the old list to the new one, so a replaced list no
		// longer reports to this skin.
		if (null != items)
			items.removeListener(weakTicksListener);
		
		items = ((CollectionView)getSkinnable()).getItems();
		
		if (null != items)
			items.addListener(weakTicksListener);
		
		rowCountDirty = true;
		markItemCountDirty();
		((CollectionView)getSkinnable()).requestLayout();
	}
	
	public CollectionViewVirtualFlow<T> getCollectionFlow() { return cFlow; }
	
	protected void updatePlaceholder() {
		final boolean empty = 0 == getItemCount();
		
		// The placeholder pane is made on the first empty state that has a placeholder node and is
		// reused after that; with no node, its content is cleared.
		if(empty) {
			placeholderNode = ((CollectionView)getSkinnable()).getPlaceholder();
			if (null != placeholderNode) {
				if (null == placeholderPane) {
					placeholderPane = new StackPane();
					placeholderPane.getStyleClass().add("collection-view-placeholder-pane");
					getChildren().add(placeholderPane);
				}
				placeholderPane.getChildren().setAll(placeholderNode);
				
			} else if (null != placeholderPane) {
				placeholderPane.getChildren().clear();
			}
		
			flow.setVisible(false);
			if (null != placeholderPane) {
				placeholderPane.setVisible(true);
			}
		} else {
			flow.setVisible(true);
			if (null != placeholderPane) {
				placeholderPane.setVisible(false);
			}
		}
	}

	private final ListChangeListener<T> itemsListener = c -> {
		// Walks every change in the batch. Any replacement asks for a reconfigure, and a removal
		// as large as the known count sets the count to zero. Afterwards the count is always
		// marked dirty.
		while (c.next()) {
			if (c.wasReplaced()) {
				// JavaFX 21 keeps per-cell dirtying private; the cells are reconfigured instead.
				cellsReconfigured = true;
			} else if (c.getRemovedSize() == itemCount) {
				// every item was removed
				itemCount = 0;
				break;
			}
		}
		rowCountDirty = true;
		markItemCountDirty();
		((CollectionView)getSkinnable()).requestLayout();
	};
	
	/**
	 * The strong reference to itemsListener is held in the field above, so the weak wrapper lives
	 * as long as the skin.
	 */
	private final WeakListChangeListener<T> weakTicksListener = new WeakListChangeListener<>(itemsListener);
}
