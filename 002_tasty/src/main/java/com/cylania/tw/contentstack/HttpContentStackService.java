/*
 * Builds the entry address from the base URL, content type and uid. It sends one GET through
 * HttpClient with the JSON converter and fills a WrappedRequestState from the callback. The state
 * object is returned as soon as httpClient.get returns. A caller sees it loaded or in error only
 * after one of the three callback methods has run.
 */
package com.cylania.tw.contentstack;

import com.cylania.mapping.SourceHelper;
import com.cylania.net.HttpClient;
import com.cylania.net.JsonResponseConverter;
import com.cylania.net.RequestParameters;
import com.cylania.tw.config.TwEnvironment;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * The content delivery API: GET {base}content_types/{type}/entries/{uid}?environment={env} with
 * the api_key and access_token headers answers {"entry": {"title", "text"}}. The base address is
 * the CONTENT_STACK_URL setting, by default "content-stack/" beside the service.
 */
public class HttpContentStackService implements ContentStackService {

    /**
     * Sent as the access_token header on every request.
     */
    private final String deliveryToken;
    /**
     * Sent as the api_key header on every request.
     */
    private final String apiKey;
    private final TwEnvironment twEnvironment;
    private final HttpClient httpClient;
    private final JsonResponseConverter jsonResponseConverter;

    @Inject
    public HttpContentStackService(@Named("ContentStackDeliveryToken") String deliveryToken,
                                   @Named("ContentStackApiKey") String apiKey,
                                   TwEnvironment twEnvironment,
                                   HttpClient httpClient,
                                   JsonResponseConverter jsonResponseConverter) {
        this.deliveryToken = deliveryToken;
        this.apiKey = apiKey;
        this.twEnvironment = twEnvironment;
        this.httpClient = httpClient;
        this.jsonResponseConverter = jsonResponseConverter;
    }

    /**
     * Read on every fetch, so a change to the CONTENT_STACK_URL system property applies to the
     * next request. The default appends "content-stack/" directly to getServiceUrl(), so that URL
     * must end with a slash. An override must end with one too, since "content_types/" is appended
     * to it.
     */
    private String baseUrl() {
        return System.getProperty("CONTENT_STACK_URL", twEnvironment.getServiceUrl() + "content-stack/");
    }

    @Override
    public WrappedRequestState<ContentStackEntry> fetchEntry(ContentStackEntryIdentifier identifier) {
        WrappedRequestState<ContentStackEntry> result = new WrappedRequestState<>();
        // Example: ZERO_HASH_TRADING_NOTICE gives
        // {base}content_types/zero_hash/entries/zero_hash_trading_notice. The type and uid are
        // appended as they are, with no encoding.
        String url = baseUrl() + "content_types/" + identifier.getContentType() + "/entries/" + identifier.getEntryUid();
        RequestParameters params = new RequestParameters();
        // The environment goes as a request parameter, while the key and token go as headers.
        params.add("environment", twEnvironment.getContentStackEnvironment());
        params.addHeader("api_key", apiKey);
        params.addHeader("access_token", deliveryToken);
        httpClient.get(url, params, jsonResponseConverter, new HttpClient.Callback<SourceHelper>() {
            @Override
            public void onSuccess(SourceHelper response) {
                // A response without an "entry" object counts as an error naming the uid, not as
                // an empty entry.
                SourceHelper entry = response.getChild("entry");
                if (null == entry) {
                    result.setErrorMessage("No entry " + identifier.getEntryUid());
                } else {
                    // Title and text are taken by name from the entry object and wrapped in a new
                    // ContentStackEntry.
                    result.setLoaded(new ContentStackEntry(entry.getString("title"), entry.getString("text")));
                }
            }

            @Override
            public void onFailed(Object request, int statusCode, String status, String body) {
                // Both the HTTP status text and the status code are kept on the state.
                result.setErrorMessage(status, statusCode);
            }

            @Override
            public void onException(Object request, Object exception, String error) {
                // Only the error text reaches the state; the exception object itself is dropped.
                result.setErrorMessage(error);
            }
        });
        return result;
    }
}
