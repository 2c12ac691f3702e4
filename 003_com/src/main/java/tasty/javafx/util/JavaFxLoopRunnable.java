/*
 * Acts as a LoopRunnable by forwarding schedule, cancel and tearDown to a delegate. Its on and off
 * methods attach one shared listener to JavaFX lists, sets, maps and values, so any change calls
 * schedule. Each on records the observable, which lets tearDown detach everything without the
 * caller repeating the off calls.
 */
package tasty.javafx.util;

import com.cylania.runloop.LoopRunnable;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.InvalidationListener;
import javafx.beans.Observable;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.ObservableSet;

/**
 * Schedules a loop runnable whenever one of the JavaFX observables it is put on changes, so a burst
 * of changes runs the work once under the runnable's own rule (throttle, debounce ...).
 * Listeners are held strongly until off(...) or tearDown.
 */
public class JavaFxLoopRunnable implements LoopRunnable {
	private final LoopRunnable delegate;
	/**
	 * Lists, sets and maps fire invalidation on every change, so an invalidation listener is
	 * enough for them. One instance is shared so that removeListener finds the same object that
	 * was added.
	 */
	private final InvalidationListener collectionListener = observable -> schedule();
	/**
	 * Values get a change listener, since an invalidation listener stays quiet until someone reads
	 * the value again.
	 */
	private final ChangeListener<Object> valueListener = (observable, oldValue, newValue) -> schedule();
	private final List<Observable> collections = new ArrayList<>();
	private final List<ObservableValue<?>> values = new ArrayList<>();

	public static JavaFxLoopRunnable wrap(LoopRunnable delegate) {
		return new JavaFxLoopRunnable(delegate);
	}

	public JavaFxLoopRunnable(LoopRunnable delegate) {
		this.delegate = delegate;
	}

	public JavaFxLoopRunnable on(ObservableList<?> list) {
		return onCollection(list);
	}

	public JavaFxLoopRunnable on(ObservableSet<?> set) {
		return onCollection(set);
	}

	public JavaFxLoopRunnable on(ObservableMap<?, ?> map) {
		return onCollection(map);
	}

	@SuppressWarnings("unchecked")
	public JavaFxLoopRunnable on(ObservableValue<?> value) {
		((ObservableValue<Object>) value).addListener(valueListener);
		values.add(value);
		return this;
	}

	public JavaFxLoopRunnable off(ObservableList<?> list) {
		return offCollection(list);
	}

	public JavaFxLoopRunnable off(ObservableSet<?> set) {
		return offCollection(set);
	}

	public JavaFxLoopRunnable off(ObservableMap<?, ?> map) {
		return offCollection(map);
	}

	@SuppressWarnings("unchecked")
	public JavaFxLoopRunnable off(ObservableValue<?> value) {
		((ObservableValue<Object>) value).removeListener(valueListener);
		values.remove(value);
		return this;
	}

	private JavaFxLoopRunnable onCollection(Observable collection) {
		if (null == collection) return this;
		collection.addListener(collectionListener);
		// Recording the collection lets tearDown remove the listener later; offCollection takes it
		// back out of the record.
		collections.add(collection);
		return this;
	}

	private JavaFxLoopRunnable offCollection(Observable collection) {
		if (null == collection) return this;
		collection.removeListener(collectionListener);
		collections.remove(collection);
		return this;
	}

	@Override
	public void schedule() {
		delegate.schedule();
	}

	@Override
	public void cancel() {
		delegate.cancel();
	}

	/**
	 * Stops listening to everything it was put on and tears the runnable down.
	 */
	@Override
	@SuppressWarnings("unchecked")
	public void tearDown() {
		// Listeners come off before the delegate is torn down, so a change can no longer reach
		// schedule once the delegate is gone.
		collections.forEach(collection -> collection.removeListener(collectionListener));
		collections.clear();
		values.forEach(value -> ((ObservableValue<Object>) value).removeListener(valueListener));
		values.clear();
		delegate.tearDown();
	}
}
