/*
 * The part of the OTP manager that a code-entry view needs: submitting a code and asking for a new
 * one.
 */
package com.cylania.tw.ui.manager;

import com.cylania.util.RequestState;

/**
 * Takes the one-time password the user enters for the sign-in that asked for it.
 */
public interface TwOtpHandler {

    RequestState submitOtp(String oneTimePassword);

    RequestState resendOtp();

}
