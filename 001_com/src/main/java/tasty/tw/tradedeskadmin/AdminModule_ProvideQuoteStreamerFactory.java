/*
 * Builds the DxQuoteStreamer binding by giving the module Lazy handles to the JavaFX QDS streamer
 * and to the websocket streamer. The module receives both handles, but a streamer is built only
 * when the module calls get() on its handle, so choosing one never creates the other.
 */
package tasty.tw.tradedeskadmin;

import com.cylania.dxfeed.DxQuoteStreamer;
import com.cylania.dxfeed.TwDxFeedQdsJavaFxStreamer;
import com.cylania.dxfeed.TwDxQuoteStreamerWebsocket;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AdminModule_ProvideQuoteStreamerFactory implements Factory<DxQuoteStreamer> {
  private final AdminModule module;

  private final Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider;

  private final Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider;

  public AdminModule_ProvideQuoteStreamerFactory(AdminModule module,
      Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider,
      Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider) {
    this.module = module;
    this.qdsLazyProvider = qdsLazyProvider;
    this.websocketLazyProvider = websocketLazyProvider;
  }

  @Override
  public DxQuoteStreamer get() {
    // Each get() wraps the providers in fresh DoubleCheck Lazy instances. A streamer fetched
    // through one wrapper is cached only for that single provideQuoteStreamer call; reuse across
    // calls depends on how the providers are scoped.
    return provideQuoteStreamer(module, DoubleCheck.lazy(qdsLazyProvider), DoubleCheck.lazy(websocketLazyProvider));
  }

  public static AdminModule_ProvideQuoteStreamerFactory create(AdminModule module,
      Provider<TwDxFeedQdsJavaFxStreamer> qdsLazyProvider,
      Provider<TwDxQuoteStreamerWebsocket> websocketLazyProvider) {
    return new AdminModule_ProvideQuoteStreamerFactory(module, qdsLazyProvider, websocketLazyProvider);
  }

  public static DxQuoteStreamer provideQuoteStreamer(AdminModule instance,
      Lazy<TwDxFeedQdsJavaFxStreamer> qdsLazy,
      Lazy<TwDxQuoteStreamerWebsocket> websocketLazy) {
    // Rejects a null streamer from the module with NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideQuoteStreamer(qdsLazy, websocketLazy));
  }
}
