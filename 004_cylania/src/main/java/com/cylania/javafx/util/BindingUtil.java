/*
 * Helpers that create JavaFX bindings from a dependency and a function, logging rather than
 * propagating exceptions thrown while computing. A separate variant recomputes a string property
 * at most once per run-loop pass from many dependencies and returns a handle that undoes it.
 */
package com.cylania.javafx.util;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.DesktopApp;
import com.cylania.runloop.ScheduleOnce;

import java.util.function.Function;
import java.util.function.Supplier;

import javafx.beans.Observable;
import javafx.beans.binding.Binding;
import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.ObjectBinding;
import javafx.beans.binding.StringBinding;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BindingUtil {
	private static final Logger logger = LoggerFactory.getLogger(DesktopApp.class);

	private BindingUtil() {
	}

	public static BooleanBinding isPresent(ObservableValue<?> dependency) {
		// True exactly while the dependency's value is not null.
		return Bindings.createBooleanBinding(() -> dependency.getValue() != null, dependency);
	}

	public static <T, S> ObjectBinding<T> createObjectBinding(ObservableValue<S> dependency, Function<S, T> func) {
		return createObjectBinding(dependency, func, null);
	}

	/**
	 * A null dependency value yields defaultValue without calling func; if func throws, the
	 * exception is logged and the binding's value is null, not defaultValue.
	 */
	public static <R, T> ObjectBinding<R> createObjectBinding(ObservableValue<T> dependency, Function<T, R> func, R defaultValue) {
		return new ObjectBinding<R>() {
			{
				bind(dependency);
			}

			@Override
			protected R computeValue() {
				try {
					T value = dependency.getValue();
					if (null == value) {
						return defaultValue;
					}
					return func.apply(value);
				}
				catch (Exception e) {
					logger.warn("Exception while evaluating binding", e);
				}
				return null;
			}

			@Override
			public void dispose() {
				super.unbind(dependency);
			}

			@Override
			public ObservableList<?> getDependencies() {
				// Returns the single dependency so JavaFX tools can inspect the binding, or an
				// empty list when none was given.
				return dependency == null ? FXCollections.emptyObservableList() : FXCollections.singletonObservableList(dependency);
			}
		};
	}

	/**
	 * The target is only written after some dependency changes, so it keeps its current value
	 * until the first change; several changes in one loop pass lead to a single computer call.
	 */
	public static TearDownable createStringBinding(StringProperty target, Supplier<String> computer, ObservableValue... dependencies) {
		//Create a ScheduleOnce to make sure we update the String only once per runloop.
		final ScheduleOnce scheduleOnce = JavaFxRunLoop.createScheduleOnce(() -> {
			final String value = computer.get();
			target.set(value);
		});
		//Create a shared dependency listener
		final ChangeListener changeListener = (ChangeListener<Object>) (observable, oldValue, newValue) -> scheduleOnce.schedule();
		//Attach the changeListener to all dependencies
		for (ObservableValue dep : dependencies) {
			dep.addListener(changeListener);
		}
		//Return a TearDownable that cancels the scheduled update and unregisters all dependency listeners.
		return () -> {
			scheduleOnce.cancel();
			for (ObservableValue dep : dependencies) {
				dep.removeListener(changeListener);
			}
		};
	}

	/**
	 * Unlike createObjectBinding, a null dependency value is passed to computer; if computer
	 * throws, the binding's value becomes an empty string.
	 */
	public static <T> Binding<String> createStringBinding(ObservableValue<T> dependency, Function<T, String> computer) {
		return new StringBinding() {
			{
				bind(dependency);
			}

			@Override
			protected String computeValue() {
				try {
					return computer.apply(dependency.getValue());
				}
				catch (Exception e) {
					logger.warn("Exception while evaluating binding", e);
				}
				return "";
			}

			@Override
			public void dispose() {
				super.unbind(dependency);
			}

			@Override
			public ObservableList<?> getDependencies() {
				return FXCollections.singletonObservableList(dependency);
			}
		};
	}
}
