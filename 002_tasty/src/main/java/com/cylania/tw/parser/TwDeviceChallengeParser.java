/*
 * Copies a device challenge's fields from a source record onto a TwDeviceChallenge, turning the
 * step and the one-time-password type into their typed values through their own parse methods,
 * then marks the target loaded.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.model.TwDeviceChallenge;
import com.cylania.tw.model.TwTwoFactorMethodType;
import com.cylania.util.RequestStateModelParser;

/**
 * Reads {"id", "step", "question", "otp-type", "phone-number", "email", "device", "location"}.
 */
public class TwDeviceChallengeParser implements RequestStateModelParser<TwDeviceChallenge> {

    /**
     * The parser holds no state, so this one shared object serves every call.
     */
    public static final TwDeviceChallengeParser INSTANCE = new TwDeviceChallengeParser();

    @Override
    public void parse(TwDeviceChallenge target, SourceHelper source) {
        // Every field is overwritten on each call, so a reused target keeps nothing from an
        // earlier parse.
        target.setId(source.getString("id"));
        target.setStep(TwDeviceChallenge.Step.parse(source.getString("step")));
        target.setQuestion(source.getString("question"));
        target.setOtpType(TwTwoFactorMethodType.parse(source.getString("otp-type")));
        target.setPhoneNumber(source.getString("phone-number"));
        target.setEmail(source.getString("email"));
        target.setDevice(source.getString("device"));
        target.setLocation(source.getString("location"));
        // Marked loaded only after every field is written, so the target never reports loaded with
        // fields still unset.
        target.setLoaded();
    }
}
