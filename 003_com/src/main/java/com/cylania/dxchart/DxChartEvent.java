/*
 * Bus event pairing a source object with a DxChartEventType key.
 */
package com.cylania.dxchart;

import com.cylania.boule.Event;

public class DxChartEvent extends Event {

  public DxChartEvent(Object source, DxChartEventType key) {
    super(source, key);
  }
}
