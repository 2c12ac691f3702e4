// Stand-in for the JxBrowser embedded Chromium engine: another engine already uses the user data directory.
package com.teamdev.jxbrowser.engine;

public class UserDataDirectoryAlreadyInUseException extends RuntimeException {
    public UserDataDirectoryAlreadyInUseException(String message) {
        super(message);
    }
}
