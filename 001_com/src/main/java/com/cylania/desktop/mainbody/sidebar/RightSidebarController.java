/*
 * Holds the right sidebar's display mode and selected page and ties both to the trading-window
 * preferences. The mode lives in an enum preference, and a change to the too-small flag recomputes
 * it. The page is an observable property kept in step with the stored page index by two listeners.
 * The first switch to ANALYSIS, unless ANALYSIS was the stored page, also puts the order entry
 * controller into analysis mode. Admin sessions get a page list that differs from the customer
 * list.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.TradingWindowPreferences;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.net.AppSession;

import dagger.Lazy;
import dagger.Reusable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.collections.ObservableList;

import javax.inject.Inject;

import com.cylania.desktop.preferences.impl.EnumPreference;

@Reusable
public class RightSidebarController {
    /**
     * Each change, true or false, recomputes the mode through the listener added in the
     * constructor.
     */
    private final BooleanProperty tooSmallForEmbeded = new SimpleBooleanProperty(this, "forcedEmbed");
    private final EnumPreference<RightSidebarMode> sidebarModePref;
    private final LocalDesktopPreferences localDesktopPreferences;
    private final AppSession appSession;
    /**
     * Lazy, so the order entry controller is created only on the first call to
     * getOrderEntryController.
     */
    private final Lazy<OrderEntryController> orderEntryController;
    /**
     * Starts at OVERVIEW and is then replaced in the constructor by the stored page.
     */
    private final ObjectProperty<RightSidebarPage> page = new SimpleObjectProperty<>(this, "page", RightSidebarPage.OVERVIEW);
    /**
     * Mode to return to when the window is big enough again. At startup it is never POPPED_OUT,
     * because the constructor maps that to EMBEDDED.
     */
    private RightSidebarMode lastMode;
    /**
     * Cleared once analysis mode has been entered, or at startup when ANALYSIS is the stored page,
     * so the switch happens at most once per controller.
     */
    private boolean analysisFirstTime = true;
    private final ObservableList<RightSidebarPage> availablePages;
    
    @Inject
    public RightSidebarController(LocalDesktopPreferences desktopPreferences, AppSession appSession, Lazy<OrderEntryController> orderEntryController) {
        sidebarModePref = desktopPreferences.tradingWindow.rightSidebarMode;
        localDesktopPreferences = desktopPreferences;
        this.appSession = appSession;
        this.orderEntryController = orderEntryController;
        lastMode = sidebarModePref.getValue();
        if (lastMode == RightSidebarMode.POPPED_OUT) {
            lastMode = RightSidebarMode.EMBEDDED;
        }
        // Added before the page is restored; it reacts only to later flag changes.
        tooSmallForEmbeded.addListener((observable, oldValue, newValue)-> setSidebarMode(determineSidebarMode()));
        TradingWindowPreferences tradingWindow = desktopPreferences.tradingWindow;
        // The stored index is an enum ordinal, so it is decoded with RightSidebarPage.indexOf.
        int initialIndex = tradingWindow.selectedRightSidebarIndex.get();
        
        if (initialIndex == RightSidebarPage.ANALYSIS.ordinal()) {
            analysisFirstTime = false;
        }
        
        // The tastylive page is not restored on startup.
        if (initialIndex == RightSidebarPage.TASTYLIVE.ordinal()) {
            setPage(RightSidebarPage.OVERVIEW);
        } else {
            // An out-of-range stored index restores OVERVIEW by way of indexOf.
            setPage(RightSidebarPage.indexOf(initialIndex));
        }
        
        // Added after the page is restored, so restoring neither rewrites the preference nor
        // switches to analysis mode.
        pageProperty().addListener((observable, oldValue, newValue)-> {
            tradingWindow.selectedRightSidebarIndex.setValue(newValue.ordinal());
            if (RightSidebarPage.ANALYSIS == newValue && analysisFirstTime) {
                getOrderEntryController().switchToAnalysisMode();
                analysisFirstTime = false;
            }
        });
        
        // Outside changes to the stored index move the page. Setting an equal page fires no
        // change, so the two listeners stop after one round trip.
        tradingWindow.selectedRightSidebarIndex.valueProperty().addListener((observable, oldValue, newValue) -> {
            setPage(RightSidebarPage.indexOf(newValue.intValue()));
        });
        
        // ADMINS leaves out TASTYLIVE.
        availablePages = DesktopApp.ADMIN ? RightSidebarPage.ADMINS : RightSidebarPage.CUSTOMERS;
    }
    
    public void reattach() {
        // Leaves any mode, popped out included, for COLLAPSIBLE if the window is too small,
        // otherwise EMBEDDED; unlike determineSidebarMode it ignores lastMode.
        setSidebarMode(isTooSmallForEmbeded() ? RightSidebarMode.COLLAPSIBLE : RightSidebarMode.EMBEDDED);
    }
    
    /**
     * Example: in EMBEDDED, the flag turning true gives COLLAPSIBLE, and turning false again gives
     * lastMode, here EMBEDDED. In POPPED_OUT the flag has no effect.
     */
    private RightSidebarMode determineSidebarMode() {
        if (RightSidebarMode.POPPED_OUT == getSidebarMode()) {
            return RightSidebarMode.POPPED_OUT;
        } else if (tooSmallForEmbeded.get()) {
            return RightSidebarMode.COLLAPSIBLE;
        } else {
            return lastMode;
        }
    }

    /**
     * Changes only the fallback used by later recomputations, not the current mode.
     */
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
        // Read from the preference on every call; the controller keeps no copy of the mode.
        return sidebarModePref.getValue();
    }

    public Property<RightSidebarMode> sidebarModeProperty() {
        return sidebarModePref.valueProperty();
    }

    public void setSidebarMode(RightSidebarMode sidebarMode) {
        sidebarModePref.setValue(sidebarMode);
    }

    public LocalDesktopPreferences getLocalDesktopPreferences() {
        return localDesktopPreferences;
    }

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
        return availablePages;
    }
}
