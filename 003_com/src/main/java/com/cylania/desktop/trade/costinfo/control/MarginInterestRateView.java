/*
 * Builds a fixed 30 px row with a "Margin Interest Rate" label on the left and an external "View
 * rates" link with an expand icon on the right. An info icon next to the label carries an
 * explanatory tooltip. Both builders are static because they run as arguments to the super(...)
 * call, before the instance exists.
 */
package com.cylania.desktop.trade.costinfo.control;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.control.ExternalLink;
import com.cylania.desktop.util.DesktopDisclaimerUtil;

import javafx.scene.control.Tooltip;

import tasty.desktop.control.util.TooltipUtil;
import tasty.icon.TastyworksIcon;
import tasty.javafx.control.NodeLeftNodeRightLabel;
import com.cylania.desktop.control.TextLeftGraphicRightLabel;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;

public class MarginInterestRateView extends NodeLeftNodeRightLabel {
	
	private static final String CSS_CLASS = "cost-info-breakdown-dropdown";
	
	/**
	 * The explicit line breaks keep the tooltip narrow.
	 */
	private static final String TOOLTIP_TEXT = "You are charged margin interest based \non how much you borrow to open and \nmaintain your trades.";
	
	public MarginInterestRateView() {
		super(new TextLeftGraphicRightLabel("Margin Interest Rate", setupTooltip()), createRatesLink());
		NodeUtil.addStyleClass(left, CSS_CLASS, "cost-info-breakdown-header");
		NodeUtil.addStyleClass(right, "cost-info-body-hyperlink");
		LayoutUtil.setFixedHeight(this, 30.0);
		
	}
	
	private static ExternalLink createRatesLink() {
		// The link receives the application's JavaFX HostServices, the service for opening
		// documents outside the app.
		ExternalLink ratesLink = new ExternalLink(DesktopApp.CONFIG.getHostServices());
		ratesLink.setHref("https://trading.example/commissions-and-fees/");
		IconView expand = NodeUtil.addStyleClass(new IconView(TastyworksIcon.EXPAND), "cost-info-body-hyperlink");
		return DesktopDisclaimerUtil.linkWithTextAndGraphic(ratesLink, "View rates", expand);
	}
	
	private static IconButton setupTooltip() {
		IconButton info = IconButton.with(TastyworksIcon.INFO);
		Tooltip interestRateDescription = TooltipUtil.createTooltip();
		Tooltip.install(info, interestRateDescription);
		// Setting the text after install still shows, because the installed tooltip is this same
		// object.
		interestRateDescription.setText(TOOLTIP_TEXT);
		return info;
	}
	
	@Override
	protected void layoutChildren() {
		super.layoutChildren();
		// Nudges the link 10 px left, a smaller offset than the 30 px of CostInfoView, since this
		// row has no collapse toggle to make room for.
		right.setLayoutX(right.getLayoutX() - 10);
	}
	
}
