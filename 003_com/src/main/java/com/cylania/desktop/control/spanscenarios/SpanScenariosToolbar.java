/*
 * Toolbar region holding the table's own pagination control and placing it from the right edge
 * inside its insets.
 */
package com.cylania.desktop.control.spanscenarios;

import javafx.scene.layout.Region;

import javax.inject.Inject;

import com.cylania.javafx.control.SimplePagination;
import com.cylania.javafx.util.InsetsHelper;

public class SpanScenariosToolbar extends Region {

    public static final String CSS_CLASS = "span-scenarios-toolbar";

    private final SimplePagination pagination;

    @Inject
    public SpanScenariosToolbar(SpanScenariosTable table) {
        pagination = table.getSimplePagination();
        getChildren().setAll(pagination);
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // A hidden pagination control is left unpositioned.
        if (pagination.isVisible()) {
            helper.rightToLeft(pagination, helper.getRightToLeftStart());
        }
    }
}
