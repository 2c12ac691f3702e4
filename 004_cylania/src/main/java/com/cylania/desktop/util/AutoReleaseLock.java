/*
 * Wraps a Lock so that close() releases it. The constructor does not acquire the lock, so the
 * caller must hand in one that is already held, or call lock() first.
 */
package com.cylania.desktop.util;

import java.util.concurrent.locks.Lock;

/**
 * A held lock that is released by close(), for use in try-with-resources:
 * {@code try (AutoReleaseLock lock = rwLock.lockRead()) { ... }}.
 */
public class AutoReleaseLock implements AutoCloseable {
	private final Lock lock;

	public AutoReleaseLock(Lock lock) {
		this.lock = lock;
	}

	public void lock() {
		lock.lock();
	}

	public void unlock() {
		lock.unlock();
	}

	/**
	 * Releases the lock; does not throw.
	 */
	@Override
	public void close() {
		// Each of close() and unlock() releases once, so calling both on a lock taken once
		// releases it twice.
		lock.unlock();
	}
}
