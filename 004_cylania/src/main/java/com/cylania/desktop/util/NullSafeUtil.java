package com.cylania.desktop.util;

import java.util.function.Consumer;
import java.util.function.Function;

/**
 * Utilities to work around and make cleaner handling of possible null values.
 */
public final class NullSafeUtil {
	private NullSafeUtil() {
	}

	/**
	 * Provide default in case value is null
	 * @param value to check for null
	 * @param defaultValue supply this if passed in value is null
	 * @return value or defaultValue
	 */
	public static <T> T orDefault(T value, T defaultValue) {
		return null != value ? value : defaultValue;
	}

	/**
	 * Apply function only if non-null, otherwise return null
	 * @param target may be null
	 * @param function to apply against target if non-null
	 * @return null if target is null, otherwise result of function application
	 */
	public static <T, R> R apply(T target, Function<T, R> function) {
		// Same as the three-argument form with a null default.
		return apply(target, null, function);
	}
	/**
	 * Apply function only if non-null, otherwise return defaultValue
	 * @param target may be null
	 * @param function to apply against target if non-null
	 * @param defaultValue to return if target null
	 * @return defaultValue if target is null, otherwise result of function application
	 */
	public static <T, R> R apply(T target, R defaultValue, Function<T, R> function) {
		if (null == target) {
			return defaultValue;
		}

		// If the function returns null, that null is returned as is, not the default.
		return function.apply(target);
	}

	/**
	 * Consumer is only called if target is non-null
	 * @param target may be null
	 * @param consumer to invoke if target non-null
	 */
	public static <T> void accept(T target, Consumer<T> consumer) {
		if (null == target) {
			return;
		}

		consumer.accept(target);
	}

	/**
	 * Runnable is only run if target is non-null
	 * @param target pointer to check
	 * @param runnable to invoke if target is non-null
	 */
	public static <T> void accept(T target, Runnable runnable) {
		if (null == target) {
			return;
		}
		// The target is only tested for null. It is not passed to the runnable.
		runnable.run();
	}
}
