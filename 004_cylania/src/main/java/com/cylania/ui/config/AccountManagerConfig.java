/*
 * Dagger subcomponent, scoped as a singleton, that hands out six shared account managers. These
 * are the statistics updater, the selected-account manager and the selected-position manager, plus
 * three underlying managers for order statuses, working order statuses and position entry maps.
 * Callers fetch each one through its getter.
 */
package com.cylania.ui.config;

import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.ui.manager.SelectedAccountsManager;
import com.cylania.ui.manager.SelectedPositionsManager;
import com.cylania.ui.manager.UnderlyingOrderStatusesManager;
import com.cylania.ui.manager.UnderlyingPositionEntriesMapManager;
import com.cylania.ui.manager.UnderlyingWorkingOrderStatusesManager;

import dagger.Subcomponent;

import javax.inject.Singleton;

@Singleton
@Subcomponent
public interface AccountManagerConfig {
    AccountStatisticsUpdateManager getAccountStatisticsUpdateManager();
    SelectedAccountsManager getSelectedAccountsManager();
    SelectedPositionsManager getSelectedPositionsManager();

    UnderlyingOrderStatusesManager getUnderlyingOrderStatusesManager();
    UnderlyingWorkingOrderStatusesManager getUnderlyingWorkingOrderStatusesManager();
    UnderlyingPositionEntriesMapManager getUnderlyingPositionEntriesMapManager();
}
