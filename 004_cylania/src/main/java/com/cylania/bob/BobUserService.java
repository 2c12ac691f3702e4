/*
 * Fetches a Bob user by email and password. getUser form-POSTs both to the Bob base URL plus the
 * users endpoint, then returns a WrappedRequestState that the HTTP callback fills. A success body
 * goes through BobUserParser into a BobUser. A failed response has its raw body converted and
 * parsed into an error message, stored with the status code. An exception keeps only its text.
 */
package com.cylania.bob;

import com.cylania.config.Environment;
import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BobUserService {

    private static final String endpoint = "/api/v2/users";
    private final HttpClient httpClient;
    private final String baseUrl;
    private final JsonResponseConverter jsonResponseConverter;

    @Inject
    public BobUserService(Environment environment, HttpClient httpClient, JsonResponseConverter jsonResponseConverter) {
        this.httpClient = httpClient;
        // Read once at construction, so a later change to the environment's Bob URL does not reach
        // this instance.
        this.baseUrl = environment.getBobUrl();
        this.jsonResponseConverter = jsonResponseConverter;
    }

    /**
     * The email and password go in the form body of a POST to the environment's Bob URL.
     */
    public WrappedRequestState<BobUser> getUser(final String email, final String password) {
        RequestParameters parameters = new RequestParameters()
                .add("email", email)
                .add("password", password);

        final WrappedRequestState<BobUser> requestState = new WrappedRequestState<>();
        httpClient.formPost(this.baseUrl + endpoint, parameters, jsonResponseConverter, new HttpClient.Callback<SourceHelper>() {
            @Override
            public void onSuccess(SourceHelper source) {
                BobUser data = BobUserParser.INSTANCE.parseSuccess(source);
                requestState.setLoaded(data);
            }

            @Override
            public void onFailed(Object request, int statusCode, String status, String rawContent) {
                // The failure callback gets only raw text, so it is converted here with the same
                // converter used for successes.
                SourceHelper source = jsonResponseConverter.convert(rawContent);
                String errorMessage = BobUserParser.INSTANCE.parseError(source);
                requestState.setErrorMessage(errorMessage, statusCode);
            }

            @Override
            public void onException(Object request, Object data, String exception) {
                // No status code is stored on this path, unlike in onFailed.
                requestState.setErrorMessage(exception);
            }
        });

        // The state is returned as is; it holds a user or an error only once one of the callback
        // methods has run.
        return requestState;
    }

}
