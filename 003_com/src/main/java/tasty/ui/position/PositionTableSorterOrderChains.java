/*
 * Supplies the position table's groups from the order chains: getPositionGroups forwards to the
 * injected OrderChainsPositionGroupManager and returns its array unchanged, with no copying,
 * filtering or state here beyond that manager reference.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.trade.model.PositionGroup;

import javax.inject.Inject;

import tasty.ui.orderchains.OrderChainsPositionGroupManager;

/**
 * Groups the position table by the order chains that opened the positions.
 */
public class PositionTableSorterOrderChains implements PositionTableSorter {
    private final OrderChainsPositionGroupManager orderChainsPositionGroupManager;

    @Inject
    public PositionTableSorterOrderChains(final OrderChainsPositionGroupManager orderChainsPositionGroupManager) {
        this.orderChainsPositionGroupManager = orderChainsPositionGroupManager;
    }

    @Override
    public BouleArray<PositionGroup> getPositionGroups() {
        return orderChainsPositionGroupManager.getPositionGroups();
    }
}
