/*
 * Edits the platform's default security in the remote desktop preferences, building on
 * SecuritySettingsField for the title, search field, reset button and change observer. It names
 * the preference key to watch and the setter to write through. When that key changes, it refreshes
 * the search field and the reset button. Layout puts a title row above the search field and the
 * button.
 */
package com.cylania.desktop.appsettings;

import com.cylania.desktop.control.symbolsearch.SymbolSearchField;
import com.cylania.trade.model.Security;

import java.util.function.Supplier;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;
import com.cylania.javafx.util.InsetsHelper;

/**
 * The settings symbol field for the platform.
 */
public class PlatformDefaultSymbolSettingsField extends SecuritySettingsField<RemoteDesktopPreferences> {

    @Inject
    public PlatformDefaultSymbolSettingsField(Supplier<RemoteDesktopPreferences> remoteDesktopPreferencesSupplier,
                                              Provider<SymbolSearchField> symbolSearchFieldProvider) {
        // Resolves the supplier once and hands that instance to the private constructor, so the
        // base observes and writes the same preferences object.
        this(remoteDesktopPreferencesSupplier.get(), symbolSearchFieldProvider);
    }

    private PlatformDefaultSymbolSettingsField(RemoteDesktopPreferences remoteDesktopPreferences,
                                               Provider<SymbolSearchField> symbolSearchFieldProvider) {
        super("Default Symbol", symbolSearchFieldProvider, remoteDesktopPreferences,
                RemoteDesktopPreferences.Property.defaultSecurity,
                remoteDesktopPreferences::setDefaultSecurity);
    }

    @Override
    protected void update() {
        // Also runs from the base constructor, before this class's own initializers, so any field
        // added here would still be unset on that first call.
        final Security selectedDefault = preferences.getDefaultSecurity();
        symbolSearchField.setSelectedSecurity(selectedDefault);
        // Reset is disabled while the stored default already equals DEFAULT_PLATFORM_SECURITY.
        resetToSpyBtn.setDisable(selectedDefault.equals(RemoteDesktopPreferences.DEFAULT_PLATFORM_SECURITY));
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double x = helper.contentX;
        double y = helper.contentY;
        // Title
        y = helper.topToBottom(title, y);

        final double elementHeight = 30;
        final double maxSymbolSearchWidth = 120;
        // The search field is given 120 by 30; after a 10 gap, the reset button gets the remaining
        // width at the same height.
        x = helper.leftToRight(symbolSearchField, x, y, maxSymbolSearchWidth, elementHeight);
        x += 10;
        helper.leftToRight(resetToSpyBtn, x, y, helper.remainingWidthRight(x), elementHeight);
    }
}
