/*
 * Dagger factory for OrderChainsProfitabilityCalculator. It stores three providers, and each get()
 * resolves them and passes them to newInstance(), which calls the calculator's constructor. Each
 * call therefore yields a calculator with its own ExtrinsicValueService.
 */
package tasty.ui.orderchains.profitability;

import com.cylania.pop.PopService;
import com.cylania.profitability.ProfitabilityService;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds OrderChainsProfitabilityCalculator from its providers; each get() constructs a new instance.
 */
public final class OrderChainsProfitabilityCalculator_Factory implements Factory<OrderChainsProfitabilityCalculator> {
  private final Provider<ProfitabilityService> profitabilityServiceProvider;
  private final Provider<PopService> popServiceProvider;
  /**
   * The wildcard accepts a provider of any StrategyPlayDetectionService subtype.
   */
  private final Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider;

  public OrderChainsProfitabilityCalculator_Factory(Provider<ProfitabilityService> profitabilityServiceProvider, Provider<PopService> popServiceProvider, Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    this.profitabilityServiceProvider = profitabilityServiceProvider;
    this.popServiceProvider = popServiceProvider;
    this.strategyPlayDetectionServiceProvider = strategyPlayDetectionServiceProvider;
  }

  @Override
  public OrderChainsProfitabilityCalculator get() {
    // Providers are asked on every call, in constructor parameter order; this list must change
    // with newInstance() if a dependency is added.
    return newInstance(profitabilityServiceProvider.get(), popServiceProvider.get(), strategyPlayDetectionServiceProvider.get());
  }

  public static OrderChainsProfitabilityCalculator_Factory create(Provider<ProfitabilityService> profitabilityServiceProvider, Provider<PopService> popServiceProvider, Provider<? extends StrategyPlayDetectionService> strategyPlayDetectionServiceProvider) {
    return new OrderChainsProfitabilityCalculator_Factory(profitabilityServiceProvider, popServiceProvider, strategyPlayDetectionServiceProvider);
  }

  /**
   * Builds a calculator directly from resolved services; get() goes through here as well.
   */
  public static OrderChainsProfitabilityCalculator newInstance(ProfitabilityService profitabilityService, PopService popService, StrategyPlayDetectionService strategyPlayDetectionService) {
    return new OrderChainsProfitabilityCalculator(profitabilityService, popService, strategyPlayDetectionService);
  }
}
