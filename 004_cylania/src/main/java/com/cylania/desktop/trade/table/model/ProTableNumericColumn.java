/*
 * A table column that shows one quote field for an option type, with the localized name of the
 * chosen field as its header text. The header is bound to the field property, so calling setField
 * updates the title. Cells default to ProTableQuoteCell, which subclasses may replace.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.boule.BouleField;
import com.cylania.desktop.trade.table.control.ProTableQuoteCell;
import com.cylania.desktop.util.ResourceBundleUtil;
import com.cylania.javafx.control.SimpleTableColumn;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionType;

import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

public class ProTableNumericColumn extends SimpleTableColumn<ProTableRowEntry, ProTableRowEntry> {

    private static final ResourceBundle COLUMN_NAMES = ResourceBundleUtil.getBundle("com/cylania/desktop/trade/table/columnNames");

    public static String getColumnName(BouleField field) {
        if (null == field) {
            // No field means no header title.
            return null;
        }
        // The bundle key is the name of the field's key, and a missing key makes getString throw
        // MissingResourceException.
        return COLUMN_NAMES.getString(field.getKey().name());
    }

    private final ObjectProperty<BouleField> field = new SimpleObjectProperty<>(this, "field");
    private final OptionType optionType;
    protected final QuoteService quoteService;

    public ProTableNumericColumn(OptionType optionType, QuoteService quoteService) {
        this.quoteService = quoteService;
        setPrefWidth(75.0);
        this.optionType = optionType;
        getStyleClass().addAll("trade-table-column", "numeric-value", "trade-table-column-quote");
        textProperty().bind(Bindings.createStringBinding(this::getHeaderTitle, field));
        setCellFactory(col -> new ProTableQuoteCell(quoteService));
    }

    public String getHeaderTitle() {
        return getColumnName(getField());
    }

    public BouleField getField() {
        return field.get();
    }

    public ObjectProperty<BouleField> fieldProperty() {
        return field;
    }

    public void setField(BouleField field) {
        this.field.set(field);
    }

    public OptionType getOptionType() {
        return optionType;
    }
}
