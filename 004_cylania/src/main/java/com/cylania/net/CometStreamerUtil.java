/*
 * Builds the JSON text frames the streamer sends. Each method returns a one-element JSON array
 * holding one message object, for the handshake, /meta/connect, ping and channel data.
 */
package com.cylania.net;

import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.json.JsonObjectBuilder;

public class CometStreamerUtil {

    private final JsonBuilderFactory jsonBuilderFactory;

    public CometStreamerUtil(JsonBuilderFactory jsonBuilderFactory) {
        this.jsonBuilderFactory = jsonBuilderFactory;
    }

    public String handshakeRequest(int requestId, String authToken) {
        // Without a token, the fixed-string form below is used. With a token, the message also
        // carries advice values and puts the token inside an ext object.
        if (null == authToken) {
            return handshakeRequest(requestId);
        }
        final JsonArrayBuilder array = jsonBuilderFactory.createArray();
        final JsonObjectBuilder object = array.addNestedObject();
        final JsonObjectBuilder advice = object.createNestedObject("advice");
        advice.put("timeout", 60000);
        advice.put("interval", 0);
        object.put("channel", "/meta/handshake");
        final JsonObjectBuilder ext = object.createNestedObject("ext");
        ext.put("com.devexperts.auth.AuthToken", authToken);
        // The id is written as a string here and in the plain handshake, while the other builders
        // pass the int.
        object.put("id", Integer.toString(requestId));
        object.put("minimumVersion", "1.0");
        final JsonArrayBuilder supportedConnectionTypes = object.createNestedArray("supportedConnectionTypes");
        supportedConnectionTypes.add("websocket");
        object.put("version", "1.0");
        return array.toJson();

    }

    /**
     * For requestId 3 this yields
     * [{"version":"1.0","channel":"/meta/handshake","supportedConnectionTypes":["websocket"],"id":"3"}].
     */
    public String handshakeRequest(int requestId) {
        return "[{\"version\":\"1.0\",\"channel\":\"/meta/handshake\",\"supportedConnectionTypes\":[\"websocket\"],\"id\":\"" + requestId + "\"}]";
    }

    /**
     * The same /meta/connect fields as the ping, plus an advice object with timeout 0.
     * createNestedObject returns the nested builder, so the last put lands inside advice.
     */
    public String initialConnectRequest(int requestId, String clientId) {
        final JsonArrayBuilder array = jsonBuilderFactory.createArray();
        array.addNestedObject()
                .put("clientId", clientId)
                .put("id", requestId)
                .put("channel", "/meta/connect")
                .put("connectionType", "websocket")
                .createNestedObject("advice")
                .put("timeout", 0);
        return array.toJson();
    }

    /**
     * Used by CometStreamer.ping: the same /meta/connect shape, without advice.
     */
    public String pingConnectRequest(int requestId, String clientId) {
        final JsonArrayBuilder array = jsonBuilderFactory.createArray();
        array.addNestedObject()
                .put("clientId", clientId)
                .put("id", requestId)
                .put("channel", "/meta/connect")
                .put("connectionType", "websocket");
        return array.toJson();
    }

    /**
     * Nests the caller's data builder under data, next to the id, clientId and channel.
     */
    public String genericRequest(int requestId, String clientId, String channel, JsonObjectBuilder data) {
        final JsonArrayBuilder array = jsonBuilderFactory.createArray();
        array.addNestedObject()
                .put("id", requestId)
                .put("clientId", clientId)
                .put("channel", channel)
                .put("data", data);
        return array.toJson();
    }
}
