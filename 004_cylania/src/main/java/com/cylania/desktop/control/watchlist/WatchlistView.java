/*
 * Hosts a watchlist table under a header row that holds the watchlist selector, a CSV export
 * button, a filter button and the table's pagination. A controller made by the factory ties the
 * selector and the table to the stored watchlist state named by the key. The filter popup is built
 * on the first click of the filter button and reused after that. The header and table are placed
 * by layoutChildren rather than by the parent's layout.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.ComponentHeader;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.control.util.SimpleComponentLayout;
import com.cylania.desktop.control.watchlist.control.QuoteFilterPanel;
import com.cylania.desktop.control.watchlist.control.WatchlistComboBox;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.SimpleSvgIcon;
import com.cylania.desktop.preferences.WatchlistsPreference;
import com.cylania.desktop.util.CsvExporterHelper;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;

import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.layout.Region;
import javafx.stage.Popup;

public class WatchlistView extends Region {
    private final WatchlistComboBox selector = new WatchlistComboBox();
    private final WatchlistTableView table = NodeUtil.addStyleClass( new WatchlistTableView(), "watchlist-table-view" );
    private final Button filterButton = new IconButton( GlyphIcon.FILTER );
    private final Button exportCsvButton = SimpleSvgIcon.createButton( SvgPathContent.csvExport );
    /**
     * Stays null until the filter button is first pressed, so the filter panel is only built if
     * the user asks for it.
     */
    private Popup filterPopup = null;
    /**
     * Built in a field initializer that reads selector, table, exportCsvButton and filterButton,
     * so it must stay declared after them; Java runs field initializers in textual order, and
     * moving it above them would hand the header nulls.
     */
    private final ComponentHeader header = NodeUtil.build( () -> {
        ComponentHeader header = new ComponentHeader();
        header.setContentNodes( selector );
        header.getButtonNodes().addAll( exportCsvButton, filterButton, table.getSimplePagination() );
        header.setSettingsGroup( SettingsGroup.WATCHLISTS );
        return header;
    });

    private final FilteredWatchlistController watchlistController;

    public WatchlistView( WatchlistsPreference.Key watchlistViewKey ) {
        // Uses the controller factory from the application-wide trading config; the second
        // constructor lets a caller supply its own factory.
        this( watchlistViewKey, DesktopApp.TRADING_CONFIG.getWatchlistControllerFactory() );
    }

    public WatchlistView( WatchlistsPreference.Key watchlistViewKey, WatchlistControllerFactory controllerFactory ) {
        watchlistController = controllerFactory.createFiltered(
                watchlistViewKey,
                selector,
                table );

        header.setSettingsSubTabName( watchlistViewKey.getTabName() );

        filterButton.setOnAction( event -> {
            // Only the first click builds the popup, so the QuoteFilterPanel is bound to the
            // controller's filter exactly once and keeps its state between openings.
            if( null == filterPopup ) {
                filterPopup = new Popup();
                // Escape or a click outside closes the popup.
                filterPopup.setHideOnEscape( true );
                filterPopup.setAutoHide( true );
                filterPopup.getContent().add(
                        NodeUtil.addStyleClass(
                                new QuoteFilterPanel( watchlistController.getQuoteFilter() ),
                                "filter-popup",
                                "quote-filter-popup" ) );
            }
            // Consumed before showing so no other handler acts on the click that opens the popup.
            event.consume();
            PopupUtil.showRelative( filterPopup, filterButton, Pos.TOP_RIGHT );
        });

        // Header and table are positioned in layoutChildren through SimpleComponentLayout instead
        // of by the parent's layout pass.
        getChildren().addAll( NodeUtil.unmanage( header, table ) );

        // The filter is switched on as soon as the view exists, so the table shows filtered quotes
        // from the start.
        watchlistController.getQuoteFilter().setEnabled( true );

        // The handler's event is cast to ActionEvent so doCsvExport can consume it.
        exportCsvButton.setOnAction( event -> doCsvExport( (ActionEvent) event ) );
    }

    private void doCsvExport( ActionEvent actionEvent ) {
        actionEvent.consume();
        // The helper gets the dialog title, a supplier that asks the controller for a default file
        // name when needed, and this view as its owner node; the controller then writes the rows
        // through it.
        CsvExporterHelper helper = new CsvExporterHelper( "Save Watchlist CSV to",
                                                          watchlistController::createInitialExportCsvFilename,
                                                          this );
        watchlistController.exportToCsv( helper );
    }

    public WatchlistController getWatchlistController() {
        return watchlistController;
    }

    @Override
    protected void layoutChildren() {
        SimpleComponentLayout.layout( this, header, table );
    }
}
