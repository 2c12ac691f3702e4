/*
 * Handles an invalid session by throwing InvalidSessionException on every call.
 */
package com.cylania.net;

import javax.inject.Singleton;

@Singleton
public class DefaultInvalidSessionHandler implements InvalidSessionHandler {

    @Override
    public void onInvalidSession() {
        throw new InvalidSessionException();
    }
}
