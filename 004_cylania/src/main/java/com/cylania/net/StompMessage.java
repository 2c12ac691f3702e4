/*
 * Holds one STOMP frame as command, header map and body, with factories for the subscribe and
 * unsubscribe frames a client sends.
 */
package com.cylania.net;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One STOMP frame: the command (action), its headers and its body.
 */
public class StompMessage {
    private final String action;
    /**
     * Stored as given, not copied, so the map built by subscribe stays mutable through getHeaders.
     */
    private final Map<String, String> headers;
    private final String body;

    public StompMessage(String action, Map<String, String> headers, String body) {
        this.action = action;
        this.headers = headers;
        this.body = body;
    }

    /**
     * A SUBSCRIBE frame for the destination, under the given subscription id.
     */
    public static StompMessage subscribe(String id, String destination) {
        // A LinkedHashMap keeps headers in insertion order, so id comes before destination
        // wherever the headers are iterated.
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("id", id);
        headers.put("destination", destination);
        // The body is null because these frames carry headers only.
        return new StompMessage("SUBSCRIBE", headers, null);
    }

    /**
     * An UNSUBSCRIBE frame for the subscription id.
     */
    public static StompMessage unsubscribe(String id) {
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("id", id);
        return new StompMessage("UNSUBSCRIBE", headers, null);
    }

    public String getAction() {
        return action;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public String getHeader(String name) {
        // A frame built with null headers answers null for any name instead of throwing.
        return null == headers ? null : headers.get(name);
    }

    public String getBody() {
        return body;
    }
}
