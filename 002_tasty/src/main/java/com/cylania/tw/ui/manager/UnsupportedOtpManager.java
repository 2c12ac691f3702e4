/*
 * Serves sign-ins where no password prompt is possible: any request for a one-time password is
 * cancelled with MESSAGE, so the sign-in fails with that text.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.model.TwTwoFactorMethodType;

import javax.inject.Inject;

/**
 * For sign-ins that cannot ask the user for a one-time password: a sign-in that needs one fails.
 */
public class UnsupportedOtpManager extends TwOneTimePasscodeManager {

    public static final String MESSAGE = "Two-factor authentication is not supported here. Please sign in on the web.";

    @Inject
    public UnsupportedOtpManager() {
    }

    @Override
    protected void onOneTimePasswordRequired(TwTwoFactorMethodType methodType) {
        cancelOneTimePassword(MESSAGE);
    }

    @Override
    protected void onOneTimePasswordAccepted() {
        // Reaching this throws, since onOneTimePasswordRequired cancels every request instead of
        // taking a password.
        throw new IllegalStateException("No one-time password is ever asked for");
    }
}
