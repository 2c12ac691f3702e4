/*
 * Lets the injection graph build CryptoInstrumentsManager. Each get() takes one instruments
 * service and one logger factory from the providers and passes them to the constructor, so any
 * single-instance behaviour comes from how this factory is bound.
 */
package tasty.ui.orderentry;

import com.cylania.tw.service.TwInstrumentsService;
import com.cylania.util.DoughLoggerFactory;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CryptoInstrumentsManager from its providers; each get() constructs a new instance.
 */
public final class CryptoInstrumentsManager_Factory implements Factory<CryptoInstrumentsManager> {
  private final Provider<TwInstrumentsService> instrumentsServiceProvider;
  /**
   * The wildcard lets a provider of any DoughLoggerFactory subtype be passed in.
   */
  private final Provider<? extends DoughLoggerFactory> doughLoggerFactoryProvider;

  public CryptoInstrumentsManager_Factory(Provider<TwInstrumentsService> instrumentsServiceProvider, Provider<? extends DoughLoggerFactory> doughLoggerFactoryProvider) {
    this.instrumentsServiceProvider = instrumentsServiceProvider;
    this.doughLoggerFactoryProvider = doughLoggerFactoryProvider;
  }

  @Override
  public CryptoInstrumentsManager get() {
    // Both providers are asked again on every call.
    return newInstance(instrumentsServiceProvider.get(), doughLoggerFactoryProvider.get());
  }

  /**
   * Static entry point that wraps the two providers in a new factory.
   */
  public static CryptoInstrumentsManager_Factory create(Provider<TwInstrumentsService> instrumentsServiceProvider, Provider<? extends DoughLoggerFactory> doughLoggerFactoryProvider) {
    return new CryptoInstrumentsManager_Factory(instrumentsServiceProvider, doughLoggerFactoryProvider);
  }

  /**
   * Builds the manager directly from dependencies the caller already has, with no providers
   * involved.
   */
  public static CryptoInstrumentsManager newInstance(TwInstrumentsService instrumentsService, DoughLoggerFactory doughLoggerFactory) {
    return new CryptoInstrumentsManager(instrumentsService, doughLoggerFactory);
  }
}
