package tasty.desktop.trade.pairs;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * The Class PairsSymbolSideEntry_Factory.
 */
public final class PairsSymbolSideEntry_Factory implements Factory<PairsSymbolSideEntry> {
  
  /** The symbol search field provider. */
  private final Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider;

  /** The pairs trading controller provider. */
  private final Provider<PairsTradingController> pairsTradingControllerProvider;

  /**
   * Instantiates a new pairs symbol side entry factory.
   *
   * @param symbolSearchFieldProvider the symbol search field provider
   * @param pairsTradingControllerProvider the pairs trading controller provider
   */
  public PairsSymbolSideEntry_Factory(Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    // Keeps the provider because the constructor asks it for its own search field.
    this.symbolSearchFieldProvider = symbolSearchFieldProvider;
    this.pairsTradingControllerProvider = pairsTradingControllerProvider;
  }

  /* (non-Javadoc)
   * @see javax.inject.Provider#get()
   */
  @Override
  public PairsSymbolSideEntry get() {
    // Each created control gets a fresh search field from the provider, while the controller is
    // resolved once for each call.
    return new PairsSymbolSideEntry(symbolSearchFieldProvider,
        pairsTradingControllerProvider.get());
  }

  /**
   * Creates the factory.
   *
   * @param symbolSearchFieldProvider the symbol search field provider
   * @param pairsTradingControllerProvider the pairs trading controller provider
   * @return the pairs symbol side entry factory
   */
  public static PairsSymbolSideEntry_Factory create(
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      Provider<PairsTradingController> pairsTradingControllerProvider) {
    // Static creator used by the injection graph; the same as calling the constructor.
    return new PairsSymbolSideEntry_Factory(symbolSearchFieldProvider, pairsTradingControllerProvider);
  }

  /**
   * New instance.
   *
   * @param symbolSearchFieldProvider the symbol search field provider
   * @param pairsTradingController the pairs trading controller
   * @return the pairs symbol side entry
   */
  public static PairsSymbolSideEntry newInstance(
      Provider<SymbolSearchField.ActiveFutures> symbolSearchFieldProvider,
      PairsTradingController pairsTradingController) {
    // Builds directly with a ready controller and still passes the field provider through.
    return new PairsSymbolSideEntry(symbolSearchFieldProvider, pairsTradingController);
  }
}
