/*
 * Keeps rowEntries as a sorted copy of sourceEntries, ordered by the current column's comparator
 * and the sort direction from the shared SimpleTableSortableState. Changes to the source list, the
 * sort column or the sort direction all go through schedule, which hands the work to the updater.
 * The updater runs sortEntries, which copies the source, sorts the copy and publishes it as a new
 * list. A sort that breaks the comparator contract schedules another run.
 */
package com.cylania.javafx.control.model;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.WeakListChangeListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

import tasty.common.util.CollectionUtil;
import com.cylania.javafx.control.SimpleTableSortableColumn;
import com.cylania.javafx.control.SimpleTableSortableState;
import com.cylania.model.SortDirection;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;

/**
 * Responds to changes in the sort state of the table (sort column or sort
 * direction), and calculates the sorted list of row entries from the source
 * entries. Also responsible for delaying that sort operation.
 */
public class SimpleTableSortManager<T> {
  private static final Logger logger = LoggerFactory.getLogger(SimpleTableSortManager.class);
  
  protected final SimpleTableSortableState<T> tableSortableState;
  protected final ObservableList<T> sourceEntries;
  protected final ObjectProperty<ObservableList<T>> rowEntries = new SimpleObjectProperty<>(this, "rowEntries");
  
  private final LoopRunnable updater = JavaFxRunLoop.createThrottle(33, this::sortEntries);
  /**
   * Held in a field because the source list only keeps the weak listener; without this strong
   * reference the listener could be collected and source changes would stop scheduling sorts.
   */
  private final ListChangeListener<T> sourceEntriesListener = this::handleSourceEntriesChange;
  private final WeakListChangeListener<T> weakSourceEntriesListener = new WeakListChangeListener<>(sourceEntriesListener);
  
  
  public SimpleTableSortManager(ObservableList<T> sourceEntries) {
    this(sourceEntries, new SimpleTableSortableState<>());
  }
  
  public SimpleTableSortManager(ObservableList<T> sourceEntries, SimpleTableSortableState<T> tableSortableState) {
    this.tableSortableState = tableSortableState;
    this.sourceEntries = sourceEntries;
    sourceEntries.addListener(weakSourceEntriesListener);
    tableSortableState.currentColumnProperty().addListener(this::handleSortColumnChanged);
    tableSortableState.sortDirectionProperty().addListener((observable, oldValue, newValue) -> {
      schedule();
    });
    // Requests the first sort so that rowEntries gets a value even if nothing ever changes.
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
  
  protected void handleSortColumnChanged(ObservableValue<? extends SimpleTableSortableColumn<T>> obsVal, SimpleTableSortableColumn<T> oldVal, SimpleTableSortableColumn<T> newVal) {
    schedule();
  }
  
  protected Comparator<? super T> getComparator(SimpleTableSortableState<T> sortableState) {
    final SimpleTableSortableColumn<T> currentSortedColumn = sortableState.getCurrentColumn();
    final SortDirection sortDirection = sortableState.getSortDirection();
    // No column or no direction means no ordering, and null tells the caller to keep the source
    // order.
    if (null == currentSortedColumn || null == sortDirection) return null;
    
    Comparator<? super T> comparator = currentSortedColumn.getComparator();
    if (null == comparator) return null;
    
    // DESC reverses the column's comparator, and any other direction uses it as is.
    if (SortDirection.DESC == sortDirection)
      comparator = comparator.reversed();
    return comparator;
  }
  
  /**
   * @see {@link #updater}
   */
  protected void sortEntries() {
    // Sorting a copy leaves sourceEntries untouched, so the sort never fires the source listener
    // or reorders the caller's list.
    final ArrayList<T> copy = new ArrayList<>(sourceEntries);
    final ObservableList<T> sorted = calculateSortedEntries(copy, tableSortableState);
    rowEntries.set(sorted);
  }
  
  /**
   * Does the sort operation on the in-place array {@code entries}, with the
   * comparator from {@code sortableState}. If the sort operation fails with a
   * "Comparison method violates its general contract!" message, this method
   * reschedules the sort for another loop execution.
   */
  private ObservableList<T> calculateSortedEntries(List<T> entries, SimpleTableSortableState<T> sortableState) {
    // When CollectionUtil.isPresent rejects the list, a shared empty observable list is returned
    // instead of a new one.
    if (!CollectionUtil.isPresent(entries)) return FXCollections.emptyObservableList();
    final Comparator<? super T> comparator = getComparator(sortableState);
    if (null != comparator) {
      final boolean requestUpdate = doSortWithMdcCheck(sortableState, () -> {
        entries.sort(comparator);
      });
      // On a contract violation the entries stay in whatever order the sort reached, that list is
      // still returned, and another sort is queued.
      if (requestUpdate) {
        updater.schedule();
      }
    }
    
    // Wraps the list, either sorted or in source order, in a fresh observable list.
    return FXCollections.observableArrayList(entries);
  }
  
  /**
   * Sorts the array with the given {@code sortableState}, while also setting
   * some useful MDC debug keys.
   *
   * @return True if the caller should reschedule a sort operation.
   */
  protected static <T> boolean doSortWithMdcCheck(SimpleTableSortableState<T> sortableState, Runnable runnable) {
    try {
      final SimpleTableSortableColumn<T> currentColumn = sortableState.getCurrentColumn();
      // The column text and direction go into the MDC so that any log line written during the sort
      // carries them; a missing column is logged as the string null.
      MDC.put("sort column", null == currentColumn ? "null" : currentColumn.getText());
      MDC.put("sort direction", String.valueOf(sortableState.getSortDirection()));
      runnable.run();
    } catch (IllegalArgumentException e) {
      // Only this exact message from the sort's contract check leads to a retry; any other
      // IllegalArgumentException is logged like other failures, and the method returns false.
      if ("Comparison method violates its general contract!".equals(e.getMessage())) {
        return true;
      } else {
        logger.error("Failed to sort", e);
      }
    } catch (Exception e) {
      logger.error("Failed to sort", e);
    } finally {
      // Removed in finally so the keys do not linger on this thread after the sort, whether it
      // succeeded or threw.
      MDC.remove("sort column");
      MDC.remove("sort direction");
    }
    return false;
  }
  
  
  public SimpleTableSortableState<T> getTableSortableState() {
    return tableSortableState;
  }
}
