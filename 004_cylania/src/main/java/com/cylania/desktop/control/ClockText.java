/*
 * Shows the market time as text that updates itself. The text property is bound to a binding that
 * re-formats MarketTimeManager's current value whenever its currentProperty changes.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.manager.MarketTimeManager;
import com.cylania.javafx.control.PlainText;

import java.time.format.DateTimeFormatter;

import javafx.beans.binding.Bindings;

public class ClockText extends PlainText {
    //region Instance Member Fields
    private final MarketTimeManager marketTimeManager;
    //endregion

    //region Constants
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("M/d/yy h:mm:ssa z");
    //endregion

    //region Constructors
    public ClockText(MarketTimeManager marketTimeManager) {
        this.marketTimeManager = marketTimeManager;
        getStyleClass().add("clock-text");

        // The pattern's trailing z needs a zone, so getCurrent must return a value that carries
        // one, or the format call throws.
        textProperty().bind(Bindings.createStringBinding(() -> marketTimeManager.getCurrent().format(DATE_FORMATTER), marketTimeManager.currentProperty()));
    }
    //endregion
}
