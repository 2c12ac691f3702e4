/*
 * Abstract base for views that mark where an earnings date falls in an ordered list of dated
 * entries. Changes to the adapter's visibility or earnings date schedule the updater, which
 * recomputes on the JavaFX run loop. The search itself runs through AsyncTaskService, and its
 * result is written to targetIndex. Subclasses supply the entries and the way to read a date from
 * an entry. Because updater is protected, they can also schedule a recompute themselves.
 */
package com.cylania.desktop.trade;

import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;
import com.cylania.trade.model.stock.MarketTiming;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.ListUtil;

import java.util.Date;
import java.util.List;
import java.util.ListIterator;

import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyIntegerWrapper;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.value.ChangeListener;

public abstract class BaseEarningsIndicatorController<T> {
    protected final ReadOnlyIntegerWrapper targetIndex = new ReadOnlyIntegerWrapper(this, "targetIndex");
    private final EarningsIndicatorAdapter earningsIndicatorAdapter;
    private final AsyncTaskService asyncTaskService;
    protected final LoopRunnable updater = JavaFxRunLoop.createScheduleOnce(this::computeNewIndex);
    /**
     * Value that findClosestExpiration returns when no entry's date is after the earnings date;
     * isValidIndex compares against it.
     */
    protected final int indexNotFoundValue;

    public BaseEarningsIndicatorController(EarningsIndicatorAdapter earningsIndicatorAdapter,
                                           AsyncTaskService asyncTaskService, int indexNotFoundValue) {
        this.earningsIndicatorAdapter = earningsIndicatorAdapter;
        this.asyncTaskService = asyncTaskService;
        this.indexNotFoundValue = indexNotFoundValue;

        // One listener serves both properties. Any change only schedules a recompute instead of
        // computing inline.
        ChangeListener<Object> listener = (observable, oldValue, newValue) -> updater.schedule();
        earningsIndicatorAdapter.visibleProperty().addListener(listener);
        earningsIndicatorAdapter.earningsAtProperty().addListener(listener);
    }

    protected void computeNewIndex() {
        final List<T> entries = getEntries();
        // When the indicator is hidden or the list is empty, the index is set to Integer.MIN_VALUE
        // at once and no background task starts.
        if (!isValidState(entries)) {
            targetIndex.set(Integer.MIN_VALUE);
            return;
        }

        // The entries list captured above is searched through the background callable. Its int
        // result is widened to double by DoubleSupplier and narrowed back to int when stored.
        asyncTaskService.backgroundCallable((AsyncTaskService.DoubleSupplier) () ->
                        findClosestExpiration(entries, earningsIndicatorAdapter.getEarningsAt()),
                (AsyncTaskService.DoubleConsumer) value -> targetIndex.set((int)value));
    }

    /**
     * Linear scan that returns the position of the first entry whose date is strictly after
     * earningsAt. Entries with a null date, or dated exactly at earningsAt, are passed over.
     * Example: entries dated day 5, 12 and 19 with earnings on day 10 give 1; earnings on day 20
     * give indexNotFoundValue. Calling previousIndex right after next gives the index of the entry
     * just read.
     */
    public int findClosestExpiration(List<T> entries, Date earningsAt) {
        int index = indexNotFoundValue;
        ListIterator<T> iter = entries.listIterator();
        while(iter.hasNext()) {
            T entry = iter.next();
            Date date = extractDate(entry);
            if (null != date && date.after(earningsAt)) {
                index = iter.previousIndex();
                break;
            }
        }
        return index;
    }

    protected boolean isValidState(List<T> entries) {
        return earningsIndicatorAdapter.isVisible() && ListUtil.isPresent(entries);
    }

    protected abstract Date extractDate(T entry);

    public abstract List<T> getEntries();

    public ReadOnlyObjectProperty<MarketTiming> timeOfDayProperty() {
        return earningsIndicatorAdapter.timeOfDayProperty();
    }

    public ReadOnlyObjectProperty<String> earningsAtFormattedProperty() {
        return earningsIndicatorAdapter.earningsAtFormattedProperty();
    }

    public int getTargetIndex() {
        return targetIndex.get();
    }

    public ReadOnlyIntegerProperty targetIndexProperty() {
        return targetIndex.getReadOnlyProperty();
    }

    public boolean isValidIndex(int index) {
        return index != indexNotFoundValue;
    }
}
