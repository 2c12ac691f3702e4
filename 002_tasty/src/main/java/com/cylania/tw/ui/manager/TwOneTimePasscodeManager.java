/*
 * Holds at most one pending sign-in from requestOneTimePassword until it is accepted or canceled.
 * The method and the PendingLogin are stored before the subclass is called, so the view can read
 * them as it opens, and a second request replaces the first. submitOtp and resendOtp pass through
 * to the stored PendingLogin and fail at once when none is waiting. An accepted code clears the
 * pending sign-in and tells the subclass, while a rejected code keeps it for another try.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.util.RequestState;

import java.util.regex.Pattern;

/**
 * Carries a sign-in that needs a one-time password: the login manager hands over the pending
 * sign-in, the subclass asks the user, and the code the user enters completes the sign-in.
 */
public abstract class TwOneTimePasscodeManager implements TwOtpHandler {

    /**
     * Used with matches(), so the whole text must be exactly six digits: "123456" passes, while
     * "12345" and "1234567" fail.
     */
    private static final Pattern ONE_TIME_PASSWORD = Pattern.compile("\\d{6}");
    /**
     * Also accepts the empty string, so a cleared field stays allowed while typing.
     */
    private static final Pattern ONE_TIME_PASSWORD_PREFIX = Pattern.compile("\\d{0,6}");

    /**
     * The sign-in waiting for its one-time password.
     */
    public interface PendingLogin {
        /**
         * Signs in again with the code; the result is the sign-in's.
         */
        RequestState submit(String oneTimePassword);

        /**
         * Asks the server to send a new code.
         */
        RequestState resend();

        /**
         * Gives up the sign-in with the message.
         */
        void cancel(String message);
    }

    private PendingLogin pendingLogin;
    private TwTwoFactorMethodType methodType;

    /**
     * Six digits.
     */
    public static boolean isValidOneTimePassword(String text) {
        return null != text && ONE_TIME_PASSWORD.matcher(text).matches();
    }

    /**
     * What may be typed while entering a code: up to six digits.
     */
    public static boolean isAllowedOneTimePassword(String text) {
        return null != text && ONE_TIME_PASSWORD_PREFIX.matcher(text).matches();
    }

    public void requestOneTimePassword(TwTwoFactorMethodType methodType, PendingLogin pendingLogin) {
        this.methodType = methodType;
        this.pendingLogin = pendingLogin;
        onOneTimePasswordRequired(methodType);
    }

    public TwTwoFactorMethodType getMethodType() {
        return methodType;
    }

    public boolean isOneTimePasswordPending() {
        return null != pendingLogin;
    }

    @Override
    public RequestState submitOtp(String oneTimePassword) {
        // Kept in a local so the completion compares against this very sign-in.
        PendingLogin login = pendingLogin;
        if (null == login) {
            return RequestState.error("No sign-in is waiting for a code");
        }
        RequestState result = login.submit(oneTimePassword);
        result.addCompleteListener(rs -> {
            // Clears the sign-in only if no newer request has replaced it; otherwise a late
            // acceptance of an old sign-in would drop the new one.
            if (rs.isLoaded() && login == pendingLogin) {
                pendingLogin = null;
                onOneTimePasswordAccepted();
            }
        });
        return result;
    }

    @Override
    public RequestState resendOtp() {
        PendingLogin login = pendingLogin;
        if (null == login) {
            return RequestState.error("No sign-in is waiting for a code");
        }
        return login.resend();
    }

    /**
     * Gives up the pending sign-in, failing it with the message.
     */
    public void cancelOneTimePassword(String message) {
        PendingLogin login = pendingLogin;
        // Cleared before the callback, so a request made from within cancel is not undone
        // afterwards.
        pendingLogin = null;
        if (null != login) {
            login.cancel(message);
        }
    }

    /**
     * Ask the user for the code of the method.
     */
    protected abstract void onOneTimePasswordRequired(TwTwoFactorMethodType methodType);

    /**
     * The sign-in completed with the code the user entered.
     */
    protected abstract void onOneTimePasswordAccepted();
}
