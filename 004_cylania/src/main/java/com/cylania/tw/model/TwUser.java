/*
 * A mutable bean for the user record, filled through setters and read through TradingUser for
 * email, username, name and session id. Its request-state behaviour comes from TwRequestState. The
 * only derived value is getSessionId, which returns the stored token.
 */
package com.cylania.tw.model;

import com.cylania.trade.model.TradingUser;

/**
 * The signed-in user as the session endpoints return it. It doubles as the request state of the
 * login or validate call that fills it; the session token serves as the session id.
 */
public class TwUser extends TwRequestState implements TradingUser {
    private String id;
    private String externalId;
    private String email;
    private String username;
    private String nickname;
    private String name;
    private String sessionToken;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    @Override
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

    /**
     * There is no separate field: the session id always equals the current sessionToken, so
     * setting a new token changes the id and a null token gives a null id.
     */
    @Override
    public String getSessionId() {
        return sessionToken;
    }

    /**
     * Only username and email are printed, so the session token and ids are left out of this text.
     */
    @Override
    public String toString() {
        return "TwUser{" +
                "username='" + username + '\'' +
                ", email='" + email + '\'' +
                '}';
    }
}
