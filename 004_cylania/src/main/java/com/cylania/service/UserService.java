/*
 * Loads user details and submits new user sign-ups. A sign-up first runs through
 * SignUpRequestParamsHelper, which checks the required fields, records any validation errors on
 * the UserSignUp and builds the form parameters. If a field is missing, no request is sent.
 * Otherwise the form is posted through the raw HTTP client, and SignUpCallback writes the parsed
 * result or error back onto the same UserSignUp object that signUp returned.
 */
package com.cylania.service;

import com.cylania.mapping.SourceHelper;
import com.cylania.model.User;
import com.cylania.model.UserSignUp;
import com.cylania.net.DoughHttpClient;
import com.cylania.net.DoughParseException;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.parser.UserParser;
import com.cylania.parser.UserSignUpParser;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserService {
    private final DoughHttpClient httpClient;
    private final HttpClient rawHttpClient;

    @Inject
    public UserService (final DoughHttpClient httpClient) {
        this.httpClient = httpClient;
        // The raw client is taken once, at construction, and used for the form post in signUp.
        this.rawHttpClient = httpClient.getHttpClient();
    }

    public User getInfo (final User user) {
        // Clears state from any earlier request before this one starts.
        user.resetRequestState();
        // Returns the same user object at once, and UserParser fills it in when the response
        // arrives.
        httpClient.show("/api/users", user.getId(), user, new UserParser());
        return user;
    }

    public UserSignUp signUp (final UserSignUp signUp, String sourceTag) {
        if ( ! StringUtil.isPresent(sourceTag) ) { throw new IllegalArgumentException("sourceTag is required"); }

        signUp.resetRequestState();
        // Besides building the parameters, this sets a new validation error list on signUp, so the
        // check below reflects this call only.
        final RequestParameters params = extractSignUpRequestParams(signUp, sourceTag);

        // A missing required field stops here, so no network request is made.
        if ( signUp.isValidationError() ) {
            signUp.setErrorMessage("Missing Required Fields");
            return signUp;
        }

        final JsonResponseConverter jsonResponseConverter = httpClient.getJsonResponseConverter();
        // The URL is built from the service URL, and the form is posted through the raw client
        // rather than a DoughHttpClient helper.
        final String url = httpClient.getServiceUrl() + "/users";
        rawHttpClient.formPost(url, params, jsonResponseConverter, new SignUpCallback(signUp));

        return signUp;
    }

    /**
     * A fluent builder for the sign-up parameters. Its error list is handed to the UserSignUp
     * before any rule runs, and later errors are added to that same list.
     */
    public static class SignUpRequestParamsHelper {
        private final RequestParameters params = new RequestParameters();
        private final UserSignUp userSignUp;
        private final List<String> validationErrors = new ArrayList<>();

        public SignUpRequestParamsHelper(final UserSignUp userSignUp) {
            this.userSignUp = userSignUp;
            userSignUp.setValidationErrors(validationErrors);
        }

        public SignUpRequestParamsHelper required (final String paramName, final String paramValue) {
            return required(paramName, paramValue, paramName);
        }

        /**
         * A present value is added like an optional one. A missing value adds an error instead.
         * For the display name "password confirmation", the message is the capitalized name
         * followed by " is required".
         */
        public SignUpRequestParamsHelper required (final String paramName, final String paramValue, final String fieldDisplayName) {
            if ( StringUtil.isPresent(paramValue) ) {
                optional(paramName, paramValue);
            } else {
                validationErrors.add(StringUtil.capitalize(fieldDisplayName) + " is required");
            }

            return this;
        }

        /**
         * A missing value is skipped without an error. A present one is wrapped in user[...], so
         * "email" becomes "user[email]".
         */
        public SignUpRequestParamsHelper optional (final String paramName, final String paramValue) {
            if ( StringUtil.isPresent(paramValue) ) {
                String fullParamName = String.format("user[%s]", paramName);
                params.add(fullParamName, paramValue);
            }

            return this;
        }
    }

    public static RequestParameters extractSignUpRequestParams (UserSignUp signUp, String sourceTag) {
        SignUpRequestParamsHelper helper = new SignUpRequestParamsHelper(signUp);

        // The source tag is also sent as user[source].
        helper
                .required("nickname", signUp.getNickname())
                .required("email", signUp.getEmail())
                .required("password", signUp.getPassword())
                .required("password_confirmation", signUp.getPasswordConfirmation(), "password confirmation")
                .optional("country_of_residence", signUp.getCountryOfResidenceDisplayName())
                .required("source", sourceTag);

        // The outer class can read the nested helper's private field.
        return helper.params;
    }

    public RequestState forgotPassword (final String email) {
        return null;
    }

    public User updateUser (final User user) {
        return null;
    }

    /**
     * An inner class rather than a static one, because it uses the service's httpClient to convert
     * bodies and handle exceptions.
     */
    public class SignUpCallback implements HttpClient.Callback<SourceHelper> {
        private final UserSignUp signUp;

        public SignUpCallback (final UserSignUp signUp) {
            this.signUp = signUp;
        }

        @Override
        public void onSuccess(SourceHelper response) {
            // Parses the response into the sign-up first, then marks it as loaded.
            DoughParseException.runParse(UserSignUpParser.INSTANCE, signUp, response);
            signUp.setLoaded();
        }

        @Override
        public void onFailed(Object request, int statusCode, String status, String body) {
            // Any status below 500, such as 422, has its body parsed as JSON for field errors. A
            // status of 500 or more, such as 503, uses the raw body as the message.
            if ( statusCode < 500 ) {
                SourceHelper sourceHelper = httpClient.getJsonResponseConverter().convert(body);
                DoughParseException.runParse(UserSignUpParser.INSTANCE, signUp, sourceHelper);
                signUp.setErrorMessage("Validation Error", statusCode);
            } else {
                signUp.setErrorMessage(body, statusCode);
            }
        }

        @Override
        public void onException(Object request, Object exception, String error) {
            // The shared handler decides whether to report the error. The message is set on the
            // sign-up only when it returns true.
            boolean fireFallbackError = httpClient.getHttpExceptionHandler().onException(request, exception, error);
            if ( fireFallbackError ) {
                signUp.setErrorMessage(error);
            }
        }

    }
}
