package com.cylania.javafx.boule;

import com.cylania.boule.BouleObject;

import javafx.beans.property.ReadOnlyObjectWrapper;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * A wrapper for a {@link ReadOnlyPropertyAdapter} that sets the target boule to the cell's row value.
 */
public class PropertyCellAdapter<S extends BouleObject, T> implements Callback<TableColumn.CellDataFeatures<S, T>, ObservableValue<T>> {

    /**
     * One adapter instance is shared by all cells. Each call points it at a new row and returns
     * that row's current value in a value of its own, so each row keeps its own value.
     */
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
