/*
 * Lays out a header above a body that switches between an active trader view and an option trading
 * view, following the order entry controller's visual mode. Each body view is built the first time
 * its mode is needed and stays a child from then on; later mode changes only flip visibility, so
 * the hidden view keeps its state. A listener on the visual mode and one call in the constructor
 * keep the body in step. layoutChildren stacks the header at its preferred height and gives the
 * body the rest of the height.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.trade.activetrader.ActiveTraderView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.trade.model.Security;

import java.util.Optional;

import javafx.beans.value.ChangeListener;
import javafx.scene.layout.Region;

public class TradePanel extends Region {

    private final OrderEntryController orderEntryController;

    private final TradePanelHeader header;

    private Optional<OptionTradingView> optionTradingViewOpt = Optional.empty();
    private Optional<ActiveTraderView> activeTraderViewOpt = Optional.empty();

    public TradePanel() {
        this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
    }

    public TradePanel(final OrderEntryController orderEntryController) {

        this.orderEntryController = orderEntryController;

        this.header = new TradePanelHeader(orderEntryController);

        // add listeners
        orderEntryController.orderEntryVisualModeProperty().addListener((ChangeListener<VisualMode>) (observable, oldValue, newValue) -> {
            updateBodyState();
        });

        // init state & add initial children
        updateBodyState();
        // The header is added after updateBodyState has added the first body view, so it comes
        // last in the child list and is painted above the body.
        getChildren().add(header);
    }

    private void updateBodyState() {
        final VisualMode visualMode = orderEntryController.getOrderEntryVisualMode();

        // Only ACTIVE_TRADER picks the active trader body; every other mode falls to the default
        // branch and shows the option trading view.
        switch (visualMode) {
            case ACTIVE_TRADER:
                // show active trader
                if (activeTraderViewOpt.isPresent()) {
                    activeTraderViewOpt.get().setVisible(true);
                    orderEntryController.getOrderEntryPricingState().setLimitPriceLocked(true);
                } else {
                    // set the active trader's underlying security, if one is selected
                    final Security underlyingSecurity = orderEntryController.getSelectedSecurityManager().getSelectedUnderlyingSecurity();
                    // The underlying security is copied into the active trader controller only
                    // when the view is first created, and only if one is selected.
                    if (null != underlyingSecurity) {
                        orderEntryController.activeTraderController.setSelectedUnderlyingSecurity(underlyingSecurity);
                    }

                    final ActiveTraderView activeTraderView = new ActiveTraderView(orderEntryController.activeTraderController);
                    getChildren().add(activeTraderView);
                    activeTraderViewOpt = Optional.of(activeTraderView);
                }
                optionTradingViewOpt.ifPresent(view -> view.setVisible(false));
                break;
            default:
                // show option trading view
                if (optionTradingViewOpt.isPresent()) {
                    optionTradingViewOpt.get().setVisible(true);
                } else {
                    final OptionTradingView optionTradingView = new OptionTradingView();
                    getChildren().add(optionTradingView);
                    optionTradingViewOpt = Optional.of(optionTradingView);
                }
                activeTraderViewOpt.ifPresent(view -> view.setVisible(false));
                break;
        }
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insetsHelper = InsetsHelper.create(this);

        final double width = insetsHelper.getContentWidth();
        final double padding = 5.0;
        // Passing -1 asks for the header's preferred height without a width constraint. For
        // example, with content Y 0 and a header height of 30, bodyY is 35 and the body gets the
        // panel height minus 35 minus the bottom inset.
        final double headerHeight = header.prefHeight(-1);
        header.resizeRelocate(insetsHelper.getContentX(), insetsHelper.contentY, width, headerHeight);

        final double bodyY = insetsHelper.getContentY() + headerHeight + padding;
        final double bodyHeight = getHeight() - bodyY - insetsHelper.getBottom();

        // layout the option trading view, if present
        optionTradingViewOpt.ifPresent(view -> view.resizeRelocate(0.0, bodyY, width, bodyHeight));
        // layout the active trader view, if present
        activeTraderViewOpt.ifPresent(view -> view.resizeRelocate(0.0, bodyY + padding, width, bodyHeight - padding));
    }
}
