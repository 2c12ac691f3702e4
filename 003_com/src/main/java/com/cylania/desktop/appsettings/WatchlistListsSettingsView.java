/*
 * Stacks the watchlist management view above the CSV import view inside one pane. The constructor
 * draws each view once from its provider. layoutChildren gives the management view a fixed
 * 180-pixel height at the top of the content area, and the import view takes the height left below
 * it.
 */
package com.cylania.desktop.appsettings;

import javafx.scene.layout.Pane;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;

/**
 * Settings view displaying watchlist management and CSV import functionality for
 * persisted watchlists
 */
public class WatchlistListsSettingsView extends Pane {

    static final String CSS_CLASS = "watchlist-settings";
    static final String BUTTON_CLASS = "watchlist-settings-button";

    private final WatchlistManagementView watchlistManagementView;
    private final WatchlistCsvImportView csvImportView;

    @Inject
    public WatchlistListsSettingsView(
            final Provider<WatchlistManagementView> watchlistManagementViewProvider,
            final Provider<WatchlistCsvImportView> watchlistCsvImportViewProvider
    ) {
        watchlistManagementView = watchlistManagementViewProvider.get();
        csvImportView = watchlistCsvImportViewProvider.get();
        getChildren().addAll(
                watchlistManagementView,
                csvImportView
        );
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insetsHelper = InsetsHelper.create(this);
        // fixed height of the management section above the CSV import
        final double CSV_IMPORT_HEADER_HEIGHT = 180;

        // The value returned here becomes the import view's top edge, and the import view gets
        // whatever height remainingHeightBottom reports below that point.
        double remainingY = insetsHelper.topToBottom(
                watchlistManagementView,
                insetsHelper.contentY,
                CSV_IMPORT_HEADER_HEIGHT
        );

        insetsHelper.topToBottom(
                csvImportView,
                remainingY,
                insetsHelper.remainingHeightBottom(remainingY)
        );
    }

}
