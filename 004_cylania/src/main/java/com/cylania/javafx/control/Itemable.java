/*
 * Types exposing an item property get default getItem and setItem that read and write it.
 */
package com.cylania.javafx.control;

import javafx.beans.property.ObjectProperty;

public interface Itemable<T> {

    ObjectProperty<T> itemProperty();

    default T getItem() {
        return itemProperty().get();
    }

    default void setItem(T item) {
        itemProperty().set(item);
    }
}
