/*
 * Dagger factory for FuturesEnableAlert. It keeps one provider for each of the four constructor
 * arguments and builds a new alert object on each request.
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

import tasty.desktop.handoff.WebHandoff;

/**
 * The scope metadata is empty, so every get call builds a new instance.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FuturesEnableAlert_Factory implements Factory<FuturesEnableAlert> {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<AppTwSession> appTwSessionProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WebHandoff> webHandoffProvider;

  public FuturesEnableAlert_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WebHandoff> webHandoffProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.appTwSessionProvider = appTwSessionProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.webHandoffProvider = webHandoffProvider;
  }

  @Override
  public FuturesEnableAlert get() {
    // Calls each provider once per get, in constructor order: web view service, session,
    // selected-security manager, then web handoff.
    return newInstance(webViewServiceProvider.get(), appTwSessionProvider.get(), selectedSecurityManagerProvider.get(), webHandoffProvider.get());
  }

  /**
   * Only wraps the four providers. Nothing is resolved until get is called.
   */
  public static FuturesEnableAlert_Factory create(Provider<WebViewService> webViewServiceProvider,
      Provider<AppTwSession> appTwSessionProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WebHandoff> webHandoffProvider) {
    return new FuturesEnableAlert_Factory(webViewServiceProvider, appTwSessionProvider, selectedSecurityManagerProvider, webHandoffProvider);
  }

  /**
   * Builds the alert from already-resolved dependencies, with no providers.
   */
  public static FuturesEnableAlert newInstance(WebViewService webViewService,
      AppTwSession appTwSession, SelectedSecurityManager selectedSecurityManager,
      WebHandoff webHandoff) {
    return new FuturesEnableAlert(webViewService, appTwSession, selectedSecurityManager, webHandoff);
  }
}
