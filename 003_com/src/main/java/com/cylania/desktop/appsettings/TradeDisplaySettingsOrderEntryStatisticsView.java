/*
 * Configures which order entry statistics are shown, as a TableColumnConfigurationView over every
 * OrderEntryStatisticConfigurableOption, labelled by getDescription.
 */
package com.cylania.desktop.appsettings;

import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.orderentry.OrderEntryStatisticConfigurableOption;

public class TradeDisplaySettingsOrderEntryStatisticsView extends TableColumnConfigurationView<OrderEntryStatisticConfigurableOption>
{
    @Inject
    public TradeDisplaySettingsOrderEntryStatisticsView(Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier)
    {
        // The supplier is read once here, so the view keeps the statisticFields field of the
        // preferences object current at construction.
        super(
            OrderEntryStatisticConfigurableOption::getDescription,
            remoteDesktopPreferencesSupplier.get().orderEntry.statisticFields,
            OrderEntryStatisticConfigurableOption.values());
    }
}
