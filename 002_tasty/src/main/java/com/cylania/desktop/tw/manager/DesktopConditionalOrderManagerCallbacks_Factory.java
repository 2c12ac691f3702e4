/*
 * Supplies DesktopConditionalOrderManagerCallbacks to the Dagger injector. Unlike the
 * complex-order factory, it hands the provider itself to the constructor instead of a resolved
 * controller, because the constructor takes a Provider.
 */
package com.cylania.desktop.tw.manager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;

@ScopeMetadata("dagger.Reusable")
@QualifierMetadata
@DaggerGenerated
public final class DesktopConditionalOrderManagerCallbacks_Factory implements Factory<DesktopConditionalOrderManagerCallbacks> {
    private final Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

    public DesktopConditionalOrderManagerCallbacks_Factory(
            Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
        this.conditionalOrderEntryControllerProvider = conditionalOrderEntryControllerProvider;
    }

    @Override
    public DesktopConditionalOrderManagerCallbacks get() {
        // The provider is passed on unresolved, so no controller is created while building the
        // callbacks.
        return newInstance(conditionalOrderEntryControllerProvider);
    }

    /**
     * Only wraps the provider; nothing is resolved here.
     */
    public static DesktopConditionalOrderManagerCallbacks_Factory create(
            Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
        return new DesktopConditionalOrderManagerCallbacks_Factory(conditionalOrderEntryControllerProvider);
    }

    /**
     * Takes the provider itself, matching the constructor's parameter type.
     */
    public static DesktopConditionalOrderManagerCallbacks newInstance(
            Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
        return new DesktopConditionalOrderManagerCallbacks(conditionalOrderEntryControllerProvider);
    }
}
