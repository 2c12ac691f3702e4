/*
 * Holds the signed-in user and the token that requests send as Authorization.
 */
package com.cylania.tw.net;

import com.cylania.tw.model.TwUser;

public interface TwSession {
    String getAuthToken();

    void setAuthToken(String authToken);

    TwUser getTwUser();

    void setTwUser(TwUser twUser);

    void clear();
}
