/*
 * A right-aligned pair of chevron buttons that step the implied volatility of an option expiration
 * group up or down. Each button calls the matching increment or decrement method on the current
 * expiration header row entry. Nothing happens while no entry is set. The entry is read only at
 * click time, so replacing it needs no listener.
 */
package com.cylania.desktop.control.portfolioanalysis;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.layout.HBox;

import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.portfolioanalysis.OptionExpirationHeaderRowEntry;

public class OptionExpirationImpliedVolatilityCell extends HBox {
    // region Regular Instance Variables

    private final ObjectProperty<OptionExpirationHeaderRowEntry> expirationEntry = new SimpleObjectProperty<>(this, "expirationEntry");

    private final IconButton upButton;
    private final IconButton downButton;

    // endregion

    // region Constructor

    public OptionExpirationImpliedVolatilityCell() {
        // Both buttons share one stepper style class and differ only in icon, tooltip and handler.
        upButton = NodeUtil.build(IconButton.with(GlyphHalflingIcon.CHEVRON_UP, event -> handleUp(event)), btn -> {
            btn.getStyleClass().add("compact-numeric-stepper-input-field-button");
            btn.setTooltip(TooltipUtil.createTooltip("Increment IVs in expiration group"));
        });
        downButton = NodeUtil.build(IconButton.with(GlyphHalflingIcon.CHEVRON_DOWN, event -> handleDown(event)), btn -> {
            btn.getStyleClass().add("compact-numeric-stepper-input-field-button");
            btn.setTooltip(TooltipUtil.createTooltip("Decrement IVs in expiration group"));
        });
        getChildren().setAll(upButton, downButton);

        setAlignment(Pos.CENTER_RIGHT);
    }

    // endregion

    // region Private Methods

    private void handleUp(ActionEvent actionEvent) {
        // Consumed so the action event is not handled further.
        actionEvent.consume();
        OptionExpirationHeaderRowEntry expirationEntry = getExpirationEntry();
        // A click before an entry is set is ignored; the size of each step is left to the entry.
        if (null != expirationEntry) {
            expirationEntry.incrementImpliedVolatilityPercent();
        }
    }

    private void handleDown(ActionEvent actionEvent) {
        // Mirrors handleUp, with the same null guard, but decrements.
        actionEvent.consume();
        OptionExpirationHeaderRowEntry expirationEntry = getExpirationEntry();
        if (null != expirationEntry) {
            expirationEntry.decrementImpliedVolatilityPercent();
        }
    }

    // endregion

    // region Property Methods

    public OptionExpirationHeaderRowEntry getExpirationEntry() {
        return expirationEntry.get();
    }

    public ObjectProperty<OptionExpirationHeaderRowEntry> expirationEntryProperty() {
        return expirationEntry;
    }

    public void setExpirationEntry(OptionExpirationHeaderRowEntry expirationEntry) {
        this.expirationEntry.set(expirationEntry);
    }

    // endregion
}
