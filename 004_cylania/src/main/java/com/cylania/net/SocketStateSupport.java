/*
 * Tracks a socket's latest state and notifies observers registered for a state. Subclasses call
 * the protected trigger methods, which first record the new state and then fire an Event tagged
 * with that state, carrying the close code and reason or the error where relevant.
 */
package com.cylania.net;

import com.cylania.boule.Event;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ObserverRegistry;

public abstract class SocketStateSupport {

  protected final ObserverRegistry<Event> stateObserverRegistry = new ObserverRegistry<>();

  /**
   * Starts at NONE before any trigger; afterwards it holds the state of the last event fired.
   */
  protected State currentState = State.NONE;

  /**
   * Passes straight to the registry; unregistering needs the same state the observer was
   * registered under.
   */
  public Observer<Event> registerSocketStateObserver(State state, Observer<Event> observer) {
    return stateObserverRegistry.add(state, observer);
  }

  public void unregisterSocketStateObserver(State state, Observer<Event> observer) {
    stateObserverRegistry.remove(state, observer);
  }

  public abstract boolean isClosed();

  protected void triggerSocketOpen(Object tag) {
    currentState = State.OPEN;
    stateObserverRegistry.trigger(new Event(tag, State.OPEN));
  }

  protected void triggerSocketClosed(Object tag, int code, String reason) {
    currentState = State.CLOSE;
    stateObserverRegistry.trigger(new CloseEvent(tag, code, reason));
  }

  protected void triggerSocketError(Object tag, Throwable error) {
    currentState = State.ERROR;
    stateObserverRegistry.trigger(new ErrorEvent(tag, error));
  }

  /**
   * Each constant implements Key so it can be used to register observers and tag events.
   */
  public enum State implements Key {
    NONE,
    OPEN,
    CLOSE,
    ERROR
  }

  public static class CloseEvent extends Event {
    private final int code;
    private final String reason;

    public CloseEvent(Object tag, int code, String reason) {
      super(tag, State.CLOSE);
      this.code = code;
      this.reason = reason;
    }

    public int getCode() {
      return code;
    }

    public String getReason() {
      return reason;
    }
  }

  public static class ErrorEvent extends Event {
    private final Throwable error;

    public ErrorEvent(Object tag, Throwable error) {
      super(tag, State.ERROR);
      this.error = error;
    }

    public Throwable getError() {
      return error;
    }
  }
}
