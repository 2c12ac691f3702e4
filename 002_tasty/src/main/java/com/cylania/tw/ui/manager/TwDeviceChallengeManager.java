/*
 * Holds one device challenge from startDeviceChallenge until clearChallengeSession or
 * cancelDeviceChallenge ends it, and sends the user's security answer or one-time password through
 * the service. startDeviceChallenge must come first, because the submit and resend methods use the
 * service and challenge it stores. Each answer returns the next challenge, and that challenge
 * becomes current only once it loads while a listener is still held. Both endings clear the
 * listener before they call it, so each ending notifies the sign-in once.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.model.TwDeviceChallenge;
import com.cylania.tw.service.TwDeviceChallengeService;
import com.cylania.util.RequestState;

/**
 * Keeps the device challenge under way and sends the user's answers; the subclass shows it.
 */
public abstract class TwDeviceChallengeManager {

    private TwDeviceChallengeService service;
    private TwDeviceChallenge currentDeviceChallenge;
    private TwDeviceChallengeDelegate.Listener listener;

    public void startDeviceChallenge(TwDeviceChallenge challenge, TwDeviceChallengeService service,
                                     TwDeviceChallengeDelegate.Listener listener) {
        this.currentDeviceChallenge = challenge;
        this.service = service;
        this.listener = listener;
        onDeviceChallengeRequested();
    }

    public abstract void onDeviceChallengeRequested();

    /**
     * Close what shows the challenge.
     */
    protected abstract void onDeviceChallengeCanceled();

    public TwDeviceChallenge getCurrentDeviceChallenge() {
        return currentDeviceChallenge;
    }

    private TwDeviceChallenge advance(TwDeviceChallenge next) {
        // The listener check keeps an answer that loads after the challenge was cleared or
        // canceled from making it current again.
        next.addCompleteListener(rs -> {
            if (rs.isLoaded() && null != listener) {
                currentDeviceChallenge = next;
            }
        });
        return next;
    }

    public TwDeviceChallenge submitSecurityAnswer(String answer) {
        return advance(service.submitSecurityAnswer(currentDeviceChallenge, answer));
    }

    /**
     * The next TwDeviceChallenge is itself the returned RequestState, so the caller sees that
     * challenge's own loading.
     */
    public RequestState submitDeviceChallengeOtp(String oneTimePassword) {
        return advance(service.submitOtp(currentDeviceChallenge, oneTimePassword));
    }

    public RequestState resendDeviceChallengeOtp() {
        return service.resendOtp(currentDeviceChallenge);
    }

    /**
     * Ends a completed challenge: the sign-in is tried again and the challenge is closed.
     */
    public void clearChallengeSession() {
        TwDeviceChallengeDelegate.Listener completed = listener;
        // The listener is cleared before the callback, so a second call finds no listener and does
        // not start the sign-in again; it still closes the view.
        listener = null;
        currentDeviceChallenge = null;
        if (null != completed) {
            completed.onDeviceChallengeCompleted();
        }
        onDeviceChallengeCanceled();
    }

    /**
     * Gives up the challenge under way, failing its sign-in; does nothing when none is.
     */
    public void cancelDeviceChallenge() {
        TwDeviceChallengeDelegate.Listener canceled = listener;
        // With no listener, nothing is under way, so the service is not asked to cancel and no
        // callback fires.
        if (null == canceled) {
            return;
        }
        listener = null;
        service.cancel(currentDeviceChallenge);
        currentDeviceChallenge = null;
        canceled.onDeviceChallengeCanceled("Device verification canceled");
    }
}
