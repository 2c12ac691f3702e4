/*
 * Supplies the RunLoop by returning whatever JavaFxRunLoop.INSTANCE holds, via
 * DesktopAppModule.provideRunLoop, checked non-null; create returns one shared factory held lazily
 * in InstanceHolder.
 */
package com.cylania.desktop.config;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.cylania.runloop.RunLoop;

public final class DesktopAppModule_ProvideRunLoopFactory implements Factory<RunLoop> {
  @Override
  public RunLoop get() {
    return provideRunLoop();
  }

  public static DesktopAppModule_ProvideRunLoopFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RunLoop provideRunLoop() {
    return Preconditions.checkNotNullFromProvides(DesktopAppModule.provideRunLoop());
  }

  private static final class InstanceHolder {
    private static final DesktopAppModule_ProvideRunLoopFactory INSTANCE = new DesktopAppModule_ProvideRunLoopFactory();
  }
}
