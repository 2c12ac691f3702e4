/*
 * Dagger factory with no scope metadata. Each get() resolves the run loop, quote service and
 * visible state from their providers and constructs a new renderer. This gives each caller its own
 * quote subscription and last-price state, while the dependencies are whatever those providers
 * return.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.Quote;
import com.cylania.trade.model.Security;
import com.cylania.util.NumberUtil;
import com.cylania.util.QuotePriceFormatterMap;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CurveCellQuoteRenderer from its providers; each get() constructs a new instance.
 */
public final class CurveCellQuoteRenderer_Factory implements Factory<CurveCellQuoteRenderer> {
  /**
   * Providers are kept so each get() resolves its dependencies at that moment.
   */
  private final Provider<RunLoop> runLoopProvider;
  private final Provider<QuoteService> quoteServiceProvider;
  private final Provider<CurveVisibleState> visibleStateProvider;

  public CurveCellQuoteRenderer_Factory(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<CurveVisibleState> visibleStateProvider) {
    this.runLoopProvider = runLoopProvider;
    this.quoteServiceProvider = quoteServiceProvider;
    this.visibleStateProvider = visibleStateProvider;
  }

  @Override
  public CurveCellQuoteRenderer get() {
    // Builds a new renderer on every call. Nothing here caches the result.
    return newInstance(runLoopProvider.get(), quoteServiceProvider.get(), visibleStateProvider.get());
  }

  /**
   * Static entry point that wraps the three providers in a factory.
   */
  public static CurveCellQuoteRenderer_Factory create(Provider<RunLoop> runLoopProvider, Provider<QuoteService> quoteServiceProvider, Provider<CurveVisibleState> visibleStateProvider) {
    return new CurveCellQuoteRenderer_Factory(runLoopProvider, quoteServiceProvider, visibleStateProvider);
  }

  /**
   * Builds a renderer straight from ready instances, with no providers involved.
   */
  public static CurveCellQuoteRenderer newInstance(RunLoop runLoop, QuoteService quoteService, CurveVisibleState visibleState) {
    return new CurveCellQuoteRenderer(runLoop, quoteService, visibleState);
  }
}
