/*
 * Keeps one tracking id per auth token. Each read compares the session's current token with the
 * token the id was made for, and makes a new id when they differ.
 */
package com.cylania.tw.tracking;

import com.cylania.tw.net.AppTwSession;
import com.cylania.util.UuidFactory;

import java.util.Objects;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * A random id for the current sign-in, sent with analytics and web views so their activity can be
 * tied together. A new id is made whenever the session's auth token changes.
 */
@Singleton
public class TrackingSessionIdManager {

    private final AppTwSession appTwSession;
    private final UuidFactory uuidFactory;

    /**
     * The token the current tracking id belongs to.
     */
    private String authToken;
    private String trackingSessionId;

    @Inject
    public TrackingSessionIdManager(AppTwSession appTwSession, UuidFactory uuidFactory) {
        this.appTwSession = appTwSession;
        this.uuidFactory = uuidFactory;
    }

    /**
     * Synchronized so that the check and the replacement happen as one step, and concurrent
     * callers get the same id.
     */
    public synchronized String getTrackingSessionId() {
        String currentToken = appTwSession.getAuthToken();
        // Example: the first call has no id and creates one. The same token A on later calls keeps
        // it, and token B makes a new id. Objects.equals treats two null tokens as equal.
        if (null == trackingSessionId || !Objects.equals(authToken, currentToken)) {
            authToken = currentToken;
            trackingSessionId = uuidFactory.create();
        }
        return trackingSessionId;
    }
}
