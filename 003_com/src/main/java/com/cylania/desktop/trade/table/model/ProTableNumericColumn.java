/*
 * Base class for a numeric pro-table column tied to one option type. It holds an observable field
 * that selects which quote value the column shows. The column title is bound to the compact title
 * that ProTableManager looks up for that field, so setting a field immediately renames the column.
 * Cells default to ProTableQuoteCell backed by the shared QuoteService. Subclasses may replace the
 * cell factory and read the quoteService field.
 */
package com.cylania.desktop.trade.table.model;

import com.cylania.desktop.trade.table.control.ProTableQuoteCell;
import com.cylania.service.QuoteService;
import com.cylania.trade.model.OptionQuote;
import com.cylania.trade.model.OptionType;

import javafx.beans.binding.Bindings;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;

import com.cylania.javafx.control.SimpleTableColumn;
import tasty.ui.boule.UiBouleBaseField;
import tasty.ui.boule.UiViewNumericDirectionAdapter;
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableRowEntry;
import tasty.ui.util.TitleType;

public class ProTableNumericColumn extends SimpleTableColumn<ProTableRowEntry> {
  private final ObjectProperty<UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OptionQuote>> field =
      new SimpleObjectProperty<>(this, "field");
  private final OptionType optionType;

  /**
   * Protected so subclasses can reach the same quote service that the default cells use.
   */
  protected final QuoteService quoteService;

  public ProTableNumericColumn(final ProTableManager proTableManager,
                               final QuoteService quoteService,
                               final OptionType optionType) {
    this.quoteService = quoteService;
    setPrefWidth(75.0);

    this.optionType = optionType;
    getStyleClass().addAll("trade-table-column", "numeric-value", "trade-table-column-quote");

    // The binding depends only on the field property, so the title is recomputed when the field
    // changes and not on any other event.
    textProperty().bind(Bindings.createStringBinding(() ->
        proTableManager.getTitleLookup(getField()).getTitle(TitleType.COMPACT),
        field));

    // Default cells each get the shared quote service; ProTableQuoteColumn overrides this factory
    // after construction.
    setCellFactory(col -> new ProTableQuoteCell(quoteService));
  }

  public UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OptionQuote> getField() {
    return field.get();
  }

  public ObjectProperty<UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OptionQuote>> fieldProperty() {
    return field;
  }

  public void setField(UiBouleBaseField<? super UiViewNumericDirectionAdapter, ? super OptionQuote> field) {
    this.field.set(field);
  }

  public OptionType getOptionType() {
    return optionType;
  }
}
