/*
 * Dagger-generated factory that builds PairsSymbolSideEntry: on each get it resolves the
 * controller from its provider and passes the SymbolSearchField.ActiveFutures provider through
 * unresolved, so the entry can obtain search fields itself. Each get call constructs a new
 * PairsSymbolSideEntry.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairsSymbolSideEntry_Factory implements Factory<PairsSymbolSideEntry> {
  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  public PairsSymbolSideEntry_Factory(
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  @Override
  public PairsSymbolSideEntry get() {
    // Only the controller provider is called here; the search field provider reaches the
    // constructor as is.
    return newInstance(symbolSearchFieldProvider, pairsTradingControllerProvider.get());
  }

  public static PairsSymbolSideEntry_Factory create(
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    return new PairsSymbolSideEntry_Factory(symbolSearchFieldProvider, pairsTradingControllerProvider);
  }

  public static PairsSymbolSideEntry newInstance(Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      PairsTradingController pairsTradingController) {
    return new PairsSymbolSideEntry(symbolSearchFieldProvider, pairsTradingController);
  }
}
