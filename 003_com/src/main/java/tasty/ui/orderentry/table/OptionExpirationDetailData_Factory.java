/*
 * Dagger factory for OptionExpirationDetailData that mixes injected and caller-supplied arguments.
 * It keeps a provider for each injected dependency, and on get(optionExpiration) it resolves all
 * five and appends the expiration as the last constructor argument. It does not implement
 * Provider, since its get needs an argument; OptionExpirationDetailDataFactory_Impl is what calls
 * it.
 */
package tasty.ui.orderentry.table;

import com.cylania.runloop.RunLoop;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.orderEntry.manager.QuotePriceRangeState;
import javax.inject.Provider;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Builds OptionExpirationDetailData from its providers and the assisted arguments given to get().
 */
public final class OptionExpirationDetailData_Factory {
  private final Provider<QuotePriceRangeState> quotePriceRangeStateProvider;
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider;
  private final Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider;
  /**
   * Each detail calls setOptionExpiration on what this provider returns and tears it down later,
   * so the provider must hand out a separate OptionLegsForExpiration per call.
   */
  private final Provider<OptionLegsForExpiration> optionLegsForExpirationProvider;

  public OptionExpirationDetailData_Factory(Provider<QuotePriceRangeState> quotePriceRangeStateProvider, Provider<RunLoop> runLoopProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<OptionLegsForExpiration> optionLegsForExpirationProvider) {
    this.quotePriceRangeStateProvider = quotePriceRangeStateProvider;
    this.runLoopProvider = runLoopProvider;
    this.unifiedAccountsManagerProvider = unifiedAccountsManagerProvider;
    this.underlyingPositionEntriesMapManagerProvider = underlyingPositionEntriesMapManagerProvider;
    this.optionLegsForExpirationProvider = optionLegsForExpirationProvider;
  }

  /**
   * Resolves the providers at call time, in constructor order, with the assisted expiration last.
   */
  public OptionExpirationDetailData get(OptionExpiration optionExpiration) {
    return newInstance(quotePriceRangeStateProvider.get(), runLoopProvider.get(), unifiedAccountsManagerProvider.get(), underlyingPositionEntriesMapManagerProvider.get(), optionLegsForExpirationProvider.get(), optionExpiration);
  }

  /**
   * Only stores the providers; none of them is called here.
   */
  public static OptionExpirationDetailData_Factory create(Provider<QuotePriceRangeState> quotePriceRangeStateProvider, Provider<RunLoop> runLoopProvider, Provider<UnifiedAccountsManager> unifiedAccountsManagerProvider, Provider<UnderlyingPositionEntriesMapManager> underlyingPositionEntriesMapManagerProvider, Provider<OptionLegsForExpiration> optionLegsForExpirationProvider) {
    return new OptionExpirationDetailData_Factory(quotePriceRangeStateProvider, runLoopProvider, unifiedAccountsManagerProvider, underlyingPositionEntriesMapManagerProvider, optionLegsForExpirationProvider);
  }

  /**
   * Direct construction with every argument supplied, bypassing the providers.
   */
  public static OptionExpirationDetailData newInstance(QuotePriceRangeState quotePriceRangeState, RunLoop runLoop, UnifiedAccountsManager unifiedAccountsManager, UnderlyingPositionEntriesMapManager underlyingPositionEntriesMapManager, OptionLegsForExpiration optionLegsForExpiration, OptionExpiration optionExpiration) {
    return new OptionExpirationDetailData(quotePriceRangeState, runLoop, unifiedAccountsManager, underlyingPositionEntriesMapManager, optionLegsForExpiration, optionExpiration);
  }
}
