/*
 * Records user events by posting a JSON object with the event name, source, client timestamp and
 * data to /api/user_events. The map overload builds a JSON object from its entries. The builder
 * overload turns a builder into its JSON string. All three overloads end in the string version,
 * which sends the request. That version returns a RequestState at once, and the HTTP client fills
 * it in later.
 */
package com.cylania.service;

import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.net.DoughHttpClient;
import com.cylania.util.DateFormatter;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;
import com.cylania.util.StringUtil;

import java.util.Date;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UserEventService {
    private final DoughHttpClient doughHttpClient;
    private final JsonBuilderFactory jsonBuilderFactory;

    @Inject
    public UserEventService (final DoughHttpClient doughHttpClient, final JsonBuilderFactory jsonBuilderFactory) {
        this.doughHttpClient = doughHttpClient;
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    public RequestState createEvent (String source, String eventName, String data) {
        // Checked before anything is built or sent, so a missing source throws instead of posting.
        if ( ! StringUtil.isPresent(source) ) { throw new IllegalArgumentException("Source is required"); }

        JsonObjectBuilder request = jsonBuilderFactory.createObject();
        request.put("event_name", eventName);
        request.put("source", source);
        // The timestamp is taken when the method is called and formatted as RFC 3339.
        request.put("remote_timestamp_string", DateFormatter.formatRFC3339(new Date()));
        request.put("data", data);

        RequestState requestState = new RequestState();

        // Success is judged without parsing a response body into any model.
        doughHttpClient.jsonPost(
            "/api/user_events", request, requestState,
            RequestStateModelParser.EMPTY_BODY_RESPONSE_PARSER
        );

        return requestState;
    }

    public RequestState createEvent (String source, String eventName, JsonObjectBuilder jsonObjectBuilder) {
        // The builder is serialized with toJson first, so the string overload's rules apply.
        return createEvent(source, eventName, jsonObjectBuilder.toJson());
    }

    public RequestState createEvent (String source, String eventName, Map<String, String> data) {
        final JsonObjectBuilder jsonObjectBuilder = jsonBuilderFactory.createObject();
        // Each map entry becomes a field of the JSON object, in the map's iteration order.
        for (Map.Entry<String, String> entry : data.entrySet()) {
            jsonObjectBuilder.put(entry.getKey(), entry.getValue());
        }

        return createEvent(source, eventName, jsonObjectBuilder);
    }
}
