/*
 * Keeps the right sidebar mode in an enum preference, so each change is saved and announced
 * through sidebarModeProperty. The too-small flag switches the mode automatically: pop-out is
 * kept, a narrow window forces collapsible, and a wide one returns to lastMode, the remembered
 * non-popped choice.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.mainbody.sidebar.RightSidebarMode;
import com.cylania.desktop.preferences.LocalDesktopPreferences;
import com.cylania.desktop.preferences.impl.EnumPreference;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.SimpleBooleanProperty;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class RightSidebarController {

    private final BooleanProperty tooSmallForEmbeded = new SimpleBooleanProperty(this, "forcedEmbed");
    private final EnumPreference<RightSidebarMode> sidebarModePref;
    private RightSidebarMode lastMode = RightSidebarMode.EMBEDDED;
    
    @Inject
    public RightSidebarController(LocalDesktopPreferences desktopPreferences){
        this.sidebarModePref = desktopPreferences.tradingWindow.rightSidebarMode;
        lastMode = sidebarModePref.getValue();
        // When the saved mode is pop-out, lastMode falls back to embedded, so widening the window
        // never reopens the popup.
        if(lastMode == RightSidebarMode.POPPED_OUT) lastMode = RightSidebarMode.EMBEDDED;
        
        // Example: with lastMode embedded, narrowing sets the flag and the mode becomes
        // collapsible; widening clears it and embedded returns.
        tooSmallForEmbeded.addListener((observable, oldValue, newValue) -> {
            setSidebarMode(determineSidebarMode());
        });
    }

    public void reattach() {
        // Leaves pop-out for the mode the current width allows, without consulting lastMode.
        setSidebarMode(isTooSmallForEmbeded() ? RightSidebarMode.COLLAPSIBLE : RightSidebarMode.EMBEDDED);
    }
    
    private RightSidebarMode determineSidebarMode() {
        if(RightSidebarMode.POPPED_OUT == getSidebarMode()) {
            return RightSidebarMode.POPPED_OUT;
        }
        
        if(tooSmallForEmbeded.get()) return RightSidebarMode.COLLAPSIBLE;
        return lastMode;
    }

    /**
     * Only this setter changes lastMode; setSidebarMode does not, so automatic switches never
     * overwrite it.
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

    /**
     * Reads straight from the preference, so isEmbedded and the other checks reflect the saved
     * value at call time.
     */
    public RightSidebarMode getSidebarMode() {
        return sidebarModePref.getValue();
    }
    
    public Property<RightSidebarMode> sidebarModeProperty() {
        return sidebarModePref.valueProperty();
    }
    
    public void setSidebarMode(RightSidebarMode sidebarMode) {
        sidebarModePref.setValue(sidebarMode);
    }
    
}
