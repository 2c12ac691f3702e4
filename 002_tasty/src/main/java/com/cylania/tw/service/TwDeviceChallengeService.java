/*
 * Sends each step of the device challenge through the brokerage's HTTP client. Every public call
 * except cancel builds its form parameters and passes them to post, which returns a fresh
 * TwDeviceChallenge that ChallengeCallback fills from the answer. cancel sends a DELETE and
 * returns a bare TwRequestState. Every call after the first needs the challenge from an earlier
 * answer, because its id picks the path.
 */
package com.cylania.tw.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.HttpExceptionHandler;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.model.TwDeviceChallenge;
import com.cylania.tw.model.TwRequestState;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.tw.parser.TwDeviceChallengeParser;
import com.cylania.tw.parser.TwResponseParserUtil;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The device verification that sign-in asks for on an unrecognized device. Each call answers the
 * challenge in its new state:
 * POST device-challenges (login, password) starts one;
 * POST device-challenges/{id}/security-answer (answer) answers its security question;
 * POST device-challenges/{id}/otp (code) checks the one-time password;
 * POST device-challenges/{id}/otp-resend sends a new one;
 * DELETE device-challenges/{id} cancels it.
 */
@Singleton
public class TwDeviceChallengeService {

    /**
     * First segment of every path; the challenge id and the action follow it, as in
     * device-challenges/{id}/otp.
     */
    public static final String PATH = "device-challenges";

    private final TwHttpClient twHttpClient;
    private final JsonResponseConverter jsonResponseConverter;
    private final HttpExceptionHandler httpExceptionHandler;

    @Inject
    public TwDeviceChallengeService(TwHttpClient twHttpClient, JsonResponseConverter jsonResponseConverter,
                                    HttpExceptionHandler httpExceptionHandler) {
        this.twHttpClient = twHttpClient;
        this.jsonResponseConverter = jsonResponseConverter;
        this.httpExceptionHandler = httpExceptionHandler;
    }

    public TwDeviceChallenge startDeviceChallenge(String login, String password) {
        RequestParameters params = new RequestParameters();
        params.add("login", login);
        params.add("password", password);
        return post(params, PATH);
    }

    public TwDeviceChallenge submitSecurityAnswer(TwDeviceChallenge challenge, String answer) {
        RequestParameters params = new RequestParameters();
        params.add("answer", answer);
        return post(params, PATH, challenge.getId(), "security-answer");
    }

    public TwDeviceChallenge submitOtp(TwDeviceChallenge challenge, String code) {
        RequestParameters params = new RequestParameters();
        params.add("code", code);
        return post(params, PATH, challenge.getId(), "otp");
    }

    /**
     * Sends no parameters; the path alone asks for a new code.
     */
    public TwDeviceChallenge resendOtp(TwDeviceChallenge challenge) {
        return post(new RequestParameters(), PATH, challenge.getId(), "otp-resend");
    }

    public TwRequestState cancel(TwDeviceChallenge challenge) {
        TwRequestState response = new TwRequestState();
        // The answer's body is not read; reaching the success callback just marks the state
        // loaded.
        twHttpClient.delete(response, (target, data) -> target.setLoaded(), PATH, challenge.getId());
        return response;
    }

    /**
     * The object handed to the callback is the one returned, so what the callback records on
     * success, failure or exception appears on what the caller holds.
     */
    private TwDeviceChallenge post(RequestParameters params, String... path) {
        TwDeviceChallenge challenge = new TwDeviceChallenge();
        twHttpClient.rawFormPost(params, new ChallengeCallback(challenge), path);
        return challenge;
    }

    /**
     * Error bodies below 500 are read for the server's message; 5xx answers read as unavailable.
     */
    private class ChallengeCallback implements HttpClient.Callback<SourceHelper> {
        private final TwDeviceChallenge target;
        /**
         * One shared parser reads both success bodies and error bodies, so either can set the
         * challenge's fields.
         */
        private final RequestStateModelParser<TwDeviceChallenge> parser = TwDeviceChallengeParser.INSTANCE;

        ChallengeCallback(TwDeviceChallenge target) {
            this.target = target;
        }

        @Override
        public void onSuccess(SourceHelper response) {
            TwResponseParserUtil.parseSingular(target, parser, response);
        }

        @Override
        public void onFailed(Object request, int statusCode, String status, String body) {
            // The status code is kept for every failure, before either branch runs.
            target.setStatusCode(statusCode);
            // A 503 answer, or a 400 with an empty body, gets the generic unavailable message; a
            // 401 with a JSON body is parsed so the server's own message reaches the challenge.
            if (statusCode >= 500 || !StringUtil.isPresent(body)) {
                target.setErrorMessage(TwSessionLoginCallback.SERVER_UNAVAILABLE, statusCode);
            } else {
                TwResponseParserUtil.parseSingular(target, parser, jsonResponseConverter.convert(body));
            }
        }

        @Override
        public void onException(Object request, Object exception, String error) {
            // The message is set only when the exception handler returns true; otherwise the
            // challenge gets no error message.
            if (httpExceptionHandler.onException(request, exception, error)) {
                target.setErrorMessage(error);
            }
        }
    }
}
