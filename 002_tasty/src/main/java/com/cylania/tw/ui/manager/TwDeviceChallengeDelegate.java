/*
 * Declares how a sign-in hands a device challenge to whatever shows it. startDeviceChallenge
 * passes the challenge, its service and a Listener, and the Listener later reports whether the
 * challenge was completed or canceled.
 */
package com.cylania.tw.ui.manager;

import com.cylania.tw.model.TwDeviceChallenge;
import com.cylania.tw.service.TwDeviceChallengeService;

/**
 * Walks the user through a device challenge that a sign-in ran into.
 */
public interface TwDeviceChallengeDelegate {

    /**
     * Told when the challenge ends.
     */
    interface Listener {
        /**
         * The device is verified; the sign-in can be tried again.
         */
        void onDeviceChallengeCompleted();

        /**
         * The message becomes the error the waiting sign-in fails with.
         */
        void onDeviceChallengeCanceled(String message);
    }

    void startDeviceChallenge(TwDeviceChallenge challenge, TwDeviceChallengeService service, Listener listener);

    /**
     * Show the challenge to the user.
     */
    void onDeviceChallengeRequested();
}
