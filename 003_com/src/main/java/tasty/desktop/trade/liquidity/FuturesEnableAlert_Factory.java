/*
 * Dagger-generated factory that produces FuturesEnableAlert instances from providers for its three
 * dependencies. The static create method wraps the providers without resolving them. get resolves
 * all three and passes them to newInstance, which calls the injected constructor.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The scope annotation carries no scope, so the factory caches nothing.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FuturesEnableAlert_Factory implements Factory<FuturesEnableAlert> {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  public FuturesEnableAlert_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
  }

  @Override
  public FuturesEnableAlert get() {
    // Providers are resolved on every call, in the constructor's parameter order. As a result,
    // each get returns a new FuturesEnableAlert.
    return newInstance(webViewServiceProvider.get(), appTwSessionProvider.get(),
        selectedSecurityManagerProvider.get());
  }

  /**
   * Only stores the providers. Nothing is resolved until get is called.
   */
  public static FuturesEnableAlert_Factory create(Provider<WebViewService> webViewServiceProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider) {
    return new FuturesEnableAlert_Factory(webViewServiceProvider, appTwSessionProvider,
        selectedSecurityManagerProvider);
  }

  /**
   * Lets code that already holds the three dependencies build the alert without going through
   * providers.
   */
  public static FuturesEnableAlert newInstance(WebViewService webViewService,
      AppTwSession appTwSession, SelectedSecurityManager selectedSecurityManager) {
    return new FuturesEnableAlert(webViewService, appTwSession, selectedSecurityManager);
  }
}
