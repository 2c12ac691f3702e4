/*
 * Supplies CurveScrollHelper instances: get() constructs a new helper on every call, while
 * create() returns one shared factory held in a lazily loaded holder class.
 */
package com.cylania.desktop.trade.curve;

import dagger.internal.Factory;

public final class CurveScrollHelper_Factory implements Factory<CurveScrollHelper> {
  @Override
  public CurveScrollHelper get() {
    return newInstance();
  }

  public static CurveScrollHelper_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurveScrollHelper newInstance() {
    return new CurveScrollHelper();
  }

  private static final class InstanceHolder {
    private static final CurveScrollHelper_Factory INSTANCE = new CurveScrollHelper_Factory();
  }
}
