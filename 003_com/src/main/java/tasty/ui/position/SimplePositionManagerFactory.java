/*
 * Lets callers supply the positions array while SimplePositionManager's other dependencies come
 * from injection.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionEntry;

/**
 * Creates a plain list of position rows over a set of positions.
 */
public interface SimplePositionManagerFactory {
    SimplePositionManager create(BouleArray<PositionEntry> positionEntries);
}
