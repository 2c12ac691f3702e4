/*
 * Gives each thread its own AppTwSession and forwards every TwSession call to the calling thread's
 * copy, so threads serving different users don't see each other's token or user.
 */
package com.cylania.tw.net;

import com.cylania.tw.model.TwUser;

public class ServerTwSession implements TwSession {
    /**
     * Server sessions will be shared between threads, so the TwUser must be thread local.
     */
    private final ThreadLocal<TwSession> threadLocal = new ThreadLocal<TwSession>() {
        @Override
        protected TwSession initialValue() {
            // Created the first time a thread reads the session.
            return new AppTwSession();
        }
    };

    public TwSession getThreadLocalInstance() {
        return threadLocal.get();
    }

    @Override
    public String getAuthToken() {
        return getThreadLocalInstance().getAuthToken();
    }

    @Override
    public void setAuthToken(String authToken) {
        getThreadLocalInstance().setAuthToken(authToken);
    }

    @Override
    public TwUser getTwUser() {
        return getThreadLocalInstance().getTwUser();
    }

    @Override
    public void setTwUser(TwUser twUser) {
        getThreadLocalInstance().setTwUser(twUser);
    }

    @Override
    public void clear() {
        // Clears only the calling thread's session; other threads keep theirs.
        getThreadLocalInstance().clear();
    }
}
