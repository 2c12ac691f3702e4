package com.cylania.desktop.session;

/**
 * Feeds window focus changes and user input into the
 * {@link DesktopActivityMonitor} through a {@link Sink}.
 */
public interface ActivitySource
{
  /**
   * Called once by the monitor; the source reports to the sink from then on.
   */
  void start(Sink sink);

  interface Sink
  {
    void focusChanged(boolean anyWindowFocused);

    void userInput();
  }
}
