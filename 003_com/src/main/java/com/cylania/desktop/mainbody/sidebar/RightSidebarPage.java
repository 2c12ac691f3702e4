package com.cylania.desktop.mainbody.sidebar;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import tasty.icon.FontIcon;
import tasty.icon.TastyworksIcon;

/**
 * Ordinals are persisted as the selected sidebar index, so reordering or inserting constants
 * changes which page a saved index restores.
 */
public enum RightSidebarPage {
    OVERVIEW(true),
    ANALYSIS(true),
    WATCHLIST(TastyworksIcon.LIST),
    ACTIVITY(true),
    CHAINS(false, "ORDER CHAINS", TastyworksIcon.TIMELINE),
    ALERTS(TastyworksIcon.ALERT),
    /**
     * Has a label header and no icon.
     */
    TASTYLIVE(true, "tastylive", null),
    NEWS(TastyworksIcon.NEWS);
    
    /**
     * Tab order shown to customers. Admins get the same list without TASTYLIVE.
     */
    public static final ObservableList<RightSidebarPage> CUSTOMERS = FXCollections.unmodifiableObservableList(FXCollections.observableArrayList(OVERVIEW, ANALYSIS, NEWS, ACTIVITY, TASTYLIVE, CHAINS, ALERTS, WATCHLIST));
    public static final ObservableList<RightSidebarPage> ADMINS = FXCollections.unmodifiableObservableList(FXCollections.observableArrayList(OVERVIEW, ANALYSIS, NEWS, ACTIVITY, CHAINS, ALERTS, WATCHLIST));
    private final boolean labelHeader;
    private final String displayName;
    private final FontIcon icon;
    
    private RightSidebarPage(FontIcon icon) {
        this.labelHeader = false;
        this.displayName = name();
        this.icon = icon;
    }
    
    private RightSidebarPage(boolean labelHeader) {
        this.labelHeader = labelHeader;
        this.displayName = name();
        this.icon = null;
    }
    
    private RightSidebarPage(boolean labelHeader, String displayName, FontIcon icon) {
        this.labelHeader = labelHeader;
        this.displayName = displayName;
        this.icon = icon;
    }
    
    public String getDisplayName() {
        return displayName;
    }
    
    public boolean isLabelHeader() {
        return labelHeader;
    }
    
    public FontIcon getIcon() {
        return icon;
    }
    
    /**
     * Turns a persisted ordinal back into a page. Negative or too-large values return OVERVIEW
     * instead of throwing an exception.
     */
    public static RightSidebarPage indexOf(int ordinal) {
        final RightSidebarPage[] values = RightSidebarPage.values();
        if (ordinal >= 0 && ordinal < values.length) {
            return values[ordinal];
        }
        return RightSidebarPage.OVERVIEW;
    }
}
