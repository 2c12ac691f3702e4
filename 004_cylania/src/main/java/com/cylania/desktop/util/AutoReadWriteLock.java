package com.cylania.desktop.util;

import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Wraps one reentrant read/write lock. Every call returns the same shared handle objects.
 */
public class AutoReadWriteLock {

	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final AutoReleaseLock readLock = new AutoReleaseLock(rwLock.readLock());
	private final AutoReleaseLock writeLock = new AutoReleaseLock(rwLock.writeLock());

	private final AutoReleaseUpgradeLock autoReleaseUpgradeLock = new AutoReleaseUpgradeLock(rwLock.readLock(), rwLock.writeLock());

	public AutoReadWriteLock() {
	}

	public AutoReleaseLock lockRead() {
		readLock.lock();
		return readLock;
	}

	public AutoReleaseLock lockWrite() {
		writeLock.lock();
		return writeLock;
	}

	/**
	 * Upgrade lock and auto downgrade after the AutoUpgradeLock is closed.
	 * Note, it is up to the user to release the read lock if desired.
	 */
	public AutoReleaseUpgradeLock upgradeLock() {
		// The caller must hold the read lock. It is released before the write lock is taken
		// because a held read lock cannot be upgraded. Another writer may run in between, so data
		// read earlier may have changed.
		readLock.unlock();
		writeLock.lock();
		return autoReleaseUpgradeLock;
	}

}
