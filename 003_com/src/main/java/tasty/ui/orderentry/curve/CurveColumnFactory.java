/*
 * Declares how a curve column is obtained for a column index and its ruler tick.
 */
package tasty.ui.orderentry.curve;

import com.cylania.ui.orderEntry.curve.CurveTick;

/**
 * Creates the curve column of one ruler tick.
 */
public interface CurveColumnFactory {
    CurveColumn create(int columnIndex, CurveTick rulerTick);
}
