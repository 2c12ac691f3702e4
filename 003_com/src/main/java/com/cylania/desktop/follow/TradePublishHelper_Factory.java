/*
 * Builds TradePublishHelper instances for Dagger from seven providers. Unlike the view factories,
 * get() resolves every provider, including the two publish services bound under different names,
 * and passes the resolved objects to the constructor.
 */
package com.cylania.desktop.follow;

import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.service.QuoteService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.net.FollowSession;
import tasty.follow.service.TradePublishService;

public final class TradePublishHelper_Factory implements Factory<TradePublishHelper> {
  /**
   * Both publish service providers have the same type; which named binding feeds each is decided
   * where this factory is created.
   */
  private final Provider<TradePublishService> bobPublishServiceProvider;

  private final Provider<TradePublishService> followFeedPublishServiceProvider;

  private final Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  private final Provider<ProfitabilityService> profitabilityServiceProvider;

  private final Provider<PopService> popServiceProvider;

  private final Provider<QuoteService> quoteServiceProvider;

  private final Provider<FollowSession> followSessionProvider;

  /**
   * Only stores the providers; nothing is resolved until get() is called.
   */
  public TradePublishHelper_Factory(Provider<TradePublishService> bobPublishServiceProvider,
      Provider<TradePublishService> followFeedPublishServiceProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider, Provider<QuoteService> quoteServiceProvider,
      Provider<FollowSession> followSessionProvider) {
    this.bobPublishServiceProvider = bobPublishServiceProvider;
    this.followFeedPublishServiceProvider = followFeedPublishServiceProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
    this.profitabilityServiceProvider = profitabilityServiceProvider;
    this.popServiceProvider = popServiceProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.followSessionProvider = followSessionProvider;
  }

  @Override
  public TradePublishHelper get() {
    // Every provider is resolved on each call, in constructor order, so the bob service comes
    // first and the feed service second.
    return newInstance(bobPublishServiceProvider.get(), followFeedPublishServiceProvider.get(), strategyPlayDetectionServiceProvider.get(), profitabilityServiceProvider.get(), popServiceProvider.get(), quoteServiceProvider.get(), followSessionProvider.get());
  }

  /**
   * Static entry point taking providers in the same order as the constructor; swapping the first
   * two would swap the destinations of the two publish methods.
   */
  public static TradePublishHelper_Factory create(
      Provider<TradePublishService> bobPublishServiceProvider,
      Provider<TradePublishService> followFeedPublishServiceProvider,
      Provider<StrategyPlayDetectionService> strategyPlayDetectionServiceProvider,
      Provider<ProfitabilityService> profitabilityServiceProvider,
      Provider<PopService> popServiceProvider, Provider<QuoteService> quoteServiceProvider,
      Provider<FollowSession> followSessionProvider) {
    return new TradePublishHelper_Factory(bobPublishServiceProvider, followFeedPublishServiceProvider, strategyPlayDetectionServiceProvider, profitabilityServiceProvider, popServiceProvider, quoteServiceProvider, followSessionProvider);
  }

  /**
   * Builds the helper from already resolved services, with no provider lookup.
   */
  public static TradePublishHelper newInstance(TradePublishService bobPublishService,
      TradePublishService followFeedPublishService,
      StrategyPlayDetectionService strategyPlayDetectionService,
      ProfitabilityService profitabilityService, PopService popService,
      QuoteService quoteService, FollowSession followSession) {
    return new TradePublishHelper(bobPublishService, followFeedPublishService, strategyPlayDetectionService, profitabilityService, popService, quoteService, followSession);
  }
}
