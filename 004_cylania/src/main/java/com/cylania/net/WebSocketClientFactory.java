/*
 * Creates WebSocketClient instances on demand through a single create method.
 */
package com.cylania.net;

public interface WebSocketClientFactory {
    public WebSocketClient create();
}
