/*
 * Renders an observable list as child nodes by position, reusing cells instead of recreating them.
 * Replacing the source moves the list listener and re-renders at once, while list changes schedule
 * one refresh per loop pass. Each refresh trims or adds cells at the end so their count equals the
 * item count, then gives the item at each index to the cell at the same index. Cells are tracked
 * in managedChildren and also inserted into the parent's child list.
 */
package com.cylania.javafx.util;

import com.cylania.javafx.control.CellRenderer;
import com.cylania.runloop.LoopRunnable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;
import javafx.scene.Node;
import javafx.scene.Parent;

public class CollectionRenderingAdapter<T, C extends Node & CellRenderer<T>, P extends Parent> {
	protected final P parent;
	protected final ObservableList<Node> targetChildren;
	protected final List<C> managedChildren;
	protected final Function<P, C> cellFactory;
	protected ObjectProperty<ObservableList<T>> source = new SimpleObjectProperty<>(this, "source");
	/**
	 * Any number of list changes before it runs lead to one updateItems call with the current
	 * source.
	 */
	protected final LoopRunnable scheduler = JavaFxRunLoop.createScheduleOnce(() -> updateItems(source.get()));
	private final ListChangeListener<T> sourceListChangeListener = this::handleListChanges;
	/**
	 * The source list holds only a weak reference; the strong field above keeps the listener alive
	 * while this adapter is reachable.
	 */
	private final WeakListChangeListener<T> weakSourceListChangeListener = new WeakListChangeListener<>(sourceListChangeListener);

	public CollectionRenderingAdapter(P parent,
								  ObservableList<Node> children,
								  int managedChildrenSize,
								  Function<P, C> cellFactory) {
		this(parent, children, new ArrayList<>(managedChildrenSize), cellFactory);
	}

	public CollectionRenderingAdapter(P parent,
								  ObservableList<Node> children,
								  List<C> managedChildren,
								  Function<P, C> cellFactory) {
		this.parent = parent;
		this.targetChildren = children;
		this.managedChildren = managedChildren;
		this.cellFactory = cellFactory;
		source.addListener((ChangeListener<ObservableList<T>>) (observable, oldValue, newValue) -> {
			if (null != oldValue) {
				oldValue.removeListener(weakSourceListChangeListener);
			}
			if (null != newValue) {
				newValue.addListener(weakSourceListChangeListener);
			}
			// Runs synchronously, without waiting for the scheduler, whenever the whole list is
			// replaced.
			updateItems(newValue);
		});
	}

	public ObservableList<T> getSource() {
		return source.get();
	}

	public ObjectProperty<ObservableList<T>> sourceProperty() {
		return source;
	}

	public void setSource(ObservableList<T> source) {
		this.source.set(source);
	}

	protected void handleListChanges(ListChangeListener.Change<? extends T> event) {
		scheduler.schedule();
	}

	/**
	 * Makes the cell count equal the item count before updating. For example, with 5 cells and 3
	 * items, the cells at indices 3 and 4 are torn down; with 2 cells and 5 items, 3 new cells are
	 * appended. A null or empty list removes every cell.
	 */
	protected void updateItems(List<T> items) {
		if (null == items || items.isEmpty()) {
			tearDownChildren(managedChildren);
			return;
		}
		else if (items.size() < managedChildren.size()) {
			//Too many children, need to trim
			final List<C> toRemove = managedChildren.subList(items.size(), managedChildren.size());
			tearDownChildren(toRemove);
		}
		else if (items.size() > managedChildren.size()) {
			//Not enough children, need to add some
			final int numToMake = items.size() - managedChildren.size();
			setupChildren(numToMake);
		}
		updateChildren(items);
	}

	protected void updateChildren(List<T> items) {
		Iterator<T> itemIterator = items.iterator();
		Iterator<C> childIterator = managedChildren.iterator();
		int i = 0;
		while (itemIterator.hasNext()) {
			T item = itemIterator.next();
			C node = childIterator.next();
			// Compares by identity, so a cell is only re-rendered when a different object occupies
			// its index; this relies on there being at least as many cells as items.
			if (item != ((CellRenderer<T>) node).getItem()) {
				((CellRenderer<T>) node).updateItem(i, item);
			}
			i++;
		}
	}

	protected void setupChildren(int count) {
		final List<C> newChildren = new ArrayList<>(count);
		for (int i = 0; i < count; i++) {
			final C child = cellFactory.apply(parent);
			child.setUpRenderer();
			newChildren.add(child);
		}
		// New cells are added in one batch so the parent sees a single change.
		targetChildren.addAll(newChildren);
		managedChildren.addAll(newChildren);
	}

	protected void tearDownChildren(List<C> children) {
		for (C child : children) {
			child.tearDownRenderer();
		}
		targetChildren.removeAll(children);
		// A copy is removed because children may be a view of managedChildren or the list itself,
		// and removing from a list while reading it as the argument gives wrong results.
		managedChildren.removeAll(new ArrayList<>(children));
	}

	public List<C> getManagedChildren() {
		return managedChildren;
	}
}
