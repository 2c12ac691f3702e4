/*
 * Supplies CurveStockSlider to the injector. It keeps a provider for each of the six constructor
 * dependencies; get() resolves them at call time and passes them, in the constructor's order, to
 * newInstance, which calls the constructor. The slider registers its observers and schedules its
 * first update inside that constructor, so it is live as soon as it is returned.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OrderEntry;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.Quote;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatterMap;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CurveStockSlider from its providers; each get() constructs a new instance.
 */
public final class CurveStockSlider_Factory implements Factory<CurveStockSlider> {
  /**
   * Fields follow the constructor's parameter order. Changing that constructor means changing
   * these fields, this constructor, get(), create() and newInstance() together.
   */
  private final Provider<OrderEntryManager> orderEntryManagerProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveTicksState> ticksStateProvider;
  private final Provider<OrderEntryPricingState> pricingStateProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<RunLoop> runLoopProvider;

  public CurveStockSlider_Factory(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<OrderEntryPricingState> pricingStateProvider, Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    this.orderEntryManagerProvider = orderEntryManagerProvider;
    this.visibleStateProvider = visibleStateProvider;
    this.ticksStateProvider = ticksStateProvider;
    this.pricingStateProvider = pricingStateProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.runLoopProvider = runLoopProvider;
  }

  /**
   * No caching happens here, so each call builds a separate slider with its own observers.
   */
  @Override
  public CurveStockSlider get() {
    return newInstance(orderEntryManagerProvider.get(), visibleStateProvider.get(), ticksStateProvider.get(), pricingStateProvider.get(), quoteServiceProvider.get(), runLoopProvider.get());
  }

  /**
   * Only stores the providers; none is called until get().
   */
  public static CurveStockSlider_Factory create(Provider<OrderEntryManager> orderEntryManagerProvider, Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTicksState> ticksStateProvider, Provider<OrderEntryPricingState> pricingStateProvider, Provider<QuoteService> quoteServiceProvider, Provider<RunLoop> runLoopProvider) {
    return new CurveStockSlider_Factory(orderEntryManagerProvider, visibleStateProvider, ticksStateProvider, pricingStateProvider, quoteServiceProvider, runLoopProvider);
  }

  /**
   * For callers that already hold the dependencies. The run loop comes last and is used to build
   * the slider's ScheduleOnce.
   */
  public static CurveStockSlider newInstance(OrderEntryManager orderEntryManager, CurveVisibleState visibleState, CurveTicksState ticksState, OrderEntryPricingState pricingState, QuoteService quoteService, RunLoop runLoop) {
    return new CurveStockSlider(orderEntryManager, visibleState, ticksState, pricingState, quoteService, runLoop);
  }
}
