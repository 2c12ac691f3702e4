/*
 * A namespace of six order entry settings: two view toggles, a range overlay mode stored as a
 * string through RANGE_OVERLAY_TYPE, a confirmation pause and two sending behaviors. Each setting
 * has an accessor that returns its field and a getter that returns its current value. Only the
 * view toggles and the overlay mode have setters here, so the other settings change through their
 * fields. The fields register with this namespace in declaration order, since they are initialized
 * after the super call.
 */
package com.cylania.preference.ui;

import com.cylania.boule.Key;
import com.cylania.orderEntry.model.PriceRangeOverlayMode;
import com.cylania.preference.PreferenceNamespacePlugin;
import com.cylania.preference.model.BooleanField;
import com.cylania.preference.model.EnumField;
import com.cylania.preference.model.IntegerField;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.util.BiMap;

/**
 * What the order entry screens show and how sending behaves.
 */
public class OrderEntryViewPreferences extends NamespacePreferences {

    /**
     * The stored strings are NONE as "none", DAILY_LOW_HIGH as "dailyLowHigh" and
     * EXPECTED_MOVE_EARNINGS as "expectedMoveEarnings".
     */
    public static final BiMap<PriceRangeOverlayMode, String> RANGE_OVERLAY_TYPE = BiMap.enums(PriceRangeOverlayMode.class)
            .map(PriceRangeOverlayMode.NONE, "none")
            .map(PriceRangeOverlayMode.DAILY_LOW_HIGH, "dailyLowHigh")
            .map(PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS, "expectedMoveEarnings")
            .done();

    /**
     * Constant names are the stored field names, which parseFrom looks up through name(), so
     * renaming one leaves values stored under the old name unread.
     */
    public enum Property implements Key {
        showPositionView,
        showWorkingView,
        rangeOverlayType,
        confirmationPauseLength,
        duplicateTradeAfterSuccessfulPlacement,
        useDefaultQuantityToClose,
    }

    public OrderEntryViewPreferences(PreferenceUpdateState updateState, PreferenceNamespacePlugin plugin) {
        super(updateState, plugin);
    }

    private final BooleanField showPositionView = new BooleanField(this, Property.showPositionView, true);
    private final BooleanField showWorkingView = new BooleanField(this, Property.showWorkingView, true);
    /**
     * The default EXPECTED_MOVE_EARNINGS holds until a stored value or the setter replaces it.
     */
    private final EnumField<PriceRangeOverlayMode> rangeOverlayType =
            new EnumField<>(this, Property.rangeOverlayType, PriceRangeOverlayMode.EXPECTED_MOVE_EARNINGS, RANGE_OVERLAY_TYPE);
    /**
     * Milliseconds before the send button is enabled on confirmation.
     */
    private final IntegerField confirmationPauseLength = new IntegerField(this, Property.confirmationPauseLength, 500);
    private final BooleanField duplicateTradeAfterSuccessfulPlacement =
            new BooleanField(this, Property.duplicateTradeAfterSuccessfulPlacement, false);
    private final BooleanField useDefaultQuantityToClose = new BooleanField(this, Property.useDefaultQuantityToClose, false);

    public BooleanField showPositionViewProperty() {
        return showPositionView;
    }

    public boolean getShowPositionView() {
        return showPositionView.getValue();
    }

    public void setShowPositionView(Boolean flag) {
        // A null flag goes to setValue, which resets a value judged absent to the default true.
        showPositionView.setValue(flag);
    }

    public BooleanField showWorkingViewProperty() {
        return showWorkingView;
    }

    public boolean getShowWorkingView() {
        return showWorkingView.getValue();
    }

    public void setShowWorkingView(Boolean flag) {
        // The same reset rule applies as for the position view: null means true.
        showWorkingView.setValue(flag);
    }

    public EnumField<PriceRangeOverlayMode> rangeOverlayTypeProperty() {
        return rangeOverlayType;
    }

    public PriceRangeOverlayMode getRangeOverlayType() {
        return rangeOverlayType.getValue();
    }

    public void setRangeOverlayType(PriceRangeOverlayMode value) {
        // Setting the current mode returns at BaseField's identity check, so no event fires.
        rangeOverlayType.setValue(value);
    }

    /**
     * Returns the pause field; since there is no setter, writes go through this field.
     */
    public IntegerField confrmationPauseLengthProperty() {
        return confirmationPauseLength;
    }

    public int getConfirmationPauseLength() {
        // Example: the default 500 gives a half-second wait.
        return confirmationPauseLength.getValue();
    }

    public BooleanField duplicateTradeAfterSuccessfulPlacementProperty() {
        return duplicateTradeAfterSuccessfulPlacement;
    }

    public boolean getDuplicateTradeAfterSuccessfulPlacement() {
        return duplicateTradeAfterSuccessfulPlacement.getValue();
    }

    public BooleanField useDefaultQuantityToCloseProperty() {
        return useDefaultQuantityToClose;
    }

    public boolean useDefaultQuantityToClose() {
        return useDefaultQuantityToClose.getValue();
    }
}
