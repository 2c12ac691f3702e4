/*
 * Builds MicroFrontendHelper instances for Dagger assisted injection. Providers for the injected
 * dependencies are held, and get resolves each one at call time. It combines them with the
 * caller's path, refresh flag and window member, then passes everything to the constructor through
 * newInstance. The static create and newInstance methods build the factory and the helper without
 * going through an instance.
 */
package tasty.desktop.control;

import com.cylania.desktop.control.WebViewFactory;
import com.cylania.tw.service.WebViewService;
import com.cylania.ui.manager.SelectedSecurityManager;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class MicroFrontendHelper_Factory {
  private final Provider<WebViewService> webViewServiceProvider;

  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<WebViewFactory> webViewFactoryProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<MicroFrontendManager> managerProvider;

  public MicroFrontendHelper_Factory(Provider<WebViewService> webViewServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WebViewFactory> webViewFactoryProvider, Provider<String> baseUrlProvider,
      Provider<MicroFrontendManager> managerProvider) {
    this.webViewServiceProvider = webViewServiceProvider;
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.webViewFactoryProvider = webViewFactoryProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.managerProvider = managerProvider;
  }

  // Each call asks every provider again, so whether the dependencies are shared depends on how
  // those providers are scoped.
  public MicroFrontendHelper get(String path, boolean refreshOnSymbolChange,
      Object windowMember) {
    return newInstance(webViewServiceProvider.get(), selectedSecurityManagerProvider.get(), webViewFactoryProvider.get(), (String) baseUrlProvider.get(), managerProvider.get(), path, refreshOnSymbolChange, windowMember);
  }

  public static MicroFrontendHelper_Factory create(
      Provider<WebViewService> webViewServiceProvider,
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<WebViewFactory> webViewFactoryProvider, Provider<String> baseUrlProvider,
      Provider<MicroFrontendManager> managerProvider) {
    return new MicroFrontendHelper_Factory(webViewServiceProvider, selectedSecurityManagerProvider, webViewFactoryProvider, baseUrlProvider, managerProvider);
  }

  // Argument order must match the MicroFrontendHelper constructor exactly, including the three
  // assisted values at the end.
  public static MicroFrontendHelper newInstance(WebViewService webViewService,
      SelectedSecurityManager selectedSecurityManager, WebViewFactory webViewFactory,
      String baseUrl, MicroFrontendManager manager, String path, boolean refreshOnSymbolChange,
      Object windowMember) {
    return new MicroFrontendHelper(webViewService, selectedSecurityManager, webViewFactory, baseUrl, manager, path, refreshOnSymbolChange, windowMember);
  }
}
