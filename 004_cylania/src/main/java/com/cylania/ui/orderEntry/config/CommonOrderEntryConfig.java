/*
 * Declares a Dagger subcomponent in singleton scope through which the order entry screen obtains
 * its shared helpers, trackers and state objects. Each method is a provision method: Dagger
 * supplies the bound instance, and types annotated Singleton are created once per instance of the
 * component that scopes them. Callers fetch what they need by calling these getters, in any order.
 */
package com.cylania.ui.orderEntry.config;

import com.cylania.ui.orderEntry.MarketChangedTracker;
import com.cylania.ui.orderEntry.OrderEntryLegSelectionTracker;
import com.cylania.ui.orderEntry.StructureChangedTracker;
import com.cylania.ui.orderEntry.manager.OrderEntryLegHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryLoadingState;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.ui.orderEntry.manager.OrderEntryMutationHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryOptionChainState;
import com.cylania.ui.orderEntry.manager.OrderEntryPermutator;
import com.cylania.ui.orderEntry.manager.OrderEntryPreferenceHelper;
import com.cylania.ui.orderEntry.manager.OrderEntryPricingState;
import com.cylania.ui.orderEntry.manager.OrderEntryStatisticsState;
import com.cylania.ui.orderEntry.manager.OrderEntryStrategyState;
import com.cylania.ui.orderEntry.manager.OrderEntryUndoRedoState;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent
public interface CommonOrderEntryConfig {

    OrderEntryLegHelper getOrderEntryLegHelper();

    OrderEntryManager getOrderEntryManager();

    MarketChangedTracker getMarketChangedTracker();

    StructureChangedTracker getStructureChangedTracker();

    OrderEntryLegSelectionTracker getOrderEntryLegSelectionTracker();

    OrderEntryLoadingState getOrderEntryLoadingState();

    OrderEntryUndoRedoState getOrderEntryUndoRedoState();

    OrderEntryStatisticsState getOrderEntryStatisticsState();

    OrderEntryStrategyState getOrderEntryStrategyState();

    OrderEntryPricingState getOrderEntryPricingState();

    OrderEntryOptionChainState getOrderEntryOptionChainState();

    OrderEntryPreferenceHelper getOrderEntryPreferenceHelper();

    OrderEntryMutationHelper getOrderEntryMutationHelper();

    /**
     * The curve and table getters return the two child subcomponents from this package, which in
     * turn expose the curve states and the table expiration range state.
     */
    OrderEntryCurveConfig getCurveConfig();

    OrderEntryTableConfig getTableConfig();

    OrderEntryPermutator getOrderEntryPermutator();
}
