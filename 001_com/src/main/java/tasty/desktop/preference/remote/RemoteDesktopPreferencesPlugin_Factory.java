/*
 * Implements dagger's Factory for RemoteDesktopPreferencesPlugin. It holds a Provider of the
 * session supplier and builds a plugin from it on demand. Instances come from create, and
 * newInstance builds a plugin directly from a supplier.
 */
package tasty.desktop.preference.remote;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.Factory;

import java.util.function.Supplier;

import javax.inject.Provider;

public final class RemoteDesktopPreferencesPlugin_Factory implements Factory<RemoteDesktopPreferencesPlugin> {
  private final Provider<Supplier<DesktopTwSession>> sessionSupplierProvider;

  public RemoteDesktopPreferencesPlugin_Factory(
      Provider<Supplier<DesktopTwSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public RemoteDesktopPreferencesPlugin get() {
    return newInstance(sessionSupplierProvider.get());
  }

  public static RemoteDesktopPreferencesPlugin_Factory create(
      Provider<Supplier<DesktopTwSession>> sessionSupplierProvider) {
    return new RemoteDesktopPreferencesPlugin_Factory(sessionSupplierProvider);
  }

  public static RemoteDesktopPreferencesPlugin newInstance(
      Supplier<DesktopTwSession> sessionSupplier) {
    return new RemoteDesktopPreferencesPlugin(sessionSupplier);
  }
}
