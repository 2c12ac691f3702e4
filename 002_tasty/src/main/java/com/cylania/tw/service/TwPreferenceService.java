/*
 * Loads and saves remote preferences by namespace: fetchPreferences hands back the stored document
 * as a SourceHelper, and callers build a partial change document with createDocument and send it
 * with updatePreferences.
 */
package com.cylania.tw.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.SourceHelper;
import com.cylania.tw.net.TwHttpClient;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reads and writes the signed-in customer's remote preferences, one namespace at a time:
 * GET preferences/{namespace} answers {"data": {...stored document...}}, and
 * PATCH preferences/{namespace} with a partial document merges the given values into it (a JSON
 * null removes a value).
 */
@Singleton
public class TwPreferenceService {

    public static final String PATH = "preferences";

    private final TwHttpClient twHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public TwPreferenceService(TwHttpClient twHttpClient, JsonBuilderFactory jsonBuilderFactory) {
        this.twHttpClient = twHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    /**
     * The value is the stored document, or null when the namespace holds nothing yet.
     */
    public WrappedRequestState<SourceHelper> fetchPreferences(String namespace) {
        WrappedRequestState<SourceHelper> response = new WrappedRequestState<>();
        // The callback stores the answer's data object itself as the value, unparsed.
        twHttpClient.show(response, (target, data) -> target.setLoaded(data), PATH, namespace);
        return response;
    }

    /**
     * Each call returns a new, empty builder; put in only the keys to change, since the patch
     * merges rather than replaces.
     */
    public JsonObjectBuilder createDocument() {
        return jsonBuilderFactory.createObject();
    }

    public RequestState updatePreferences(String namespace, JsonObjectBuilder changes) {
        RequestState response = new RequestState();
        // Only success is recorded; the server's answer is not read.
        twHttpClient.patch(changes, response, (target, data) -> target.setLoaded(), PATH, namespace);
        return response;
    }
}
