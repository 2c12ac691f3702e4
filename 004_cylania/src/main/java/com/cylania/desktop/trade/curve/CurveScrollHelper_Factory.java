/*
 * Factory with no dependencies that creates a new CurveScrollHelper on every get() call.
 */
package com.cylania.desktop.trade.curve;

import dagger.internal.Factory;

public enum CurveScrollHelper_Factory implements Factory<CurveScrollHelper> {
  INSTANCE;

  @Override
  public CurveScrollHelper get() {
    return new CurveScrollHelper();
  }

  public static Factory<CurveScrollHelper> create() {
    return INSTANCE;
  }
}
