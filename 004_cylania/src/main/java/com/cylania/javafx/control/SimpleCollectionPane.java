/*
 * Region that keeps one cell node per item of an observable list and stacks the cells along one
 * axis, with a fixed cell size and an optional gap. Setting items moves the weak listener from the
 * old list to the new one and resynchronises. Each list change calls updateItems, which creates or
 * tears down cells until the child count matches the item count, then gives each cell its item and
 * index. Layout and preferred length use the fixed cell size rather than measuring cells.
 */
package com.cylania.javafx.control;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleDoubleProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.geometry.Orientation;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.util.Callback;

public class SimpleCollectionPane<T, V extends Node & CellRenderer<T>> extends Region {

	private final ObjectProperty<ObservableList<T>> items = new SimpleObjectProperty<>(this, "items");
	
	private final DoubleProperty fixedCellSize = new SimpleDoubleProperty(this, "fixedCellSize", 30);
	
	/**
	 * Space left between neighbouring cells along the stacking axis.
	 */
	private final DoubleProperty gap = new SimpleDoubleProperty(this, "gap", 0);
	
	private final ObjectProperty<Callback<SimpleCollectionPane<T, V>, V>> cellFactory = new SimpleObjectProperty<>(this, "cellFactory");
	
	private final ObjectProperty<Orientation> orientation = new SimpleObjectProperty<>(this, "orientation", Orientation.VERTICAL);
	
	/**
	 * A strong reference to the listener, held for as long as the pane; the list holds only the
	 * weak wrapper.
	 */
	private final ListChangeListener<T> listChangeListener = this::handleListChange;
	private final WeakListChangeListener<T> weakListChangeListener = new WeakListChangeListener(listChangeListener);
	
	public SimpleCollectionPane() {
		items.addListener((observable, oldValue, newValue) -> {
			unsubscribeItems(oldValue);
			subscribeItems(newValue);
		});
	}

	@Override
	protected void layoutChildren() {
		final double gap = getGap();
		// With no gap, layout is delegated to the FixedLayout for the current orientation.
		if (0 == gap) {
			FixedLayout fixedLayout = FixedLayout.forOrientation(getOrientation());
			
			fixedLayout.layoutChildren(getChildren(), getLayoutBounds(), getFixedCellSize());
			return;
		}
		// As the fixed layouts, with the gap after each cell.
		final double cellSize = getFixedCellSize();
		// Example: cell size 30 and gap 5 place the cells at 0, 35, 70 along the axis. Each cell
		// gets the pane's full length on the other axis.
		double position = 0;
		for (Node child : getChildren()) {
			if (Orientation.HORIZONTAL == getOrientation()) {
				child.resizeRelocate(position, 0, cellSize, getLayoutBounds().getHeight());
			} else {
				child.resizeRelocate(0, position, getLayoutBounds().getWidth(), cellSize);
			}
			position += cellSize + gap;
		}
	}
	
	/**
	 * How many cells fit in the given length along the stacking axis, gaps between them counted.
	 */
	protected int computeMaxPossibleCells(double length) {
		final double step = getFixedCellSize() + getGap();
		if (step <= 0) {
			return 0;
		}
		return Math.max(0, (int) Math.floor((length + getGap()) / step));
	}
	
	/**
	 * The length of count cells with the gaps between them.
	 */
	private double lengthOf(int count) {
		// Example: 3 cells of 30 with gap 5 give 90 + 10 = 100; 0 cells give 0.
		return count * getFixedCellSize() + Math.max(0, count - 1) * getGap();
	}

	protected void subscribeItems(ObservableList<T> list) {
		if (null == list) {
			return;
		}
		
		list.addListener(weakListChangeListener);
		updateItems();
	}
	
	protected void unsubscribeItems(ObservableList<T> list) {
		if (null == list) {
			return;
		}
		
		list.removeListener(weakListChangeListener);
	}
	
	protected void handleListChange(ListChangeListener.Change<? extends T> change) {
		updateItems();
	}
	
	/**
	 * Only runs on a non-null list. A cell factory must be set before the list grows, because new
	 * cells come from it.
	 */
	protected void updateItems() {
		ObservableList<T> items = getItems();
		ObservableList<Node> children = getChildren();
		
		if (items.isEmpty()) {
			tearDownChildren(children);
			return;
		}
		
		// Surplus cells are removed from the end, so the remaining cells keep their order and are
		// reused for the first items.
		if (items.size() < children.size()) {
			tearDownChildren(children.subList(items.size(), children.size()));
		} else if (items.size() > children.size()) {
			setupChildren(items.size() - children.size());
		}
		
		updateChildren(items);
		
		requestLayout();
	}
	
	private void setupChildren(int count) {
		Callback<SimpleCollectionPane<T, V>, V> cellFactory = getCellFactory();
		List<V> newChildren = new ArrayList<>(count);
		
		for (int i = 0; i < count; i++) {
			V child = cellFactory.call(this);
			child.setUpRenderer();
			newChildren.add(child);
		}
		
		getChildren().addAll(newChildren);
	}
	
	/**
	 * Relies on there being at least as many children as items, each one a CellRenderer. Indexes
	 * run from 0 in item order.
	 */
	protected void updateChildren(ObservableList<T> items) {
		Iterator<T> itemIterator = items.iterator();
		Iterator<Node> childIterator = getChildren().iterator();
		
		int i = 0;
		while (itemIterator.hasNext()) {
			T item = itemIterator.next();
			Node node = childIterator.next();
			@SuppressWarnings("unchecked")
			CellRenderer<T> renderer = (CellRenderer<T>) node;
			
			renderer.updateItem(i, item);
			i++;
		}
	}
	
	protected void tearDownChildren(List<Node> children) {
		
		// Only CellRenderer children are torn down, but every given node is removed.
		children.stream()
			.filter(child -> child instanceof CellRenderer)
			.forEach(child -> ((CellRenderer)child).tearDownRenderer());
		
		// The argument may be a view of the children list, or the list itself, so it is copied
		// before removal changes that list.
		getChildren().removeAll(new ArrayList<>(children));
	}
	
	@Override
	protected double computePrefWidth(double height) {
		
		// Along the stacking axis the width is the length of all items. Across it, the first
		// child's preferred width at the cell size is used, or 0 when there are no children.
		switch (getOrientation()) {
		case HORIZONTAL:
			return lengthOf(null == getItems() ? 0 : getItems().size());
		case VERTICAL:
			Optional<Node> first = getChildren().stream().findFirst();
			if ( first.isPresent() ) {
				Node node = first.get();
				return node.prefWidth(getFixedCellSize());
			}
			return 0;
		default:
			throw new IllegalStateException("Orientation: " + orientation);
		}
	}

	@Override
	protected double computePrefHeight(double width) {
		
		switch (getOrientation()) {
		case HORIZONTAL:
			Optional<Node> first = getChildren().stream().findFirst();
			if ( first.isPresent() ) {
				Node node = first.get();
				return node.prefHeight(getFixedCellSize());
			}
			return 0;
		case VERTICAL:
			return lengthOf(null == getItems() ? 0 : getItems().size());
		default:
			throw new IllegalStateException("Orientation: " + orientation);
		}
	}
	
	public double getGap() {
		return gap.get();
	}
	
	public DoubleProperty gapProperty() {
		return gap;
	}
	
	public void setGap(double gap) {
		this.gap.set(gap);
	}
	
	public ObservableList<T> getItems() {
		return items.get();
	}

	public ObjectProperty<ObservableList<T>> itemsProperty() {
		return items;
	}

	public void setItems(ObservableList<T> items) {
		this.items.set(items);
	}

	public double getFixedCellSize() {
		return fixedCellSize.get();
	}

	public DoubleProperty fixedCellSizeProperty() {
		return fixedCellSize;
	}

	public void setFixedCellSize(double fixedCellSize) {
		this.fixedCellSize.set(fixedCellSize);
	}

	public Callback<SimpleCollectionPane<T, V>, V> getCellFactory() {
		return cellFactory.get();
	}

	public ObjectProperty<Callback<SimpleCollectionPane<T, V>, V>> cellFactoryProperty() {
		return cellFactory;
	}

	public void setCellFactory(Callback<SimpleCollectionPane<T, V>, V> cellFactory) {
		this.cellFactory.set(cellFactory);
	}

	public Orientation getOrientation() {
		return orientation.get();
	}

	public ObjectProperty<Orientation> orientationProperty() {
		return orientation;
	}

	public void setOrientation(Orientation orientation) {
		this.orientation.set(orientation);
	}
	
}
