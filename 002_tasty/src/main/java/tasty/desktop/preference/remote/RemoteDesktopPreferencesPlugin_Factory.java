/*
 * Supplies RemoteDesktopPreferencesPlugin instances for Dagger. It holds a provider of a session
 * supplier, and get asks that provider for the supplier and passes it to the plugin's constructor.
 * The static create and newInstance let code build the factory or the plugin directly.
 * ScopeMetadata marks the binding as Reusable, which lets Dagger reuse an instance instead of
 * calling get every time.
 */
package tasty.desktop.preference.remote;

import com.cylania.desktop.tw.DesktopTwSession;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import java.util.function.Supplier;

import javax.inject.Provider;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class RemoteDesktopPreferencesPlugin_Factory implements Factory<RemoteDesktopPreferencesPlugin> {
  private final Provider<Supplier<DesktopTwSession>> sessionSupplierProvider;

  public RemoteDesktopPreferencesPlugin_Factory(
      Provider<Supplier<DesktopTwSession>> sessionSupplierProvider) {
    this.sessionSupplierProvider = sessionSupplierProvider;
  }

  @Override
  public RemoteDesktopPreferencesPlugin get() {
    // Each call builds a new plugin from whatever supplier the provider returns at that moment.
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
