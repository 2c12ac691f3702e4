/*
 * Produces a sorted copy of an observable source list for a table and leaves the source's own
 * order untouched. Changes to the source list, the current column or the sort direction all call
 * schedule, which goes through a throttle that later runs sortEntries. That method snapshots the
 * source, sorts the snapshot in the background through asyncTaskService with the column's
 * comparator, and sets the result into rowEntries. Subclasses override the two handle methods to
 * react to changes before scheduling.
 */
package com.cylania.javafx.control.model;

import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.SortDirection;
import com.cylania.runloop.LoopRunnable;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

public class SimpleTableSortManager<T> {
	private static final Logger logger = LoggerFactory.getLogger(SimpleTableSortManager.class);
	
	protected final SimpleTableSortableState tableSortableState;
	protected final ObservableList<T> sourceEntries;
	protected final AsyncTaskService asyncTaskService;
	protected final ObjectProperty<ObservableList<T>> rowEntries = new SimpleObjectProperty<>(this, "rowEntries");
	
	private final LoopRunnable updater = JavaFxRunLoop.createThrottle(33L, this::sortEntries);
	
	private final ListChangeListener<T> sourceEntriesListener = this::handleSourceEntriesChange;
	/**
	 * The list holds only this weak wrapper, so it does not keep the manager alive; the field
	 * above keeps the real listener reachable.
	 */
	private final WeakListChangeListener<T> weakSourceEntriesListener = new WeakListChangeListener<>(sourceEntriesListener);
	
	public SimpleTableSortManager(AsyncTaskService asyncTaskService, ObservableList<T> sourceEntries) {
		this(asyncTaskService, sourceEntries, new SimpleTableSortableState());
	}
	
	public SimpleTableSortManager(AsyncTaskService asyncTaskService, ObservableList<T> sourceEntries, SimpleTableSortableState tableSortableState) {
		this.tableSortableState = tableSortableState;
		this.sourceEntries = sourceEntries;
		this.asyncTaskService = asyncTaskService;
		
		sourceEntries.addListener(weakSourceEntriesListener);
		
		tableSortableState.currentColumnProperty().addListener((ChangeListener<? super SimpleTableSortableColumn>)this::handleSortColumnChanged);
		tableSortableState.sortDirectionProperty().addListener((obs, oldV, newV) -> schedule());
		
		// Schedules the first sort so rowEntries gets filled without waiting for a change; until a
		// result arrives, getRowEntries returns null.
		schedule();
	}
	
	protected void cancel() {
		updater.cancel();
	}
	
	public void schedule() {
		updater.schedule();
	}
	
	public ObservableList<T> getRowEntries() {
		return rowEntries.get();
	}
	
	public ObjectProperty<ObservableList<T>> rowEntriesProperty() {
		return rowEntries;
	}
	
	protected void handleSourceEntriesChange(ListChangeListener.Change<? extends T> change) {
		schedule();
	}
	
	protected void handleSortColumnChanged(ObservableValue<? extends SimpleTableSortableColumn> obsVal, SimpleTableSortableColumn oldVal, SimpleTableSortableColumn newVal) {
		schedule();
	}
	
	protected Comparator<T> getComparator(SimpleTableSortableState sortableState) {
		final SimpleTableSortableColumn currentSortedColumn = sortableState.getCurrentColumn();
		final SortDirection sortDirection = sortableState.getSortDirection();
		
		// With no column, no direction, or a column without a comparator, this returns null and
		// the rows keep source order.
		if((null == currentSortedColumn) || (null == sortDirection)) {
			return null;
		}

		Comparator<T> comparator = currentSortedColumn.getComparator();
		
		if(null == comparator) {
			return null;
		}
		
		// DESC reverses the column comparator, so an ascending order of 1, 2, 3 becomes 3, 2, 1.
		if(SortDirection.DESC == sortDirection) {
			comparator = comparator.reversed();
		}
		
		return comparator;
	}
	
	protected void sortEntries() {
		// Sort a snapshot in the background, then publish the result
		final List<T> copy = new ArrayList<>(sourceEntries);
		asyncTaskService.backgroundCallable(() -> calculateSortedEntries(copy, tableSortableState), 
			sorted -> rowEntries.set(sorted)
		);
	}
	
	private ObservableList<T> calculateSortedEntries(List<T> entries, SimpleTableSortableState sortableState) {
		// When ListUtil.isPresent rejects the list, an empty observable list is returned and no
		// comparator is looked up.
		if(!ListUtil.isPresent(entries)) {
			return FXCollections.emptyObservableList();
		}
		
		final Comparator<T> comparator = getComparator(sortableState);
				
		if(null != comparator) {
			try {
				// The column and direction go into the MDC so that the log entry for a failed sort
				// carries them; a thrown exception is logged, and the copy is still returned.
				MDC.put("sort column", sortableState.getCurrentColumn().getText());
				MDC.put("sort direction", String.valueOf(sortableState.getSortDirection()));
				entries.sort(comparator);
			} catch(Exception e) {
				logger.error("Failed to sort", e);
			} finally {
				MDC.clear();
			}
		}

		return FXCollections.observableArrayList(entries);
	}

	public SimpleTableSortableState getTableSortableState() {
		return tableSortableState;
	}
}
