/*
 * Wraps another WebSocketClient behind a read-write lock and forwards every call unchanged.
 * connect and close, which change the connection, hold the write lock and so run alone. isClosed
 * and send share the read lock, so they may run alongside each other but never during a connect or
 * close.
 */
package com.cylania.runtime.net;

import com.cylania.net.WebSocketClient;
import com.cylania.util.RequestState;

import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ConcurrentWebSocketClient implements WebSocketClient {

    private final WebSocketClient delegate;
    private final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    private final ReentrantReadWriteLock.ReadLock readLock = readWriteLock.readLock();
    private final ReentrantReadWriteLock.WriteLock writeLock = readWriteLock.writeLock();

    public ConcurrentWebSocketClient(WebSocketClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isClosed() {
        this.readLock.lock();
        try {
            return this.delegate.isClosed();
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public RequestState connect(String url, Listener listener) {
        // The write lock waits until in-flight isClosed and send calls have released the read
        // lock.
        this.writeLock.lock();
        try {
            return this.delegate.connect(url, listener);
        } finally {
            this.writeLock.unlock();
        }
    }

    @Override
    public RequestState send(String message) {
        // send takes only the read lock, so several sends may reach the delegate at once; they are
        // kept only from overlapping connect or close.
        this.readLock.lock();
        try {
            return this.delegate.send(message);
        } finally {
            this.readLock.unlock();
        }
    }

    @Override
    public RequestState close() {
        this.writeLock.lock();
        try {
            return this.delegate.close();
        } finally {
            this.writeLock.unlock();
        }
    }
}
