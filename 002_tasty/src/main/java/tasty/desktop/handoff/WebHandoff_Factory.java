/*
 * Builds WebHandoff objects for Dagger from five providers. get() resolves the external-browser
 * handoff, web view service, session and shutdown hooks at once, but passes the HandoffWindow on
 * only as a Lazy, so the window is not created until WebHandoff first asks for it. create() wraps
 * the providers in a factory, and newInstance() is the plain constructor call that get() ends in.
 */
package tasty.desktop.handoff;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.WebViewService;

import dagger.Lazy;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.util.ShutdownHooks;

/**
 * The dagger.Reusable scope lets Dagger hand out an already built WebHandoff instead of calling
 * get() again.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class WebHandoff_Factory implements Factory<WebHandoff> {
  private final Provider<HandoffWindow> windowProvider;

  private final Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider;

  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<ShutdownHooks> shutdownHooksProvider;

  public WebHandoff_Factory(Provider<HandoffWindow> windowProvider,
      Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider,
      Provider<WebViewService> webViewServiceProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    this.windowProvider = windowProvider;
    this.externalBrowserHandoffProvider = externalBrowserHandoffProvider;
    this.webViewServiceProvider = webViewServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.shutdownHooksProvider = shutdownHooksProvider;
  }

  @Override
  public WebHandoff get() {
    // DoubleCheck.lazy memoizes: the first get() on the Lazy asks windowProvider once, and later
    // calls return that same window. Each call of this method makes a fresh Lazy and a fresh
    // WebHandoff, so two WebHandoffs never share a memoized window through it.
    return newInstance(DoubleCheck.lazy(windowProvider), externalBrowserHandoffProvider.get(), webViewServiceProvider.get(), appTwSessionProvider.get(), shutdownHooksProvider.get());
  }

  public static WebHandoff_Factory create(Provider<HandoffWindow> windowProvider,
      Provider<ExternalBrowserHandoff> externalBrowserHandoffProvider,
      Provider<WebViewService> webViewServiceProvider, Provider<AppTwSession> appTwSessionProvider,
      Provider<ShutdownHooks> shutdownHooksProvider) {
    return new WebHandoff_Factory(windowProvider, externalBrowserHandoffProvider, webViewServiceProvider, appTwSessionProvider, shutdownHooksProvider);
  }

  public static WebHandoff newInstance(Lazy<HandoffWindow> lazyWindow,
      ExternalBrowserHandoff externalBrowserHandoff, WebViewService webViewService,
      AppTwSession appTwSession, ShutdownHooks shutdownHooks) {
    return new WebHandoff(lazyWindow, externalBrowserHandoff, webViewService, appTwSession, shutdownHooks);
  }
}
