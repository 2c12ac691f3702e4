/*
 * Signs users in and out against a remote service, looks up user ids from API tokens, and requests
 * password-reset emails. Each public request method builds RequestParameters, attaches the Basic
 * credentials read from Environment, and creates a result object (a User or RequestState). It then
 * passes that object to HttpClient inside a callback and returns it to the caller. Only the
 * callbacks fill in data or errors, so callers must watch the returned object's loaded or error
 * state. Failed sign-in, user-id and sign-out calls map the HTTP status to a message key through
 * httpStatusToMessageKey.
 */
package com.cylania.service;

import com.cylania.config.Environment;
import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.User;
import com.cylania.net.BasicCredentials;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.util.RequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class CredentialService {

    private final HttpClient httpClient;
    private final String baseUrl;
    private final JsonResponseConverter jsonResponseConverter;
    /**
     * Read once in the constructor and attached to every request this class builds.
     */
    private final BasicCredentials basicCredentials;

    /**
     * Mutable and read on each call, so setSignInEndpoint changes the URL for later login and
     * checkRememberMeToken calls but not for requests already issued.
     */
    private String signInEndpoint = "/users/sign_in";
    private String signOutEndpoint = "/users/sign_out";

    @Inject
    public CredentialService(Environment env,
            HttpClient httpClient,
            JsonResponseConverter jsonResponseConverter) {
        this.basicCredentials = env.getDoughServerCredentials();
        this.baseUrl = env.getDoughServiceUrl();
        this.httpClient = httpClient;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    /**
     * Shared by login and checkRememberMeToken: both sign-in paths fill the same fields of the
     * User they hand in.
     */
    public static class LoginResponseHandler
            implements HttpClient.Callback<SourceHelper> {

        private final User user;

        public LoginResponseHandler(User user) {
            this.user = user;
        }

        @Override
        public void onSuccess(SourceHelper response) {
            // All three values are written before setLoaded, so a user that reports loaded already
            // carries its tokens and id.
            String authToken = response.get("auth_token");
            String rememberToken = response.get("remember_token");
            int userId = response.getInt("user_id");
            user.setAuthToken(authToken);
            user.setRememberMeToken(rememberToken);
            user.setId(userId);
            user.setLoaded();
        }

        @Override
        public void onFailed(Object request, int statusCode, String status, String error) {
            // The status becomes a message key rather than the server text; for example 401 gives
            // "signInUnauthorized" and 500 gives "signInUnknownError".
            String messageKey = httpStatusToMessageKey(statusCode);
            user.setErrorMessage(messageKey, statusCode);
        }

        @Override
        public void onException(Object request, Object exception, String message) {
            // Transport-level failures keep the raw message and carry no status code.
            user.setErrorMessage(message);
        }

    }

    /**
     * @return User that is filled in when the sign-in request completes.
     */

    public User login(String email, String password) {
        // The endpoint is read here at call time, not fixed at construction.
        String url = baseUrl + signInEndpoint;
        RequestParameters parameters = new RequestParameters()
            .add("email", email)
            .add("password", password);
        // The service credentials go along with the user's email and password form fields.
        parameters.setBasicCredentials(basicCredentials);
        // Created before the request so that the handler and the caller hold the same object.
        final User user = new User();
        httpClient.formPost(url, parameters, jsonResponseConverter, new LoginResponseHandler(user));
        return user;
    }

    /**
     * Retrieves the user ID for an API token.
     * 
     * @return encapsulating user object
     */

    public User retrieveUserId(String apiToken) {
        // A fixed path, unlike the sign-in and sign-out endpoints, which have setters.
        String url = baseUrl + "/api/users/id";
        // The API token travels as a request header, not as a form field.
        RequestParameters parameters = new RequestParameters()
            .addHeader("X-API-Token", apiToken);

        parameters.setBasicCredentials(basicCredentials);
        final User user = new User();

        httpClient.get(url, parameters, jsonResponseConverter, new RetrieveUserId(user));

        return user;
    }

    /**
     * @return RequestState tracking the state of the request
     */

    public RequestState sendResetPasswordEmail(String email) {
        RequestParameters parameters = new RequestParameters();

        // The bracketed name nests the email under a user object in the form body.
        parameters.add("user[email]", email);
        parameters.setBasicCredentials(basicCredentials);

        String url = baseUrl + "/users/password";

        // Returned at once; only the callback below moves it to loaded or error.
        final RequestState requestState = new RequestState();

        httpClient.formPost(url, parameters, jsonResponseConverter,
                     new HttpClient.Callback<SourceHelper>() {
                    @Override
                    public void onSuccess(SourceHelper response) {
                        requestState.setLoaded();
                    }

                    @Override
                    public void onFailed(Object request, int statusCode, String status, String body) {
                        // The failure body is parsed as JSON, the error list is looked up under
                        // "passwords" and then under "registrations", and the first entry is
                        // shown; {"passwords":["bad"]} yields "bad".
                        SourceHelper response = jsonResponseConverter.convert(body);
                        SourceArrayHelper errors = response.getArray("passwords");
                        if (errors == null)
                            errors = response.getArray("registrations");

                        // When neither array is present, a fixed text is used instead.
                        String value = errors != null ? errors.getString(0) : "Error communicating with server.";

                        requestState.setErrorMessage(value, statusCode);
                    }

                    @Override
                    public void onException(Object request, Object exception, String message) {
                        requestState.setErrorMessage(message);
                    }
                });

        return requestState;

    }

    /**
     * Reads the id nested under a "user" object; {"user":{"id":42}} sets id 42 and then marks the
     * user loaded.
     */
    public static class RetrieveUserId
            implements HttpClient.Callback<SourceHelper> {

        private final User user;

        public RetrieveUserId(User user) {
            this.user = user;
        }

        @Override
        public void onSuccess(SourceHelper response) {
            user.setId(response.getChild("user").getInt("id"));
            user.setLoaded();
        }

        @Override
        public void onFailed(Object request, int statusCode, String status, String body) {
            String messageKey = httpStatusToMessageKey(statusCode);
            user.setErrorMessage(messageKey, statusCode);

        }

        @Override
        public void onException(Object request, Object exception, String message) {
            user.setErrorMessage(message);
        }

    }

    /**
     * Checks the remember token and returns a user with an authToken set if the token is valid,
     * otherwise a user with an error message.
     * 
     * @return User with valid authToken|error message
     */
    public User checkRememberMeToken(String rememberMeToken) {
        String url = baseUrl + signInEndpoint;
        // A remember token goes to the same sign-in endpoint and is handled like a password login,
        // so a valid token yields fresh tokens and an id.
        RequestParameters parameters = new RequestParameters().add("remember_token", rememberMeToken);
        parameters.setBasicCredentials(basicCredentials);
        final User user = new User();

        httpClient.formPost(url, parameters, jsonResponseConverter, new LoginResponseHandler(user));

        return user;
    }

    /**
     * Signs the user out of the current session
     * 
     * @return RequestState tracking the state of the request
     */
    public RequestState signOut(String sessionToken) {
        String url = baseUrl + signOutEndpoint;
        // The session token is sent as the auth_token parameter of a DELETE request.
        RequestParameters parameters = new RequestParameters().add("auth_token", sessionToken);

        parameters.setBasicCredentials(basicCredentials);
        final RequestState requestState = new RequestState();

        httpClient.delete(url, parameters, jsonResponseConverter, new HttpClient.Callback<SourceHelper>() {
                    @Override
                    public void onSuccess(SourceHelper response) {
                        requestState.setLoaded();
                    }

                    @Override
                    public void onFailed(Object request, int statusCode
                            , String status, String message) {
                        // Uses the same mapping as sign-in, so sign-out failures also carry
                        // signIn* keys.
                        String messageKey = httpStatusToMessageKey(statusCode);
                        requestState.setErrorMessage(messageKey, statusCode);
                    }

                    @Override
                    public void onException(Object request, Object exception, String message) {
                        requestState.setErrorMessage(message);
                    }
                });

        return requestState;
    }

    public String getSignInEndpoint() {
        return signInEndpoint;
    }

    public void setSignInEndpoint(String signInEndpoint) {
        this.signInEndpoint = signInEndpoint;
    }

    public String getSignOutEndpoint() {
        return signOutEndpoint;
    }

    public void setSignOutEndpoint(String signOutEndpoint) {
        this.signOutEndpoint = signOutEndpoint;
    }

    /**
     * Only 400 and 401 get distinct keys; every other code, including 403 or 503, falls to
     * "signInUnknownError". The sign-in, user-id and sign-out failure callbacks all use it.
     */
    public static String httpStatusToMessageKey(int httpStatus) {
        switch (httpStatus) {
            case 400:
                return "signInBadRequest";
            case 401:
                return "signInUnauthorized";
            default:
                return "signInUnknownError";
        }
    }

    /**
     * Exposes the injected client and the configured base URL to callers.
     */
    public HttpClient getHttpClient() {
        return httpClient;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

}
