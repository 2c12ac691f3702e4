/*
 * Supplies FollowFeedTradePublishHelper objects from six providers, one per constructor argument.
 * get() reads each once in constructor order and passes the values to newInstance, which calls the
 * constructor. create wraps the six providers in a new factory, and newInstance serves callers
 * that already hold the values.
 */
package tasty.follow.ui;

import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import tasty.follow.net.FollowSession;
import tasty.follow.service.TradePublishService;

/**
 * The scope is dagger's Reusable. The qualifier metadata records javax.inject.Named, from the
 * constructor's named TradePublishService, so the component must feed the matching named binding
 * into followFeedPublishServiceProvider.
 */
@ScopeMetadata("dagger.Reusable")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class FollowFeedTradePublishHelper_Factory implements Factory<FollowFeedTradePublishHelper> {
  /**
   * Carries no qualifier itself; which named TradePublishService it yields is settled by whoever
   * calls create.
   */
  private final Provider<TradePublishService> followFeedPublishServiceProvider;
  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;
  private final Provider<ProfitabilityService> profitabilityServiceProvider;
  private final Provider<PopService> popServiceProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<FollowSession> followSessionProvider;

  /**
   * Only stores the providers; nothing is resolved until get.
   */
  public FollowFeedTradePublishHelper_Factory(Provider<TradePublishService> followFeedPublishServiceProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<FollowSession> followSessionProvider) {
    this.followFeedPublishServiceProvider = followFeedPublishServiceProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.profitabilityServiceProvider = profitabilityServiceProvider;
    this.popServiceProvider = popServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.followSessionProvider = followSessionProvider;
  }

  @Override
  public FollowFeedTradePublishHelper get() {
    // Every call reads all six providers and builds a new helper. Reusable scope may let the
    // component reuse one, but this method never does.
    return newInstance(followFeedPublishServiceProvider.get(), strategyPlayDetectionServiceProvider.get(), profitabilityServiceProvider.get(), popServiceProvider.get(), quoteServiceProvider.get(), followSessionProvider.get());
  }

  public static FollowFeedTradePublishHelper_Factory create(Provider<TradePublishService> followFeedPublishServiceProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider,
      Provider<QuoteService> quoteServiceProvider,
      Provider<FollowSession> followSessionProvider) {
    return new FollowFeedTradePublishHelper_Factory(followFeedPublishServiceProvider, strategyPlayDetectionServiceProvider, profitabilityServiceProvider, popServiceProvider, quoteServiceProvider, followSessionProvider);
  }

  /**
   * Argument order follows the constructor; since all six types differ, a mismatched order fails
   * to compile.
   */
  public static FollowFeedTradePublishHelper newInstance(TradePublishService followFeedPublishService, StrategyPlayDetectionService strategyPlayDetectionService, ProfitabilityService profitabilityService, PopService popService, QuoteService quoteService, FollowSession followSession) {
    return new FollowFeedTradePublishHelper(followFeedPublishService, strategyPlayDetectionService, profitabilityService, popService, quoteService, followSession);
  }
}
