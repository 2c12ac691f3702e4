/*
 * Opens a conditional-order popup on demand while tracking whether it is on screen. `showPopup`
 * returns early while `isPopupOpen` is true and otherwise asks the provider for a popup and shows
 * it. The flag is written only through the package-private `setPopupOpen`, which
 * `ConditionalOrderEntryPopup` calls from its shown and hidden handlers.
 */
package tasty.desktop.trade.conditional;

import dagger.Reusable;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;

import javax.inject.Inject;
import javax.inject.Provider;

@Reusable
public class ConditionalOrderEntryController {

    /**
     * Asked for a popup on every `showPopup` that gets past the open check;
     * `ConditionalOrderEntryPopup_Factory.get` builds a new popup per call.
     */
    private final Provider<ConditionalOrderEntryPopup> conditionalOrderEntryPopupLazy;

    /**
     * Read-only outside the class through `isPopupOpenProperty`, so only same-package code can
     * change it.
     */
    private final ReadOnlyBooleanWrapper isPopupOpen = new ReadOnlyBooleanWrapper(this, "isPopupOpen", false);

    @Inject
    public ConditionalOrderEntryController(Provider<ConditionalOrderEntryPopup> conditionalOrderEntryPopupLazy) {
        this.conditionalOrderEntryPopupLazy = conditionalOrderEntryPopupLazy;
    }

    public void showPopup() {
        // Blocks a second window while one is showing; the flag flips to true only once the
        // popup's shown handler runs.
        if (isPopupOpen()) {
            return;
        }
        conditionalOrderEntryPopupLazy.get().show();
    }

    public void startFromOrderEntry() {
        showPopup();
    }

    public boolean isPopupOpen() {
        return isPopupOpen.get();
    }

    public ReadOnlyBooleanProperty isPopupOpenProperty() {
        return isPopupOpen.getReadOnlyProperty();
    }

    /**
     * Package-private so only the popup's shown and hidden handlers drive the flag.
     */
    void setPopupOpen(boolean isPopupOpen) {
        this.isPopupOpen.set(isPopupOpen);
    }
}
