/*
 * A Dagger factory for PairsQuoteDetails. The QuotePillView provider is passed in without calling
 * get(), so the details view can create its own pill views when and as often as it needs. Each
 * get() call builds a new details view.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.control.securitypill.QuotePillView;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PairsQuoteDetails_Factory implements Factory<PairsQuoteDetails> {
  private final Provider<QuotePillView> quotePillViewProvider;

  public PairsQuoteDetails_Factory(Provider<QuotePillView> quotePillViewProvider) {
    this.quotePillViewProvider = quotePillViewProvider;
  }

  @Override
  public PairsQuoteDetails get() {
    // The provider is forwarded unresolved, so building the details view creates no pill view
    // here.
    return newInstance(quotePillViewProvider);
  }

  public static PairsQuoteDetails_Factory create(
      Provider<QuotePillView> quotePillViewProvider) {
    return new PairsQuoteDetails_Factory(quotePillViewProvider);
  }

  public static PairsQuoteDetails newInstance(Provider<QuotePillView> quotePillViewProvider) {
    return new PairsQuoteDetails(quotePillViewProvider);
  }
}
