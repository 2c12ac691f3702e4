// A table column's value factory over one boule property, asked for the values of several rows.
package com.cylania.javafx.boule;

import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

class PropertyCellAdapterTest {

    static class Row extends BouleObject {
        enum Property implements Key { name }

        final String name;

        Row(String name) {
            this.name = name;
        }
    }

    @Test
    void eachCellKeepsItsOwnRowsValue() {
        PropertyCellAdapter<Row, String> factory = new PropertyCellAdapter<>(
                new ReadOnlyPropertyAdapter<Row, String>(null, Row.Property.name, row -> row.name));
        ObservableValue<String> first = factory.call(new TableColumn.CellDataFeatures<>(null, null, new Row("first")));
        factory.call(new TableColumn.CellDataFeatures<>(null, null, new Row("second")));
        assertEquals("first", first.getValue());
    }
}
