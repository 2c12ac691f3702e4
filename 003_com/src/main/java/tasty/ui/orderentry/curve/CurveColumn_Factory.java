/*
 * Builds curve columns by joining two dependencies, pulled from providers, with the column index
 * and ruler tick each caller supplies.
 */
package tasty.ui.orderentry.curve;

import com.cylania.boule.BouleObject;
import com.cylania.boule.BouleProperty;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.trade.model.OptionStrike;
import com.cylania.ui.orderEntry.curve.CurveTick;
import com.cylania.ui.orderEntry.curve.StrikeTuple;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.inject.Provider;

/**
 * Builds CurveColumn from its providers and the assisted arguments given to get().
 */
public final class CurveColumn_Factory {
  /**
   * The providers are stored, not called, at construction, so nothing is resolved until a column
   * is requested.
   */
  private final Provider<CurveVisibleState> visibleStateProvider;
  private final Provider<CurveTradingManager> curveTradingManagerProvider;

  public CurveColumn_Factory(Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTradingManager> curveTradingManagerProvider) {
    this.visibleStateProvider = visibleStateProvider;
    this.curveTradingManagerProvider = curveTradingManagerProvider;
  }

  public CurveColumn get(int columnIndex, CurveTick rulerTick) {
    // Calls each provider once per column, so whether columns share the visible state and trading
    // manager depends on how those providers are scoped.
    return newInstance(visibleStateProvider.get(), curveTradingManagerProvider.get(), columnIndex, rulerTick);
  }

  public static CurveColumn_Factory create(Provider<CurveVisibleState> visibleStateProvider, Provider<CurveTradingManager> curveTradingManagerProvider) {
    return new CurveColumn_Factory(visibleStateProvider, curveTradingManagerProvider);
  }

  /**
   * Builds from ready instances without any provider; this is the same construction that get ends
   * in.
   */
  public static CurveColumn newInstance(CurveVisibleState visibleState, CurveTradingManager curveTradingManager, int columnIndex, CurveTick rulerTick) {
    return new CurveColumn(visibleState, curveTradingManager, columnIndex, rulerTick);
  }
}
