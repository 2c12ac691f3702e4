/*
 * Gathers a list of actions that run together whenever one LoopRunnable fires, and lets callers
 * register the change sources that drive it. A caller-supplied builder turns handleTrigger into
 * that runnable, so its timing comes from the factories (schedule-once, throttle or debounce).
 * JavaFX observables are registered through a JavaFxLoopRunnable wrapper, while Bouleable objects,
 * arrays, eventers and boule properties go through a RunLoopUpdater wrapper, and both wrappers are
 * built around that same runnable. Most methods return this for chaining, but the Iterable and
 * boule-property overloads return the RunLoopUpdater instead.
 */
package com.cylania.javafx.util;

import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleReadOnlyProperty;
import com.cylania.boule.Bouleable;
import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.TearDownable;
import com.cylania.runloop.RunLoopUpdater;
import com.cylania.ui.manager.BaseChangedEventer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;
import java.util.function.DoubleConsumer;
import java.util.function.DoubleSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.property.ReadOnlyListProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.collections.ObservableMap;
import javafx.collections.ObservableSet;

import tasty.javafx.util.JavaFxLoopRunnable;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.LoopRunnable;

public class JavaFxLoopUpdater implements TearDownable, LoopRunnable {
	private final JavaFxLoopRunnable javaFxLoopRunnable;
	private final RunLoopUpdater boulangerieLoopUpdater;
	/**
	 * Actions run in the order they were added; a runnable added twice runs twice per trigger.
	 */
	private final List<Runnable> actions = new ArrayList<>(1);
	private final LoopRunnable loopRunnable;

	public static JavaFxLoopUpdater createScheduleOnce() {
		return new JavaFxLoopUpdater(JavaFxRunLoop::createScheduleOnce);
	}

	public static JavaFxLoopUpdater createThrottle(long interval) {
		return new JavaFxLoopUpdater(runnable -> JavaFxRunLoop.createThrottle(interval, runnable));
	}

	public static JavaFxLoopUpdater createDebounce(long delay) {
		return new JavaFxLoopUpdater(runnable -> JavaFxRunLoop.createDebounce(delay, runnable));
	}

	/**
	 * The runnable must exist before either wrapper is built, because both wrap the same instance;
	 * with that order reversed, wrap would receive null.
	 */
	public JavaFxLoopUpdater(final Function<Runnable, LoopRunnable> builder) {
		loopRunnable = builder.apply(this::handleTrigger);
		javaFxLoopRunnable = JavaFxLoopRunnable.wrap(loopRunnable);
		boulangerieLoopUpdater = RunLoopUpdater.wrap(loopRunnable);
	}

	/**
	 * With no actions added, a trigger does nothing; a subclass can override this to change what a
	 * trigger runs.
	 */
	protected void handleTrigger() {
		actions.forEach(Runnable::run);
	}

	public JavaFxLoopUpdater thenRun(final Runnable runnable) {
		actions.add(runnable);
		return this;
	}

	/**
	 * The supplier is read each time the trigger runs, not at registration, so the consumer always
	 * gets the value current at that moment.
	 */
	public JavaFxLoopUpdater thenApplyDouble(final DoubleConsumer consumer, final DoubleSupplier supplier) {
		return thenRun(() -> consumer.accept(supplier.getAsDouble()));
	}

	/**
	 * The boolean is boxed to Boolean before it reaches the consumer.
	 */
	public JavaFxLoopUpdater thenApplyBoolean(final Consumer<Boolean> consumer, final BooleanSupplier supplier) {
		return thenRun(() -> consumer.accept(supplier.getAsBoolean()));
	}

	public <T> JavaFxLoopUpdater thenApply(final Consumer<T> consumer, final Supplier<T> supplier) {
		return thenRun(() -> consumer.accept(supplier.get()));
	}

	/**
	 * This returns the RunLoopUpdater rather than this object, so a chained thenRun call is no
	 * longer available after it.
	 */
	public <T extends Bouleable> RunLoopUpdater on(final Iterable<T> collection, final Key key) {
		return boulangerieLoopUpdater.on(collection, key);
	}

	public <T extends Bouleable> RunLoopUpdater on(final Iterable<T> collection, final Key... keys) {
		return boulangerieLoopUpdater.on(collection, keys);
	}

	/**
	 * The single-key overload is chosen for one key; more keys select the varargs form below.
	 */
	public JavaFxLoopUpdater on(final Bouleable bouleObject, final Key key) {
		boulangerieLoopUpdater.on(bouleObject, key);
		return this;
	}

	public JavaFxLoopUpdater on(final Bouleable bouleObject, final Key... keys) {
		boulangerieLoopUpdater.on(bouleObject, keys);
		return this;
	}

	public JavaFxLoopUpdater on(final ObservableList<?> list) {
		javaFxLoopRunnable.on(list);
		return this;
	}

	public JavaFxLoopUpdater on(final ObservableSet<?> set) {
		javaFxLoopRunnable.on(set);
		return this;
	}

	public JavaFxLoopUpdater on(final ObservableMap<?, ?> map) {
		javaFxLoopRunnable.on(map);
		return this;
	}

	public JavaFxLoopUpdater on(final ObservableValue<?> property) {
		javaFxLoopRunnable.on(property);
		return this;
	}

	/**
	 * A list property is both a value and a list; it is followed as a value, whose change listeners
	 * hear a replaced list and each change of its contents alike, so this runs on both.
	 */
	public JavaFxLoopUpdater on(final ReadOnlyListProperty<?> property) {
		// The cast selects the value overload explicitly, since the property is also an
		// ObservableList.
		javaFxLoopRunnable.on((ObservableValue<?>) property);
		return this;
	}

	public <E extends Event> JavaFxLoopUpdater on(final BaseChangedEventer<E> tracker) {
		boulangerieLoopUpdater.on(tracker);
		return this;
	}

	public JavaFxLoopUpdater on(final BouleArray<?> array) {
		boulangerieLoopUpdater.on(array);
		return this;
	}

	/**
	 * Like the Iterable overloads, this hands back the boule wrapper instead of this object.
	 */
	public RunLoopUpdater on(final BouleReadOnlyProperty<?> property) {
		return boulangerieLoopUpdater.on(property);
	}

	/**
	 * Each off mirrors an on overload and goes to the same wrapper, so a source has to be removed
	 * through the same family it was added with.
	 */
	public JavaFxLoopUpdater off(final ObservableList<?> list) {
		javaFxLoopRunnable.off(list);
		return this;
	}

	public JavaFxLoopUpdater off(final ObservableSet<?> set) {
		javaFxLoopRunnable.off(set);
		return this;
	}

	public JavaFxLoopUpdater off(final ObservableMap<?, ?> map) {
		javaFxLoopRunnable.off(map);
		return this;
	}

	public JavaFxLoopUpdater off(final ObservableValue<?> property) {
		javaFxLoopRunnable.off(property);
		return this;
	}

	public <E extends Event> JavaFxLoopUpdater off(final BaseChangedEventer<E> tracker) {
		boulangerieLoopUpdater.off(tracker);
		return this;
	}

	public JavaFxLoopUpdater off(final Bouleable bouleObject, final Key key) {
		boulangerieLoopUpdater.off(bouleObject, key);
		return this;
	}

	public JavaFxLoopUpdater off(final Bouleable bouleObject, final Key... keys) {
		boulangerieLoopUpdater.off(bouleObject, keys);
		return this;
	}

	public JavaFxLoopUpdater off(final BouleArray<?> array) {
		boulangerieLoopUpdater.off(array);
		return this;
	}

	public <T extends Bouleable> RunLoopUpdater off(final Iterable<T> collection, final Key key) {
		return boulangerieLoopUpdater.off(collection, key);
	}

	public <T extends Bouleable> RunLoopUpdater off(final Iterable<T> collection, final Key... keys) {
		return boulangerieLoopUpdater.off(collection, keys);
	}

	public RunLoopUpdater off(final BouleReadOnlyProperty<?> property) {
		return boulangerieLoopUpdater.off(property);
	}

	@Override
	public void schedule() {
		// Scheduling directly runs the actions under the builder's timing rule even when no
		// registered source has changed.
		loopRunnable.schedule();
	}

	@Override
	public void cancel() {
		// The runnable's own pending run is cancelled first, then each wrapper is cancelled.
		loopRunnable.cancel();
		javaFxLoopRunnable.cancel();
		boulangerieLoopUpdater.cancel();
	}

	@Override
	public void tearDown() {
		// Teardown is passed only to the JavaFX wrapper.
		javaFxLoopRunnable.tearDown();
	}
}
