/*
 * Holds the right sidebar's state: its display mode, kept in a local desktop preference; the
 * selected page, mirrored into another preference as an ordinal; and the list of pages offered to
 * the user. The constructor wires listeners for four cases. A change of the too-small flag
 * recomputes the mode. A page change is written back to preferences and may switch order entry
 * into analysis mode once. A preference change reselects the page. A platform configuration change
 * rebuilds the page list through the JavaFX run loop. The initial page is set before any listener
 * is attached, so that first assignment triggers none of them.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.net.AppSession;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.permission.PlatformConfigurationManager;

import dagger.Lazy;
import dagger.Reusable;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import com.cylania.desktop.preferences.impl.EnumPreference;

@Reusable
public class RightSidebarController {

	/**
	 * Marks that the embedded sidebar does not fit; every change of it recomputes the mode through
	 * determineSidebarMode.
	 */
	private final BooleanProperty tooSmallForEmbeded = new SimpleBooleanProperty(this, "forcedEmbed", false);

	/**
	 * The persisted mode; getSidebarMode, setSidebarMode and sidebarModeProperty all go straight
	 * through it, so the controller keeps no separate mode field.
	 */
	private final EnumPreference<RightSidebarMode> sidebarModePref;
	private final LocalDesktopPreferences localDesktopPreferences;

	private final AppSession appSession;

	/**
	 * Lazy, so the order entry controller is only obtained when analysis mode is first triggered
	 * or getOrderEntryController is called.
	 */
	private final Lazy<OrderEntryController> orderEntryController;

	/**
	 * Starts at OVERVIEW; the constructor replaces it from preferences before any listener is
	 * attached.
	 */
	private final ObjectProperty<RightSidebarPage> page = new SimpleObjectProperty<>(this, "page", RightSidebarPage.OVERVIEW);

	/**
	 * The mode to return to when the sidebar is neither popped out nor too small; only setLastMode
	 * changes it after construction, setSidebarMode does not.
	 */
	private RightSidebarMode lastMode;

	/**
	 * True until analysis mode has been triggered once, or cleared up front when ANALYSIS was the
	 * stored page.
	 */
	private boolean analysisFirstTime = true;

	private final ObservableList<RightSidebarPage> availablePages = FXCollections.observableArrayList();
	/**
	 * Read-only view returned by getAvailablePages; it reflects every setAll made on
	 * availablePages.
	 */
	private final ObservableList<RightSidebarPage> readOnlyAvailablePages = FXCollections.unmodifiableObservableList(availablePages);

	private final PlatformConfigurationManager platformConfigurationManager;
	/**
	 * Kept in a field: the configuration manager holds it only as long as this controller does.
	 */
	private final Observer<ChangeEvent> configurationObserver;

	@Inject
	public RightSidebarController(LocalDesktopPreferences localDesktopPreferences, AppSession appSession,
			Lazy<OrderEntryController> orderEntryController,
			PlatformConfigurationManager platformConfigurationManager) {
		this.platformConfigurationManager = platformConfigurationManager;
		this.sidebarModePref = localDesktopPreferences.tradingWindow.rightSidebarMode;
		this.localDesktopPreferences = localDesktopPreferences;
		this.appSession = appSession;
		this.orderEntryController = orderEntryController;

		// A stored POPPED_OUT is mapped to EMBEDDED, so a later recompute from lastMode alone does
		// not yield popped out unless setLastMode sets it.
		this.lastMode = sidebarModePref.getValue();
		if (lastMode == RightSidebarMode.POPPED_OUT) {
			lastMode = RightSidebarMode.EMBEDDED;
		}

		// Example: with mode EMBEDDED and lastMode EMBEDDED, the flag turning true gives
		// COLLAPSIBLE, and turning false again gives EMBEDDED from lastMode.
		tooSmallForEmbeded.addListener((observable, oldValue, newValue) -> setSidebarMode(determineSidebarMode()));

		TradingWindowPreferences tradingWindow = localDesktopPreferences.tradingWindow;

		// restore the page that was last selected
		int initialIndex = tradingWindow.selectedRightSidebarIndex.get();
		if (initialIndex == RightSidebarPage.ANALYSIS.ordinal()) {
			// if analysis was preselected, we shouldn't auto switch to analysis mode when brought up
			this.analysisFirstTime = false;
		}
		if (initialIndex == RightSidebarPage.TASTYLIVE.ordinal()) {
			// start on overview instead of tastylive
			setPage(RightSidebarPage.OVERVIEW);
		} else {
			// indexOf turns an out-of-range stored ordinal into OVERVIEW; no listener exists yet,
			// so this neither rewrites the preference nor triggers analysis mode.
			setPage(RightSidebarPage.indexOf(initialIndex));
		}

		// push selection page into local preferences
		pageProperty().addListener((observable, oldValue, newValue) -> {
			// The page and preference listeners feed each other, but a property only fires on a
			// real change, so writing the same ordinal back ends the loop.
			tradingWindow.selectedRightSidebarIndex.setValue(newValue.ordinal());
			// if page is being selected to Analysis Pane, then automatically switch to Analysis mode (on the first time only)
			if (RightSidebarPage.ANALYSIS == newValue && analysisFirstTime) {
				getOrderEntryController().switchToAnalysisMode();
				analysisFirstTime = false;
			}
		});

		// update page if preference is updated
		tradingWindow.selectedRightSidebarIndex.valueProperty()
				.addListener((observable, oldValue, newValue) -> setPage(RightSidebarPage.indexOf(newValue.intValue())));

		// The pages follow the customer's region: its configuration may arrive after sign-in.
		updateAvailablePages();
		// The observer posts updateAvailablePages to JavaFxRunLoop.INSTANCE instead of running it
		// on the thread that reports the change.
		this.configurationObserver = event -> JavaFxRunLoop.INSTANCE.execute(this::updateAvailablePages);
		platformConfigurationManager.addObserver(PlatformConfigurationManager.Property.configuration, configurationObserver);
	}

	/**
	 * Admins get their own list (without TASTYLIVE); customers of a brand other than tastytrade
	 * get theirs without TASTYLIVE too (the tastylive media page belongs to the tastytrade brand). A selected page that is no longer
	 * offered falls back to OVERVIEW.
	 */
	private void updateAvailablePages() {
		// A null broker keeps the full list, the same as the broker constant this is compared
		// with.
		final boolean tastytradeBrand = null == platformConfigurationManager.getBroker()
				|| PlatformConfigurationManager.BROKER_TASTYTRADE.equals(platformConfigurationManager.getBroker());
		// Copied because both source lists are unmodifiable and the next step may remove from it;
		// for admins the removal finds nothing.
		final List<RightSidebarPage> pages = new ArrayList<>(
				DesktopApp.ADMIN ? RightSidebarPage.ADMINS : RightSidebarPage.CUSTOMERS);
		if (!tastytradeBrand) {
			pages.remove(RightSidebarPage.TASTYLIVE);
		}
		// Skipping setAll when nothing changed spares listeners of getAvailablePages a change
		// event on every configuration notice.
		if (!availablePages.equals(pages)) {
			availablePages.setAll(pages);
		}
		// Runs after setAll, so the check uses the new list. Example: stored ordinal 8 gives
		// FUNDAMENTALS, which neither list holds, so the page becomes OVERVIEW and the page
		// listener writes 0 to preferences.
		if (!availablePages.contains(getPage())) {
			setPage(RightSidebarPage.OVERVIEW);
		}
	}

	public void reattach() {
		// Unlike determineSidebarMode, this ignores lastMode and the current mode, choosing only
		// from the size flag, so it also leaves popped out.
		setSidebarMode(isTooSmallForEmbeded() ? RightSidebarMode.COLLAPSIBLE : RightSidebarMode.EMBEDDED);
	}

	private RightSidebarMode determineSidebarMode() {
		// Popped out takes priority over size, so shrinking the window never pulls a popped-out
		// sidebar back in.
		if (RightSidebarMode.POPPED_OUT == getSidebarMode()) {
			return RightSidebarMode.POPPED_OUT;
		}
		if (tooSmallForEmbeded.get()) {
			return RightSidebarMode.COLLAPSIBLE;
		}
		return lastMode;
	}

	public void setLastMode(RightSidebarMode lastMode) {
		this.lastMode = lastMode;
	}

	public boolean isEmbedded() {
		return RightSidebarMode.EMBEDDED == getSidebarMode();
	}

	public boolean isCollapsible() {
		return RightSidebarMode.COLLAPSIBLE == getSidebarMode();
	}

	public boolean isPoppedOut() {
		return RightSidebarMode.POPPED_OUT == getSidebarMode();
	}

	public boolean isTooSmallForEmbeded() {
		return tooSmallForEmbeded.get();
	}

	public BooleanProperty tooSmallForEmbededProperty() {
		return tooSmallForEmbeded;
	}

	public void setTooSmallForEmbeded(boolean tooSmallForEmbeded) {
		this.tooSmallForEmbeded.set(tooSmallForEmbeded);
	}

	public RightSidebarMode getSidebarMode() {
		return sidebarModePref.getValue();
	}

	public Property<RightSidebarMode> sidebarModeProperty() {
		return sidebarModePref.valueProperty();
	}

	/**
	 * Writes the preference, so the mode persists and listeners of sidebarModeProperty are
	 * notified; lastMode is left as it is.
	 */
	public void setSidebarMode(RightSidebarMode sidebarMode) {
		sidebarModePref.setValue(sidebarMode);
	}

	public LocalDesktopPreferences getLocalDesktopPreferences() {
		return localDesktopPreferences;
	}

	/**
	 * The first call creates the order entry controller through the Lazy; later calls return that
	 * same instance.
	 */
	public OrderEntryController getOrderEntryController() {
		return orderEntryController.get();
	}

	public AppSession getAppSession() {
		return appSession;
	}

	public RightSidebarPage getPage() {
		return page.get();
	}

	public ObjectProperty<RightSidebarPage> pageProperty() {
		return page;
	}

	public void setPage(RightSidebarPage page) {
		this.page.set(page);
	}

	public ObservableList<RightSidebarPage> getAvailablePages() {
		return readOnlyAvailablePages;
	}

	public PlatformConfigurationManager getPlatformConfigurationManager() {
		return platformConfigurationManager;
	}

}
