/*
 * Dagger factory for CurveAnalysisState, which needs no dependencies: create() returns a factory
 * with no state, and both get() and the static newInstance() reach the no-argument constructor.
 */
package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds CurveAnalysisState from its providers; each get() constructs a new instance.
 */
public final class CurveAnalysisState_Factory implements Factory<CurveAnalysisState> {

  /**
   * Holds no providers, so any two of these factories behave exactly alike.
   */
  public CurveAnalysisState_Factory() {
  }

  @Override
  public CurveAnalysisState get() {
    return newInstance();
  }

  public static CurveAnalysisState_Factory create() {
    return new CurveAnalysisState_Factory();
  }

  public static CurveAnalysisState newInstance() {
    return new CurveAnalysisState();
  }
}
