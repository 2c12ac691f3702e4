/*
 * Sets up the column configuration view for capital requirements reports by giving the base table
 * view a title function, the column preferences stored under capital requirements, and the full
 * set of column types.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.capitalrequirementsreport.CapitalRequirementsColumnTypeFactory;

import java.util.function.Supplier;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import tasty.ui.boule.table.BouleColumnTextBundleFactory;
import tasty.ui.util.TitleType;

public class CapReqPortfolioReportsColumnConfigurationView extends TableColumnConfigurationView<CapitalRequirementsColumnTypeFactory> {
    @Inject
    public CapReqPortfolioReportsColumnConfigurationView(Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
                                         BouleColumnTextBundleFactory textBundleFactory) {
        // Each column type is titled with the normal title of its boule column type; the
        // preferences supplier is called once, when the view is built.
        super(
                columnTypeFactory -> textBundleFactory.getTitle(columnTypeFactory.getBouleColumnType()).getTitle(TitleType.NORMAL),
                remoteDesktopPreferencesSupplier.get().capitalRequirements.columns,
                CapitalRequirementsColumnTypeFactory.values());
    }
}
