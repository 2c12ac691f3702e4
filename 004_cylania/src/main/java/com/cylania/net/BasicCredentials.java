/*
 * Immutable name and password pair; StompStreamerFactory hands one to each streamer it creates.
 */
package com.cylania.net;

/**
 * A user name and password sent as HTTP basic authorization.
 */
public class BasicCredentials {
    private final String username;
    private final String password;

    public BasicCredentials(String username, String password) {
        this.username = username;
        this.password = password;
    }

    public String getUsername() {
        return username;
    }

    public String getPassword() {
        return password;
    }
}
