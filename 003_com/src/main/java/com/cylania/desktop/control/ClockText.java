/*
 * Shows the market clock as text, formatting MarketTimeManager's current time and updating
 * whenever that time property changes.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.manager.MarketTimeManager;

import java.time.format.DateTimeFormatter;

import javafx.beans.binding.Bindings;

import com.cylania.javafx.control.PlainText;

public class ClockText extends PlainText
{
    /**
     * Gives month/day/two-digit year, then 12-hour time with seconds, the AM/PM marker written
     * right after the seconds, and a zone name. The z field needs a time zone, so the formatted
     * value must carry one.
     */
    private static final DateTimeFormatter DATE_FORMATTER = DateTimeFormatter.ofPattern("M/d/yy h:mm:ssa z");

    private final MarketTimeManager marketTimeManager;

    public ClockText(MarketTimeManager marketTimeManager)
    {
        this.marketTimeManager = marketTimeManager;

        getStyleClass().add("clock-text");

        // The binding is recomputed each time currentProperty changes, so the text changes exactly
        // as often as the manager updates its time.
        textProperty().bind(Bindings.createStringBinding(() -> marketTimeManager.getCurrent()
                .format(DATE_FORMATTER), marketTimeManager.currentProperty()));
    }

    public MarketTimeManager getMarketTimeManager()
    {
        return marketTimeManager;
    }
}
