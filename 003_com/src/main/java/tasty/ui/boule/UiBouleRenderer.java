/*
 * Holds one adapter, the current source and field, and the Runnable that undoes the current
 * subscription. setSource and setField both run unsubscribe, store the new value, then subscribe,
 * which draws at once. A change event only asks ScheduleOnce to run render later, so several
 * changes in one turn give a single draw. Source and field start null. Nothing is drawn until a
 * field is set; with a field but no source, the view is cleared.
 */
package tasty.ui.boule;

import com.cylania.boule.Bouleable;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;

/**
 * Keeps a view adapter in step with one field of one source. Setting the source or the field
 * drops the old subscription, subscribes anew and draws at once; later changes of the source are
 * drawn once per turn of the run loop.
 */
public class UiBouleRenderer<A extends UiViewAdapter, T extends Bouleable> {
    private final A adapter;
    private final ScheduleOnce scheduledRender;
    /**
     * Kept in a field: the source only holds the weak wrapper, so the renderer can be collected
     * while the source lives on.
     */
    private final Observer<ChangeEvent> changeObserver;
    private final WeakObserver<ChangeEvent> weakChangeObserver;

    private T source;
    private UiBouleBaseField<? super A, ? super T> field;
    private Runnable unsubscribe;

    public UiBouleRenderer(final RunLoop runLoop, final A adapter) {
        this.adapter = adapter;
        this.scheduledRender = new ScheduleOnce(runLoop, this::render);
        this.changeObserver = event -> scheduledRender.schedule();
        this.weakChangeObserver = new WeakObserver<>(changeObserver);
    }

    public A getAdapter() {
        return adapter;
    }

    public T getSource() {
        return source;
    }

    public void setSource(final T source) {
        // This is a reference comparison: setting the same source again keeps the subscription and
        // does not redraw.
        if (this.source == source) {
            return;
        }
        unsubscribe();
        this.source = source;
        subscribe();
    }

    public UiBouleBaseField<? super A, ? super T> getField() {
        return field;
    }

    public void setField(final UiBouleBaseField<? super A, ? super T> field) {
        if (this.field == field) {
            return;
        }
        final UiBouleBaseField<? super A, ? super T> oldField = this.field;
        unsubscribe();
        // Only removing the field clears the view here. With a new field, subscribe draws over the
        // old text, or clears it itself when the source is null.
        if (null != oldField && null == field) {
            oldField.clear(adapter);
        }
        this.field = field;
        subscribe();
    }

    private void subscribe() {
        if (null == field) {
            return;
        }
        // A null source leaves no subscription, so unsubscribe stays null until a source arrives.
        if (null == source) {
            field.clear(adapter);
            return;
        }
        unsubscribe = field.subscribe(adapter, source, weakChangeObserver);
        render();
    }

    private void unsubscribe() {
        // Cancelling drops a render queued by the old subscription; subscribe draws at once
        // afterwards anyway.
        scheduledRender.cancel();
        if (null != unsubscribe) {
            unsubscribe.run();
            unsubscribe = null;
        }
    }

    /**
     * Draws the current source through the current field; without a field the view keeps its
     * text.
     */
    public void render() {
        if (null == field) {
            return;
        }
        if (null == source) {
            field.clear(adapter);
        } else {
            field.render(adapter, source);
        }
    }
}
