package com.cylania.desktop.session;

import java.util.HashMap;
import java.util.Map;

import javafx.beans.value.ChangeListener;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.input.InputEvent;
import javafx.stage.Window;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Reports focus and input of every JavaFX window to the sink. Each window gets a
 * focus listener and an input event filter; the window set is kept current via
 * the window list, and focus is re-evaluated whenever a window opens, closes or
 * changes focus state.
 */
@Singleton
public class WindowActivitySource implements ActivitySource
{
  private final Map<Window, ChangeListener<Boolean>> focusListeners = new HashMap<>();

  private Sink sink;

  /**
   * sink is set in start, so input arriving before start would fail on null.
   */
  private final EventHandler<InputEvent> inputHandler = event -> sink.userInput();

  @Inject
  public WindowActivitySource()
  {
  }

  @Override
  public void start(Sink sink)
  {
    this.sink = sink;

    ObservableList<Window> windows = Window.getWindows();
    windows.addListener((ListChangeListener<Window>) change ->
    {
      // One change can batch several removals and additions, so each part is handled.
      while (change.next())
      {
        change.getRemoved().forEach(this::detach);
        change.getAddedSubList().forEach(this::attach);
      }
      /* a window opening or closing alters what holds focus */
      reportFocus();
    });

    // Covers windows that were already open before the listener was added; attach ignores
    // duplicates.
    windows.forEach(this::attach);
    reportFocus();
  }

  private void attach(Window window)
  {
    // Guards against attaching twice when the list listener and the initial pass both see the same
    // window.
    if (focusListeners.containsKey(window))
    {
      return;
    }

    ChangeListener<Boolean> focusListener = (observable, wasFocused, isFocused) -> reportFocus();
    focusListeners.put(window, focusListener);
    window.focusedProperty().addListener(focusListener);
    window.addEventFilter(InputEvent.ANY, inputHandler);
  }

  private void detach(Window window)
  {
    ChangeListener<Boolean> focusListener = focusListeners.remove(window);
    if (null != focusListener)
    {
      window.focusedProperty().removeListener(focusListener);
    }

    window.removeEventFilter(InputEvent.ANY, inputHandler);
  }

  private void reportFocus()
  {
    // Focus is recomputed across all windows, since moving focus from one window to another fires
    // a loss before the gain.
    sink.focusChanged(Window.getWindows().stream().anyMatch(Window::isFocused));
  }
}
