/*
 * Watches every HTTP call that passes through OkHttp and keeps one observable flag that tells
 * whether the last outcome was an I/O failure. intercept only reads the flag. Every write is
 * posted to the run loop, where setFailing fires willTrigger and then trigger around the change,
 * so observers see the old and new values.
 */
package com.cylania.net;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import com.cylania.runloop.RunLoop;

import java.io.IOException;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * An OkHttp interceptor that notes whether the network is failing: a request that fails with an
 * I/O error sets {@link Property#failing}, the next request that gets any response clears it. The
 * property changes on the run loop.
 */
@Singleton
public class HttpNetworkFailureTracker extends BouleObject implements Interceptor {

    public enum Property implements Key {
        failing
    }

    private final RunLoop runLoop;
    /**
     * Volatile so that intercept, which may run off the run loop, sees the latest write.
     */
    private volatile boolean failing;

    @Inject
    public HttpNetworkFailureTracker(RunLoop runLoop) {
        this.runLoop = runLoop;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        try {
            Response response = chain.proceed(chain.request());
            if (failing) {
                // The check avoids queueing a task on every successful call; setFailing checks
                // again, so a stale read queues only a no-op.
                runLoop.next(() -> setFailing(false));
            }
            return response;
        } catch (IOException e) {
            if (!failing) {
                runLoop.next(() -> setFailing(true));
            }
            // Rethrown so the caller still gets the failure.
            throw e;
        }
    }

    public boolean isFailing() {
        return failing;
    }

    private void setFailing(boolean failing) {
        if (this.failing == failing) {
            return;
        }
        boolean old = this.failing;
        willTrigger(Property.failing, old, failing);
        this.failing = failing;
        trigger(Property.failing, old, failing);
    }
}
