/*
 * Immutable record of the three things that differ between two-factor dialogs: title, prompt text,
 * and whether a resend button is shown. from() serves the challenge-verification dialog and
 * inserts the contact detail into the SMS and EMAIL prompts. fromLogin2fa() builds prompts without
 * contact details. Both return the same shared authenticator instance for the authenticator case.
 */
package com.cylania.desktop.tw;

import com.cylania.tw.model.TwTwoFactorMethodType;

public record TwoFactorDialogConfiguration(
    String title,
    String promptMessage,
    boolean shouldShowResendButton
) {

    private static final TwoFactorDialogConfiguration AUTHENTICATOR_CONFIGURATION = new TwoFactorDialogConfiguration(
        "Authenticator Code",
        "Open your authenticator app to get a verification code for this account.\n" +
            "Codes refresh every 30 seconds.",
        false
    );

    /**
     * As a switch expression over an enum with no default, it must cover every constant to
     * compile, and a null methodType throws. A null contactInfo is formatted by %s as the text
     * "null" inside the prompt.
     */
    public static TwoFactorDialogConfiguration from(TwTwoFactorMethodType methodType, String contactInfo) {
        return switch (methodType) {
            case SMS -> new TwoFactorDialogConfiguration(
                "SMS Verification",
                String.format(
                    "A verification code has been sent to your phone %s.\n" +
                        "This code will expire in 5 minutes.",
                    contactInfo
                ),
                true
            );
            case EMAIL -> new TwoFactorDialogConfiguration(
                "Email Verification",
                String.format(
                    "A verification code has been sent to your email %s.\n" +
                        "This code will expire in 5 minutes.",
                    contactInfo
                ),
                true
            );
            case AUTHENTICATOR -> AUTHENTICATOR_CONFIGURATION;
        };
    }

    /**
     * Branches on isSms() alone. Any type for which that returns false gets the authenticator
     * configuration, with no resend button.
     */
    public static TwoFactorDialogConfiguration fromLogin2fa(TwTwoFactorMethodType methodType) {
        if (methodType.isSms()) {
            return new TwoFactorDialogConfiguration(
                "SMS Verification",
                "A verification code has been sent to your phone.\n" +
                    "This code will expire in 5 minutes.",
                true
            );
        } else {
            return AUTHENTICATOR_CONFIGURATION;
        }
    }

}
