package com.cylania.desktop.news;

import com.cylania.tw.service.TwFundamentalsService;
import com.cylania.ui.manager.SelectedSecurityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory that creates a new view on every get(); nothing is cached.
 */
public final class FundamentalsView_Factory implements Factory<FundamentalsView> {
  private final Provider<SelectedSecurityManager> selectedSecurityManagerProvider;

  private final Provider<TwFundamentalsService> fundamentalsServiceProvider;

  /**
   * Holds providers unresolved until get() is called.
   */
  public FundamentalsView_Factory(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TwFundamentalsService> fundamentalsServiceProvider) {
    this.selectedSecurityManagerProvider = selectedSecurityManagerProvider;
    this.fundamentalsServiceProvider = fundamentalsServiceProvider;
  }

  @Override
  public FundamentalsView get() {
    return newInstance(
        selectedSecurityManagerProvider.get(), fundamentalsServiceProvider.get());
  }

  public static FundamentalsView_Factory create(
      Provider<SelectedSecurityManager> selectedSecurityManagerProvider,
      Provider<TwFundamentalsService> fundamentalsServiceProvider) {
    return new FundamentalsView_Factory(selectedSecurityManagerProvider, fundamentalsServiceProvider);
  }

  /**
   * Builds a view directly from already-resolved dependencies.
   */
  public static FundamentalsView newInstance(SelectedSecurityManager selectedSecurityManager,
      TwFundamentalsService fundamentalsService) {
    return new FundamentalsView(selectedSecurityManager, fundamentalsService);
  }
}
