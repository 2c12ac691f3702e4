/*
 * Mutable bean for one device challenge. It holds its id, the current step, the security question,
 * the one-time password channel with the phone number or email it uses, and device and location
 * strings. Only Step.parse holds any logic.
 */
package com.cylania.tw.model;

/**
 * A verification of an unrecognized device during sign-in, and the request state of the call that
 * returned it. The challenge goes through a security question and a one-time password.
 */
public class TwDeviceChallenge extends TwRequestState {

    /**
     * Step order is not enforced in this class; setStep accepts any value, including null.
     */
    public enum Step {
        SECURITY_QUESTION,
        OTP_VERIFICATION,
        COMPLETE;

        /**
         * Reads the server's "security-question", "otp-verification" or "complete".
         */
        public static Step parse(String value) {
            // A missing value gives a null step instead of an exception.
            if (null == value) {
                return null;
            }
            // Example: " otp-verification " is trimmed, its dash becomes an underscore, and the
            // result is upper-cased to OTP_VERIFICATION. Any other unknown text, the empty string
            // included, makes valueOf throw IllegalArgumentException.
            return valueOf(value.trim().replace('-', '_').toUpperCase());
        }
    }

    private String id;
    private Step step;
    private String question;
    private TwTwoFactorMethodType otpType;
    private String phoneNumber;
    private String email;
    private String device;
    private String location;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Step getStep() {
        return step;
    }

    public void setStep(Step step) {
        this.step = step;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public TwTwoFactorMethodType getOtpType() {
        return otpType;
    }

    public void setOtpType(TwTwoFactorMethodType otpType) {
        this.otpType = otpType;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }
}
