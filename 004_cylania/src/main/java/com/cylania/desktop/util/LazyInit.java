/*
 * Supplier that computes its value on the first get and caches it, using double-checked locking on
 * a volatile field so that concurrent first calls run the supplier only once.
 */
package com.cylania.desktop.util;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class LazyInit<T> implements Supplier<T> {
	private final Supplier<T> supplier;
	private volatile T value;

	public LazyInit(Supplier<T> supplier) {
		this.supplier = supplier;
	}

	public static <T> LazyInit<T> with(Supplier<T> supplier) {
		return new LazyInit<>(supplier);
	}

	@Override
	public T get() {
		if (null != value) {
			return value;
		}
		synchronized (this) {
			// A null result is not cached, so the supplier runs again on the next get.
			if (null == value) {
				value = supplier.get();
			}
		}
		return value;
	}

	public boolean isInit() {
		return null != value;
	}

	/**
	 * Runs the consumer only once the value exists; it never creates the value.
	 */
	public void ifPresent(Consumer<? super T> consumer) {
		if (isInit()) {
			consumer.accept(value);
		}
	}
}
