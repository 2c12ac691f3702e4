/*
 * An opaque Swing label on the theme's app background with 3-pixel side padding, whose text is
 * built on each getText call from the order type and price stored by the setters.
 */
package com.cylania.dxchart.swing;

import com.devexperts.dxchartpro.api.trading.dataModel.ChartOrderType;
import com.devexperts.dxchartpro.api.trading.dataModel.OrderSide;
import com.devexperts.dxchartpro.subgraph.PriceFormatter;
import com.devexperts.dxchartpro.theme.ThemeLoader;
import com.devexperts.dxchartpro.trading.swing.chart.mouse.CursorDrawingLabel;

import javax.swing.BorderFactory;

public class TwCursorDrawingLabel extends CursorDrawingLabel {

    private PriceFormatter formatter;
    private ChartOrderType type;
    /**
     * The side is only stored and returned; it has no effect on the text.
     */
    private OrderSide side;
    private double price;

    public TwCursorDrawingLabel() {
        setOpaque(true);
        setBackground(ThemeLoader.getCurrentTheme().getAppBackgroundColor().toColor());
        setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
    }

    public void setPriceFormatter(PriceFormatter formatter) {
        this.formatter = formatter;
    }

    public void setType(ChartOrderType type) {
        this.type = type;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    @Override
    public String getText() {
        StringBuilder sb = new StringBuilder();
        if(null != type) {
            switch (type) {
                case STOP:
                    sb.append("STP ");
                    break;
                case STOP_LIMIT:
                    sb.append("STP LMT ");
                    break;
                default:
                    sb.append("LMT ");
                    break;
            }
        }
        if(null != formatter) {
            sb.append(formatter.format(price));
        }
        return sb.toString();
    }

    public OrderSide getSide() {
        return side;
    }

    public void setSide(OrderSide side) {
        this.side = side;
    }
}
