/*
 * Hands out the width-lookup function for injection. It needs no inputs, so one shared factory
 * instance, created on the first create call, serves all requests.
 */
package com.cylania.desktop.tw.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.function.ToDoubleFunction;

import tasty.ui.util.WidthSize;

public final class TwBouleUiModule_ProvidesPlatformWidthGetterFactory implements Factory<ToDoubleFunction<WidthSize>> {
  @Override
  public ToDoubleFunction<WidthSize> get() {
    return providesPlatformWidthGetter();
  }

  public static TwBouleUiModule_ProvidesPlatformWidthGetterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  /**
   * Throws at once if the module ever returns null instead of a function.
   */
  public static ToDoubleFunction<WidthSize> providesPlatformWidthGetter() {
    return Preconditions.checkNotNullFromProvides(TwBouleUiModule.providesPlatformWidthGetter());
  }

  private static final class InstanceHolder {
    private static final TwBouleUiModule_ProvidesPlatformWidthGetterFactory INSTANCE = new TwBouleUiModule_ProvidesPlatformWidthGetterFactory();
  }
}
