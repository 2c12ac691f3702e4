/*
 * A read-only date picker that shows dates in the locale's short format. Its skin drops the arrow
 * button and opens the popup when the displayed value is clicked instead.
 */
package com.cylania.desktop.trade.activetrader.control;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.DatePicker;
import javafx.scene.control.skin.DatePickerSkin;
import javafx.scene.input.MouseEvent;
import javafx.util.converter.LocalDateStringConverter;

import com.cylania.javafx.util.NodeUtil;

public class ActiveTraderDatePicker extends DatePicker
{
    public ActiveTraderDatePicker(final LocalDate localDate)
    {
        super(localDate);
        setEditable(false);
        getStyleClass().add("active-trader-config-view-date-picker");
        setConverter(new LocalDateStringConverter(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT), null));
    }

    @Override
    protected javafx.scene.control.Skin<?> createDefaultSkin()
    {
        return new Skin(this);
    }

    static class Skin extends DatePickerSkin
    {

        public Skin(DatePicker control)
        {
            super(control);
            final ObservableList<Node> children = getChildren();
            // The editor is disabled and the arrow is removed below, so releasing the mouse on the
            // display node is what opens the calendar here.
            getDisplayNode().addEventHandler(MouseEvent.MOUSE_RELEASED, __ -> this.show());
            // The arrow is looked up by id among the skin's children. If no child has that id,
            // nothing is removed.
            NodeUtil.findByIdOpt(children, "arrow-button")
                    .ifPresent(children::remove);
        }
    }
}
