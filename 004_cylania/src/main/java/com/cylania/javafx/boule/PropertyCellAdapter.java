package com.cylania.javafx.boule;

import com.cylania.boule.BouleObject;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Table cell value factory that points one shared adapter at the row's boule and returns it. Every
 * call retargets the same adapter, so the returned value follows the most recent row.
 */
public class PropertyCellAdapter<S extends BouleObject, T> implements Callback<TableColumn.CellDataFeatures<S, T>, ObservableValue<T>> {
    private final ReadOnlyPropertyAdapter<S, T> propertyAdapter;

    public PropertyCellAdapter(ReadOnlyPropertyAdapter<S, T> propertyAdapter) {
        this.propertyAdapter = propertyAdapter;
    }

    @Override
    public ObservableValue<T> call(TableColumn.CellDataFeatures<S, T> param) {
        propertyAdapter.setTargetBoule(param.getValue());
        return propertyAdapter;
    }
}
