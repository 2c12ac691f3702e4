/*
 * Supplies CryptoWarningOverlay instances for Dagger. get pulls a DesktopEventBus from the stored
 * provider and hands it to newInstance, while create wraps a provider in a new factory.
 */
package tasty.desktop.trade.grid;

import com.cylania.desktop.eventbus.DesktopEventBus;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CryptoWarningOverlay_Factory implements Factory<CryptoWarningOverlay> {
  private final Provider<DesktopEventBus> desktopEventBusProvider;

  public CryptoWarningOverlay_Factory(Provider<DesktopEventBus> desktopEventBusProvider) {
    this.desktopEventBusProvider = desktopEventBusProvider;
  }

  @Override
  public CryptoWarningOverlay get() {
    // A fresh overlay is built on every call, and nothing is cached here.
    return newInstance(desktopEventBusProvider.get());
  }

  public static CryptoWarningOverlay_Factory create(Provider<DesktopEventBus> desktopEventBusProvider) {
    return new CryptoWarningOverlay_Factory(desktopEventBusProvider);
  }

  public static CryptoWarningOverlay newInstance(DesktopEventBus desktopEventBus) {
    return new CryptoWarningOverlay(desktopEventBus);
  }
}
