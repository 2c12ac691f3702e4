/*
 * Draws the flag for stop sliders as one label filling the flag, with an icon that shows which way
 * the stop triggers. It inherits its drag behavior from the base flag.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.orderEntry.model.StopTriggerDirection;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Action;

import javafx.scene.control.Label;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;

public class ActiveTraderSliderStopFlag extends ActiveTraderSliderFlag {
    private final Label label;
    private final IconView iconView;

    public ActiveTraderSliderStopFlag(ActiveTraderSliderView parent) {
        super(parent);

        label = NodeUtil.addStyleClass(new Label(), "active-trader-slider-stop-label");
        iconView = new IconView();
        label.setGraphic(iconView);

        getChildren().add(label);
    }

    /**
     * OrderEntryUtil works out the direction from the action, the stop trigger price and the last
     * price. UP and DOWN show chevrons, INVALID shows an exclamation sign, and any other value
     * removes the icon.
     */
    public void setIcon(Action action, double stopTriggerPrice, double lastPrice) {
        StopTriggerDirection stopTriggerDirection = OrderEntryUtil.getStopTriggerDirection(action, stopTriggerPrice, lastPrice);

        switch (stopTriggerDirection) {
            case UP:
                iconView.setIcon(GlyphHalflingIcon.CHEVRON_UP);
                break;
            case DOWN:
                iconView.setIcon(GlyphHalflingIcon.CHEVRON_DOWN);
                break;
            case INVALID:
                iconView.setIcon(GlyphIcon.EXCLAMATION_SIGN);
                break;
            default:
                iconView.setIcon(null);
                break;
        }
    }

    @Override
    protected void layoutChildren() {
        // The label takes the whole flag area, so the flag's size sets the label's size.
        label.resizeRelocate(0, 0, getWidth(), getHeight());
    }

    public void setText(String value) {
        label.setText(value);
    }
}
