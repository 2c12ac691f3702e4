// Stand-in for the dxChart library: the label that follows the mouse while an order is started on a chart: type, side and price.
package com.devexperts.dxchartpro.trading.swing.chart.mouse;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.subgraph.PriceFormatter;

import javax.swing.JLabel;

public class CursorDrawingLabel extends JLabel {
    private PriceFormatter priceFormatter = Double::toString;
    private ChartOrderType type;
    private OrderSide side;
    private double price = Double.NaN;

    public void setPriceFormatter(PriceFormatter priceFormatter) {
        this.priceFormatter = priceFormatter;
        refresh();
    }

    public void setType(ChartOrderType type) {
        this.type = type;
        refresh();
    }

    public OrderSide getSide() {
        return side;
    }

    public void setSide(OrderSide side) {
        this.side = side;
        refresh();
    }

    public void setPrice(double price) {
        this.price = price;
        refresh();
    }

    private void refresh() {
        setText((null == side ? "" : side + " ") + (null == type ? "" : type + " ")
                + (null == priceFormatter ? "" : priceFormatter.format(price)));
    }
}
