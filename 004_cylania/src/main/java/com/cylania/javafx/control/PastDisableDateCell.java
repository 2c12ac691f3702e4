/*
 * Disables each day cell of a date picker that is empty or shows a day earlier than the current
 * date.
 */
package com.cylania.javafx.control;

import java.time.LocalDate;

import javafx.scene.control.DateCell;

/**
 * Date picker day cell that cannot be picked for a day before today.
 */
public class PastDisableDateCell extends DateCell {

    @Override
    public void updateItem(LocalDate item, boolean empty) {
        super.updateItem(item, empty);
        // Today stays enabled, since isBefore is false for an equal date.
        setDisable(empty || null == item || item.isBefore(LocalDate.now()));
    }
}
