/*
 * Default skin for OptionTradingView: it attaches a TradePanelBehavior for the control and fixes
 * the minimum size at 60 by 30 pixels whatever insets are passed in, while other sizing falls back
 * to BehaviorSkinBase.
 */
package com.cylania.desktop.trade;

import com.sun.javafx.scene.control.skin.BehaviorSkinBase;

public class OptionTradingPanelSkin extends BehaviorSkinBase<OptionTradingView, TradePanelBehavior> {
    protected OptionTradingPanelSkin(OptionTradingView control) {
        super(control, new TradePanelBehavior(control));
    }

    @Override
    protected double computeMinWidth(double height, double topInset, double rightInset, double bottomInset,
                                     double leftInset) {
        return 60;
    }

    @Override
    protected double computeMinHeight(double width, double topInset, double rightInset, double bottomInset,
                                      double leftInset) {
        return 30;
    }
}
