package com.cylania.dxchart;

/**
 * Commands sent to the dxChart control rather than from it.
 */
public enum DxChartControlEvent {
  /**
   * Sent to tell the dxChart control to show the tuning popup.
   */
  SHOW_TUNING_POPUP,
}
