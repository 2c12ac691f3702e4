/*
 * Lays out the header bar of a watchlist view: the watchlist selector, manage and add-symbol
 * groups, pagination, a filter description and the filter/CSV/settings buttons, plus an
 * auto-refresh checkbox. The constructor binds the controller's watchlist to the selector's value,
 * so the selector drives which watchlist the controller shows. The filter description text is
 * bound to the filter adapter, and that text decides whether the filter button is highlighted.
 * layoutChildren packs one group from the left and another from the right, then stretches the
 * filter description across the gap between them. deleteWatchlist keeps the manage controls
 * disabled until the asynchronous delete reports completion.
 */
package com.cylania.desktop.control.watchlist;

import com.cylania.desktop.appsettings.AppSettings;
import com.cylania.desktop.appsettings.SettingsGroup;
import com.cylania.desktop.control.TronicsControlGroup;
import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.desktop.control.watchlist.control.AddSymbolTronicsWrapper;
import com.cylania.desktop.control.watchlist.control.ManageControlGroup;
import com.cylania.desktop.control.watchlist.control.NestedWatchlistSelector;
import com.cylania.desktop.control.watchlist.control.QuoteFilterPanel;
import com.cylania.desktop.control.watchlist.control.WatchlistSelectorTronicsWrapper;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.layout.TronicsLayoutUtil;
import com.cylania.model.Watchlist;
import com.cylania.ui.manager.NestedWatchlistsManager;

import javafx.beans.value.ChangeListener;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.Region;
import javafx.stage.Popup;

import javax.inject.Provider;

import com.cylania.util.StringUtil;
import tasty.desktop.control.util.TooltipUtil;
import tasty.desktop.javafx.SimpleNotification;
import tasty.desktop.preference.remote.WatchlistsPreference;
import tasty.desktop.util.ExportToCsv;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.SimplePagination;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;

public class WatchlistHeader extends Region {

	/**
	 * Style class added to the manage control group so it can be styled as part of the header.
	 */
	public static final String WATCHLIST_VIEW_CONTROL_GROUP = "watchlist-view-control-group";
	/**
	 * Accessibility id given to each delete notification so it can be located by that id.
	 */
	public static final String WATCHLIST_DELETE_NOTIFICATION_ID = "watchlist-delete-notification";

	/**
	 * Row height shared by the filter description and the auto-refresh checkbox, so both sit on
	 * the same line.
	 */
	private static final double FILTER_DESCRIPTION_HEIGHT = 34;

	private final WatchlistSelectorTronicsWrapper wrappedSelector;
	private final NestedWatchlistSelector selector;

	private final ManageControlGroup manageControlGroup;
	private final AddSymbolTronicsWrapper addSymbolGroup;
	private final Label filterDescription = NodeUtil.addStyleClass(new Label(), "watchlist-view-filter-description");

	private final SimplePagination pagination;
	private final TronicsControlGroup paginationControlGroup;

	private final Button filterButton = new IconButton(GlyphIcon.FILTER);
	private final Button exportCsvButton = TronicsLayoutUtil.ControlGroup.createSvgIconButton(SvgPathContent.csvExport);
	private final IconButton watchlistSettingsButton = new IconButton(GlyphIcon.COGWHEEL);
	private final TronicsControlGroup filterConfigGroup = TronicsControlGroup.tronicsGroup("FILTER / CONFIG", filterButton,
			exportCsvButton, watchlistSettingsButton);

	private final FilteredWatchlistController watchlistController;
	private final NestedWatchlistsManager nestedWatchlistsManager;

	/**
	 * Built on the first click of the filter button and reused for later clicks.
	 */
	private Popup filterPopup = null;

	private final CheckBox autoRefreshCheckBox = new CheckBox("Auto-Refresh");

	private final Tooltip autoRefreshTooltip = TooltipUtil.createTooltip();
	private static final String autoRefreshTooltipText = 
			"Selected watchlist will be continuously filtered and sorted";

	public WatchlistHeader(FilteredWatchlistController watchlistController, WatchlistTableView table,
			NestedWatchlistSelector selector, WatchlistsPreference.Key watchlistViewKey,
			Provider<SymbolSearchField> symbolSearchFieldProvider,
			NestedWatchlistsManager nestedWatchlistsManager) {
		this.watchlistController = watchlistController;
		this.nestedWatchlistsManager = nestedWatchlistsManager;
		this.manageControlGroup = new ManageControlGroup(watchlistController);
		manageControlGroup.getStyleClass().add(WATCHLIST_VIEW_CONTROL_GROUP);
		this.addSymbolGroup = new AddSymbolTronicsWrapper(watchlistController, symbolSearchFieldProvider);

		// Once bound, the controller's watchlist can only change through the selector, which is
		// why updateSelector and the delete handler set the selector rather than the controller.
		watchlistController.watchlistProperty().bind(selector.valueProperty());
		this.selector = selector;
		this.wrappedSelector = new WatchlistSelectorTronicsWrapper(selector);

		filterButton.getStyleClass().add("watchlist-view-filter-button");
		filterButton.setOnAction(event -> {
			// The panel wraps the same QuoteFilterAdapter whose description is bound below, so
			// edits in the popup update the description and the highlight.
			if(null == filterPopup) {
				filterPopup = new Popup();
				filterPopup.setHideOnEscape(true);
				filterPopup.setAutoHide(true);
				filterPopup.getContent().add(NodeUtil.addStyleClass(
						new QuoteFilterPanel(watchlistController.getQuoteFilterAdapter()), "filter-popup", "quote-filter-popup"));
			}
			event.consume();
			PopupUtil.showRelative(filterPopup, filterButton, Pos.TOP_RIGHT);
		});

		// Uses the table's own pagination control, so paging here pages that table.
		this.pagination = NodeUtil.addStyleClass(table.getSimplePagination(), "watchlist-view-pagination");
		paginationControlGroup = TronicsControlGroup.tronicsGroup("COLUMNS", pagination);
		// When pagination is hidden, its group hides too, and layoutRightSide then leaves no space
		// for it.
		paginationControlGroup.visibleProperty().bind(pagination.visibleProperty());

		exportCsvButton.setOnAction(event -> exportCsv());
		watchlistSettingsButton.setOnAction(event -> 
		AppSettings.openToGroup(SettingsGroup.WATCHLISTS, watchlistViewKey.getTabName()));

		QuoteFilterAdapter filter = watchlistController.getQuoteFilterAdapter();
		filterDescription.textProperty().bind(filter.getFilterStateDescriptions());
		// The listener below fires only on later changes, so the highlight for the initial text is
		// applied here once.
		highlightFilterButton(filterDescription.getText());
		filterDescription.textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
			highlightFilterButton(newValue);
		});

		// Pushes the checkbox state one way into the table state; the checkbox starts unchecked
		// and is never updated from the table state.
		autoRefreshCheckBox.selectedProperty().addListener((ChangeListener<Boolean>) (observable, oldValue, newValue) -> {
			watchlistController.getWatchlistTableManager().getTableState().setAutoRefreshEnabled(newValue);
		});
		autoRefreshTooltip.setText(autoRefreshTooltipText);
		autoRefreshCheckBox.setTooltip(autoRefreshTooltip);

		getChildren().addAll(wrappedSelector, manageControlGroup, addSymbolGroup, paginationControlGroup,
				filterDescription, filterConfigGroup, autoRefreshCheckBox);
	}

	/**
	 * Disables the manage controls while the delete runs; a null result means nothing was started
	 * and the controls are enabled again at once.
	 */
	public void deleteWatchlist(Watchlist watchlistToDelete) {
		manageControlGroup.setDisable(true);
		Watchlist watchlist = nestedWatchlistsManager.deleteWatchlist(watchlistToDelete);
		if(null == watchlist) {
			manageControlGroup.setDisable(false);
			return;
		}
		// Runs when the delete finishes. Both outcomes re-enable the manage controls, switch the
		// selector to the default watchlist and show a notification; only the failure path also
		// re-enables the selector.
		watchlist.addCompleteListener((state) -> {
			manageControlGroup.setDisable(false);
			SimpleNotification notification = new SimpleNotification(getChildren());
			// Sizes the notification to the header's own position and size, so it covers the whole
			// header bar.
			notification.resizeRelocate(getLayoutX(), getLayoutY(), getWidth(), getHeight());
			NodeUtil.withAccessibilityId(notification, WATCHLIST_DELETE_NOTIFICATION_ID);
			if(state.isLoaded()) {
				notification.setText(String.format("Deleted watchlist %s successfully", watchlist.getName()));
				notification.show();
				selector.setValue(nestedWatchlistsManager.getDefaultWatchlist());
			} else {
				selector.setDisable(false);
				selector.setValue(nestedWatchlistsManager.getDefaultWatchlist());
				notification.setText(String.format("Error deleting watchlist %s: %s", watchlist.getName(), state.getErrorMessage()));
				notification.show();
			}
		});
	}

	private void highlightFilterButton(String filterDescriptionText) {
		// Any non-blank description means a filter is active. For example, an empty text clears
		// the highlight, while a text such as a filter summary sets it.
		filterButton.pseudoClassStateChanged(PseudoUtil.HIGHLIGHTED, StringUtil.isPresent(filterDescriptionText));
	}

	private void exportCsv() {
		String watchlistName = watchlistController.getWatchlist().getName();
		// Falls back to the title "watchlist" when the current watchlist has no name.
		String title = StringUtil.isPresent(watchlistName) ? watchlistName : "watchlist";
		ExportToCsv.exportCsv(title, this, watchlistController);
	}

	/**
	 * Because of the binding in the constructor, setting the selector also switches the controller
	 * to this watchlist.
	 */
	public void updateSelector(Watchlist currentWatchlist) {
		selector.setValue(currentWatchlist);
	}

	public ManageControlGroup getManageControlGroup() {
		return manageControlGroup;
	}

	@SuppressWarnings("deprecation")
	@Override
	protected void layoutChildren() {
		// The left groups end at leftSide, and 20 is added as a gap. The description then spans to
		// rightSide, 13 below the content top. For example, if the left groups end at 400 and the
		// right groups start at 900, the description sits at x 420 with width 480.
		InsetsHelper helper = InsetsHelper.create(this);
		double leftSide = layoutLeftSide(helper) + 20;
		double rightSide = layoutRightSide(helper);
		helper.leftToRight(this.filterDescription, leftSide, helper.contentY + 15 - 2,
				rightSide - leftSide, FILTER_DESCRIPTION_HEIGHT);
	}

	private double layoutLeftSide(InsetsHelper helper) {
		double x = helper.contentX;
		// Each group is placed at x, and the next one starts 10 after the position returned for
		// it.
		x = helper.leftToRight(this.wrappedSelector, x) + 10;
		x = helper.leftToRight(this.manageControlGroup, x) + 10;
		x = helper.leftToRight(this.addSymbolGroup, x) + 10;
		return x;
	}

	private double layoutRightSide(InsetsHelper helper) {
		// Works leftward from the right edge, with 10 between groups. The pagination group is
		// skipped while it is hidden, and the checkbox gets its preferred width on the
		// description's row. The returned x is where the filter description must stop.
		double x = helper.getRightToLeftStart();
		x = helper.rightToLeft(this.filterConfigGroup, x); x -= 10;
		if(this.paginationControlGroup.isVisible()) {
			x = helper.rightToLeft(this.paginationControlGroup, x); x -= 10;
		}
		x = helper.rightToLeft(this.autoRefreshCheckBox, x, helper.contentY + 15 - 2, 
				autoRefreshCheckBox.prefWidth(-1), FILTER_DESCRIPTION_HEIGHT);
		x -= 10;
		return x;
	}

}
