package tasty.ui.orderentry.curve;

/**
 * Creates the curve column of one ruler tick.
 */
public interface CurveColumnFactory {
    CurveColumn create(int columnIndex, CurveTick rulerTick);
}
