/*
 * Try-with-resources handle for a lock upgrade: closing it takes the read lock before releasing
 * the write lock, so the holder drops back to reading with no unlocked gap.
 */
package com.cylania.desktop.util;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AutoReleaseUpgradeLock implements AutoCloseable {
	private final ReentrantReadWriteLock.ReadLock readLock;
	private final ReentrantReadWriteLock.WriteLock writeLock;

	public AutoReleaseUpgradeLock(ReentrantReadWriteLock.ReadLock readLock, ReentrantReadWriteLock.WriteLock writeLock) {
		this.readLock = readLock;
		this.writeLock = writeLock;
	}

	@Override
	public void close() {
		readLock.lock();
		writeLock.unlock();
	}
}
