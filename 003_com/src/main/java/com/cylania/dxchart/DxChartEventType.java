package com.cylania.dxchart;

import com.cylania.boule.Key;

/**
 * Requests the chart sends to have its configuration saved to disk or loaded from disk.
 */
public enum DxChartEventType implements Key {
  /**
   * The dxChart wants to save the state of its configuration to disk.
   */
  SaveChartConfigurationToDisk,

  /**
   * The dxChart wants to load its saved state from disk
   */
  LoadChartConfigurationFromDisk,

  ;

}
