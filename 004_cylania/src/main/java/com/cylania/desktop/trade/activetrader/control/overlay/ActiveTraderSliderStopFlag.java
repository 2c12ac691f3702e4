/*
 * Stop-order slider flag showing one label across the whole flag. The label's graphic is an icon
 * chosen from the stop trigger direction that OrderEntryUtil derives from the action, the stop
 * trigger price and the last price.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.orderEntry.model.StopTriggerDirection;
import com.cylania.orderEntry.util.OrderEntryUtil;
import com.cylania.trade.model.Action;

import javafx.scene.control.Label;

public class ActiveTraderSliderStopFlag extends ActiveTraderSliderFlag {
	private final Label label = NodeUtil.addStyleClass(new Label(), "active-trader-slider-stop-label");
	private final IconView iconView = new IconView();

	public ActiveTraderSliderStopFlag(ActiveTraderSliderView parent) {
		super(parent);

		// The icon is the label's graphic, so it lays out together with the label text and needs
		// no separate positioning.
		label.setGraphic(iconView);

		getChildren().add(label);
	}

	public void setIcon(final Action action, double stopTriggerPrice, double lastPrice) {
		final StopTriggerDirection stopTriggerDirection = OrderEntryUtil.getStopTriggerDirection(action, stopTriggerPrice, lastPrice);
		// UP and DOWN map to the matching chevron, INVALID maps to an exclamation sign, and any
		// other direction clears the icon.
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
		// The label takes the flag's full size, so the icon and text sit inside the flag shape.
		label.resizeRelocate(0, 0, getWidth(), getHeight());
	}

	public void setText(String value) {
		label.setText(value);
	}
}
