/*
 * Builds SymbolFilterToggleText for Dagger by asking its provider for a SelectedSecurityController
 * on each get() call, so each call returns a new instance.
 */
package com.cylania.desktop.orderhistory.control;

import com.cylania.desktop.manager.SelectedSecurityController;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SymbolFilterToggleText_Factory implements Factory<SymbolFilterToggleText> {
    private final Provider<SelectedSecurityController> selectedSecurityControllerProvider;

    public SymbolFilterToggleText_Factory(Provider<SelectedSecurityController> selectedSecurityControllerProvider) {

        this.selectedSecurityControllerProvider = selectedSecurityControllerProvider;
    }

    @Override
    public SymbolFilterToggleText get() {
        // The provider is resolved when get() is called, not when the factory is created.
        return newInstance(selectedSecurityControllerProvider.get());
    }

    public static SymbolFilterToggleText_Factory create(Provider<SelectedSecurityController> selectedSecurityControllerProvider) {
        return new SymbolFilterToggleText_Factory(selectedSecurityControllerProvider);
    }

    /**
     * Lets callers that already hold a controller build the view directly, without a provider.
     */
    public static SymbolFilterToggleText newInstance(SelectedSecurityController selectedSecurityController) {
        return new SymbolFilterToggleText(selectedSecurityController);
    }
}
