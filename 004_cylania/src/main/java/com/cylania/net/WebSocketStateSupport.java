/*
 * Bridges WebSocket listener events to socket-state triggers, passing itself rather than the
 * client as the tag; onMessage is left to subclasses.
 */
package com.cylania.net;

public abstract class WebSocketStateSupport extends SocketStateSupport implements WebSocketClient.Listener {

  @Override
  public void onOpen(WebSocketClient client) {
    triggerSocketOpen(this);
  }

  @Override
  public void onClose(WebSocketClient client, int code, String reason) {
    triggerSocketClosed(this, code, reason);
  }

  @Override
  public void onError(WebSocketClient client, Throwable t) {
    triggerSocketError(this, t);
  }
}
