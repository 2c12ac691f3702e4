package com.cylania.javafx.control;

import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;

/**
 * A {@link SimpleTableCell} subclass for use within the {@link SimpleTableView} header
 * row, showing the text of its {@link SimpleTableColumn}.
 */
public class SimpleTableHeaderCell<S> extends SimpleTableCell<S> {

    public static final String CSS_CLASS = "simple-table-header-cell";

    public SimpleTableHeaderCell() {
        getStyleClass().add(CSS_CLASS);

        // Rebinds the header text each time the column changes; unbinding first is required, since
        // binding an already-bound property to a new source would leave the old one ignored or
        // throw.
        tableColumn.addListener((ChangeListener<SimpleTableColumn>) (observable, oldValue, newValue) -> {
            textProperty().unbind();
            if(null != newValue) {
                textProperty().bind((ObservableValue<String>) newValue.textProperty());
            }
        });
    }


    @Override
    public ObservableList<String> getColumnStyleClass(SimpleTableColumn column) {
        return column.getHeaderStyleClass();
    }
}
