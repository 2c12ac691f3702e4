/*
 * Dagger factory for PairsQuoteDetails that hands the QuotePillView provider itself to the
 * constructor.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.control.securitypill.QuotePillView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PairsQuoteDetails_Factory implements Factory<PairsQuoteDetails> {
  private final Provider<QuotePillView> quotePillViewProvider;

  public PairsQuoteDetails_Factory(Provider<QuotePillView> quotePillViewProvider) {
    this.quotePillViewProvider = quotePillViewProvider;
  }

  @Override
  public PairsQuoteDetails get() {
    // The provider is passed unresolved, so the panel decides when to call get; each call here
    // still builds a new PairsQuoteDetails.
    return newInstance(quotePillViewProvider);
  }

  public static PairsQuoteDetails_Factory create(Provider<QuotePillView> quotePillViewProvider) {
    return new PairsQuoteDetails_Factory(quotePillViewProvider);
  }

  public static PairsQuoteDetails newInstance(Provider<QuotePillView> quotePillViewProvider) {
    return new PairsQuoteDetails(quotePillViewProvider);
  }
}
