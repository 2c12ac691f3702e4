package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionGroup;

/**
 * A source of the groups the position table shows in one group mode.
 */
public interface PositionTableSorter {
    /**
     * The current groups; the array changes as groups come and go.
     */
    BouleArray<PositionGroup> getPositionGroups();
}
