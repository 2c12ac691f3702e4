package com.cylania.javafx.boule;

import com.cylania.boule.BouleObject;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Table cell value factory that points one shared adapter at the row's boule and returns a separate
 * value holding that row's current value, so each row keeps its own value.
 */
public class PropertyCellAdapter<S extends BouleObject, T> implements Callback<TableColumn.CellDataFeatures<S, T>, ObservableValue<T>> {
    private final ReadOnlyPropertyAdapter<S, T> propertyAdapter;

    public PropertyCellAdapter(ReadOnlyPropertyAdapter<S, T> propertyAdapter) {
        this.propertyAdapter = propertyAdapter;
    }

    @Override
    public ObservableValue<T> call(TableColumn.CellDataFeatures<S, T> param) {
        propertyAdapter.setTargetBoule(param.getValue());
        return new ReadOnlyObjectWrapper<T>(propertyAdapter.getValue()).getReadOnlyProperty();
    }
}
