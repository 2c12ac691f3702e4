/*
 * Lists the right sidebar pages, whose ordinals are saved as the selected-page preference, plus
 * the ordered subsets offered to customers and admins.
 */
package com.cylania.desktop.mainbody.sidebar;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public enum RightSidebarPage {

	/**
	 * Declaration order fixes the persisted ordinals and differs from the display order of the
	 * lists below, where NEWS comes second.
	 */
	OVERVIEW,
	ANALYSIS,
	WATCHLIST,
	ACTIVITY,
	CHAINS,
	ALERTS,
	TASTYLIVE("tastylive"),
	NEWS,
	/**
	 * FUNDAMENTALS is in neither CUSTOMERS nor ADMINS, so the controller falls back to OVERVIEW
	 * whenever it is selected.
	 */
	FUNDAMENTALS;

	// unmodifiable lists
	public static final ObservableList<RightSidebarPage> CUSTOMERS = FXCollections.unmodifiableObservableList(
			FXCollections.observableArrayList(OVERVIEW, NEWS, ANALYSIS, WATCHLIST, ACTIVITY, CHAINS, ALERTS, TASTYLIVE));
	/**
	 * The same order as CUSTOMERS, lacking TASTYLIVE.
	 */
	public static final ObservableList<RightSidebarPage> ADMINS = FXCollections
			.unmodifiableObservableList(FXCollections.observableArrayList(OVERVIEW, NEWS, ANALYSIS, WATCHLIST, ACTIVITY, CHAINS, ALERTS));

	private final String displayName;

	/**
	 * Uses the constant's name as display name; only one constant gets a different name through
	 * the other constructor.
	 */
	private RightSidebarPage() {
		this.displayName = this.name();
	}

	private RightSidebarPage(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayName() {
		return displayName;
	}

	/**
	 * Maps a stored ordinal back to a page; anything outside 0 to 8, such as -1 or 9, gives
	 * OVERVIEW. Adding or reordering constants changes what stored ordinals mean.
	 */
	public static RightSidebarPage indexOf(int ordinal) {
		RightSidebarPage[] values = RightSidebarPage.values();
		if (ordinal < 0 || ordinal >= values.length) {
			return RightSidebarPage.OVERVIEW;
		}
		return values[ordinal];
	}

}
