/*
 * Supplies the position table's groups from the user's custom groups: getPositionGroups passes the
 * call straight to the injected CustomPositionGroupManager and returns its array as is, with no
 * copying or filtering, and this class keeps no state besides that manager reference.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionGroup;

import javax.inject.Inject;

/**
 * Groups the position table by the user's custom position groups.
 */
public class PositionTableSorterCustomPositionGroups implements PositionTableSorter {
    private final CustomPositionGroupManager customPositionGroupManager;

    @Inject
    public PositionTableSorterCustomPositionGroups(final CustomPositionGroupManager customPositionGroupManager) {
        this.customPositionGroupManager = customPositionGroupManager;
    }

    @Override
    public BouleArray<PositionGroup> getPositionGroups() {
        return customPositionGroupManager.getPositionGroups();
    }
}
