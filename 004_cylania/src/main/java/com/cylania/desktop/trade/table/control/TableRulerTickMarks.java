/*
 * Strike-column ruler tick marks with their own CSS style class. Each tick is a horizontal path
 * segment of tickWidth ending at the right edge, so all ticks line up on the right.
 */
package com.cylania.desktop.trade.table.control;

import com.cylania.desktop.trade.control.RulerTickMarks;

import javafx.scene.canvas.GraphicsContext;

class TableRulerTickMarks extends RulerTickMarks {
    
    public TableRulerTickMarks() {
        super(30);
        getStyleClass().add("trade-table-column-strike-price-ruler-tick-marks");
    }

    @Override
    protected void drawTickMark(GraphicsContext ctx, 
            double y, double tickWidth, double width) {
        double x = width - tickWidth;
        ctx.moveTo(x, y);
        ctx.lineTo(width, y);
    }

}
