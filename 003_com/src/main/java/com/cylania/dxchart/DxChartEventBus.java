/*
 * Singleton Swing event bus for chart events: it wraps each posting in a DxChartEvent, treats the
 * event dispatch thread as its run-loop thread, and schedules deferred work there through
 * SwingUtilities.invokeLater.
 */
package com.cylania.dxchart;

import com.cylania.desktop.eventbus.UiEventBus;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.swing.SwingUtilities;

@Singleton
public class DxChartEventBus extends UiEventBus<DxChartEvent, DxChartEventType> {

  @Inject
  public DxChartEventBus() {
    super("DxChartEventBus");
  }


  @Override
  protected DxChartEvent createEvent(Object source, DxChartEventType eventType) {
    return new DxChartEvent(source, eventType);
  }

  @Override
  protected boolean isRunLoopThread() {
    return SwingUtilities.isEventDispatchThread();
  }

  @Override
  protected void runLater(Runnable runnable) {
    SwingUtilities.invokeLater(runnable);
  }
}
