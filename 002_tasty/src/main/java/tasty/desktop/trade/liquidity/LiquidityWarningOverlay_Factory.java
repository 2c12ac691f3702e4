/*
 * Dagger factory that builds a LiquidityWarningOverlay from a DesktopEventBus supplied by a
 * provider.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.desktop.eventbus.DesktopEventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LiquidityWarningOverlay_Factory implements Factory<LiquidityWarningOverlay> {
  private final Provider<DesktopEventBus> desktopEventBusProvider;

  public LiquidityWarningOverlay_Factory(Provider<DesktopEventBus> desktopEventBusProvider) {
    this.desktopEventBusProvider = desktopEventBusProvider;
  }

  @Override
  public LiquidityWarningOverlay get() {
    // The provider is asked again on every call and nothing is cached, so each get returns a new
    // overlay; whether the event bus is shared depends on how that binding is scoped.
    return newInstance(desktopEventBusProvider.get());
  }

  public static LiquidityWarningOverlay_Factory create(
      Provider<DesktopEventBus> desktopEventBusProvider) {
    return new LiquidityWarningOverlay_Factory(desktopEventBusProvider);
  }

  // Builds directly from an event bus already in hand, without going through a provider.
  public static LiquidityWarningOverlay newInstance(DesktopEventBus desktopEventBus) {
    return new LiquidityWarningOverlay(desktopEventBus);
  }
}
