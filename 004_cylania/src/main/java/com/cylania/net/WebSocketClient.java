/*
 * Connects to a URL, sends text and closes, each call returning a RequestState; events reach the
 * Listener passed to connect.
 */
package com.cylania.net;

import com.cylania.util.RequestState;

public interface WebSocketClient {


  boolean isClosed();

  RequestState connect(String url, Listener listener);

  RequestState send(String message);

  RequestState close();

  interface Listener {
    void onOpen(WebSocketClient client);

    void onClose(WebSocketClient client, int code, String reason);

    void onError(WebSocketClient client, Throwable t);

    void onMessage(WebSocketClient client, String text);
  }
}
