/*
 * Builds TastyFxNavigationPrompt instances for Dagger, resolving the event bus from its provider
 * on each get() and passing it to newInstance.
 */
package tasty.desktop.tastyfx;

import com.cylania.desktop.eventbus.DesktopEventBus;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TastyFxNavigationPrompt_Factory implements Factory<TastyFxNavigationPrompt> {
  private final Provider<DesktopEventBus> desktopEventBusProvider;

  public TastyFxNavigationPrompt_Factory(Provider<DesktopEventBus> desktopEventBusProvider) {
    this.desktopEventBusProvider = desktopEventBusProvider;
  }

  /**
   * Each call makes a new prompt, and because the prompt creates its Alert when constructed, every
   * prompt gets its own dialog.
   */
  @Override
  public TastyFxNavigationPrompt get() {
    return newInstance(desktopEventBusProvider.get());
  }

  public static TastyFxNavigationPrompt_Factory create(
      Provider<DesktopEventBus> desktopEventBusProvider) {
    return new TastyFxNavigationPrompt_Factory(desktopEventBusProvider);
  }

  public static TastyFxNavigationPrompt newInstance(DesktopEventBus desktopEventBus) {
    return new TastyFxNavigationPrompt(desktopEventBus);
  }
}
