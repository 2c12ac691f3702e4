/*
 * Opens the conditional order entry popup when the complex-order UI asks for it and reports
 * success at once.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.util.RequestState;

import dagger.Reusable;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.trade.advanced.conditional.ConditionalOrderEntryController;
import tasty.ui.orderentry.complex.ConditionalOrderManagerUiCallbacks;

@Reusable
public class DesktopConditionalOrderManagerCallbacks implements ConditionalOrderManagerUiCallbacks {
    /**
     * A provider is kept so the controller is obtained only when the view is requested, asking the
     * provider again on every call.
     */
    private final Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider;

    @Inject
    public DesktopConditionalOrderManagerCallbacks(Provider<ConditionalOrderEntryController> conditionalOrderEntryControllerProvider) {
        this.conditionalOrderEntryControllerProvider = conditionalOrderEntryControllerProvider;
    }

    /**
     * Resolves the controller on demand, shows its popup and returns success without waiting on
     * it.
     */
    public RequestState showConditionalOrderView() {
        conditionalOrderEntryControllerProvider.get().showPopup();
        return RequestState.success();
    }

}
