package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.manager.SelectedSecurityController;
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
public final class SymbolSearch_Factory implements Factory<SymbolSearch> {
  private final Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider;

  private final Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider;

  private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

  public SymbolSearch_Factory(Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider, Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider, Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    this.activeFuturesProvider = activeFuturesProvider;
    this.tradingHaltedIndicatorProvider = tradingHaltedIndicatorProvider;
    this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
  }

  @Override
  public SymbolSearch get() {
    return newInstance(activeFuturesProvider, tradingHaltedIndicatorProvider, selectedSecurityControllerProvider.get());
  }

  public static SymbolSearch_Factory create(Provider<SymbolSearchField.ActiveFutures> activeFuturesProvider, Provider<TradingHaltedIndicator> tradingHaltedIndicatorProvider, Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
    return new SymbolSearch_Factory(activeFuturesProvider, tradingHaltedIndicatorProvider, selectedSecurityControllerProvider);
  }

  public static SymbolSearch newInstance(Provider<SymbolSearchField.ActiveFutures> activeFutures, Provider<TradingHaltedIndicator> tradingHaltedIndicator, SelectedSecurityController selectedSecurityController) {
    return new SymbolSearch(activeFutures, tradingHaltedIndicator, selectedSecurityController);
  }
}
