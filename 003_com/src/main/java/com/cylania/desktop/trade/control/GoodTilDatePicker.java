/*
 * Date picker that edits an order entry's good-til-canceled date in both directions. Entry changes
 * flow in through an observer on goodTilCanceledAt that sets the picker value. Picker values flow
 * out through handleGtdChanged, which writes the date only when the day differs, and that check
 * stops the round trip from looping. Typed text is filtered by ALLOWED and committed on focus loss
 * or Enter. Empty, unparsable or past dates revert the editor to the entry's current date.
 */
package com.cylania.desktop.trade.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.util.TextFieldUtil;
import com.cylania.trade.model.OrderEntry;
import com.cylania.util.DateUtil;

import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.Date;
import java.util.regex.Pattern;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.DatePicker;
import javafx.scene.control.TextFormatter;

import tasty.common.util.LocalDateUtil;
import tasty.desktop.javafx.NoOpStringConverter;
import com.cylania.javafx.control.PastDisableDateCell;

public class GoodTilDatePicker extends DatePicker
{
    /**
     * Accepts at most two, two and four digits separated by optional slashes. Partly typed text
     * passes, while nine digits in a row, for example, are rejected.
     */
    public static final Pattern ALLOWED = Pattern.compile("^\\d{0,2}/?\\d{0,2}/?\\d{0,4}$");

    private final ObjectProperty<OrderEntry> orderEntry =
        new SimpleObjectProperty<>(this, "orderEntry");
    private final Observer<ChangeEvent> gtcObserver = event -> handleGtcChanged(event);
    /**
     * The entry receives only the weak wrapper, while this field keeps gtcObserver reachable for
     * as long as the picker exists.
     */
    private final WeakObserver<ChangeEvent> gtcWeakObserver = new WeakObserver<>(gtcObserver);

    public GoodTilDatePicker()
    {
        setDayCellFactory(datePicker -> new PastDisableDateCell());

        orderEntry.addListener((observable, oldValue, newValue) ->
        {
            if (null != oldValue)
            {
                // Moves the observer from the previous entry to the new one so only the current
                // entry drives the picker.
                oldValue.removeObserver(OrderEntry.Property.goodTilCanceledAt, gtcWeakObserver);
            }

            if (null != newValue)
            {
                newValue.addObserver(OrderEntry.Property.goodTilCanceledAt, gtcWeakObserver);

                final Date goodTilCanceledAt = newValue.getGoodTilCanceledAt();

                // An entry with no date is given today's date before syncing, so the picker starts
                // with a value.
                if (null == goodTilCanceledAt)
                {
                    newValue.setGoodTilCanceledAt(LocalDateUtil.convertToDate(LocalDate.now()));
                }

                handleGtcChanged(null);
            }
        });

        this.valueProperty().addListener((observable, oldValue, newValue) ->
            handleGtdChanged(newValue));

        this.focusedProperty().addListener((observable, oldValue, newValue) ->
        {
            if (!newValue)
            {
                handleTextInput();
            }
        });

        getEditor().setTextFormatter(new TextFormatter<>(NoOpStringConverter.INSTANCE, null,
            change -> TextFieldUtil.isRegexMatch(ALLOWED, change)));

        setOnKeyPressed(event ->
        {
            switch (event.getCode())
            {
                case ENTER:
                    handleTextInput();
                    event.consume();
                    break;
            }
        });
    }

    private void handleTextInput()
    {
        try
        {
            final String text = getEditor().getText();

            // Empty text leaves the date unchanged by restoring the entry's date into the editor.
            if (text.isEmpty())
            {
                setGtdToPreviousDate();
                return;
            }

            final LocalDate date = getConverter().fromString(text);

            if (!DateUtil.isSameDay(LocalDateUtil.convertToDate(date),
                getOrderEntry().getGoodTilCanceledAt()))
            {
                // Days before today are refused and reverted; today and later days are written to
                // the entry.
                if (date.isBefore(LocalDate.now()))
                {
                    setGtdToPreviousDate();
                }
                else
                {
                    handleGtdChanged(date);
                }
            }
        }
        catch (DateTimeParseException e)
        {
            // Text the converter cannot parse is reverted the same way.
            setGtdToPreviousDate();
        }
    }

    private void setGtdToPreviousDate()
    {
        final LocalDate previousDate = LocalDateUtil.convertToLocalDate(
            getOrderEntry().getGoodTilCanceledAt());

        getEditor().setText(getConverter().toString(previousDate));
        // Also passes the restored date through handleGtdChanged, which writes nothing because the
        // day already matches.
        handleGtdChanged(previousDate);
    }

    private void handleGtdChanged(LocalDate localDate)
    {
        final OrderEntry orderEntry = getOrderEntry();

        if (null != orderEntry && null != localDate)
        {
            final Date goodTilCanceledAt = LocalDateUtil.convertToDate(localDate);

            // Same-day check: when handleGtcChanged sets the value from the entry, the value
            // listener calls back here. The unchanged day then stops a write back to the entry.
            if (!DateUtil.isSameDay(goodTilCanceledAt, orderEntry.getGoodTilCanceledAt()))
            {
                orderEntry.setGoodTilCanceledAt(goodTilCanceledAt);
            }
        }
    }

    private void handleGtcChanged(ChangeEvent event)
    {
        final OrderEntry orderEntry = getOrderEntry();

        if (null == orderEntry)
        {
            setValue(null);
        }
        else
        {
            setDate(orderEntry.getGoodTilCanceledAt());
        }
    }

    public OrderEntry getOrderEntry()
    {
        return orderEntry.get();
    }

    public ObjectProperty<OrderEntry> orderEntryProperty()
    {
        return orderEntry;
    }

    public void setOrderEntry(OrderEntry orderEntry)
    {
        this.orderEntry.set(orderEntry);
    }

    public void setDate(Date date)
    {
        setValue(null == date ? null : LocalDateUtil.convertToLocalDate(date));
    }
}
