/*
 * Static factories for two overlay labels: a vertical "SAFETY OFF" warning, and a current-account
 * label. The account label shows "..." plus the last digits of the account next to an icon. It
 * sets its text and indicator once on creation and again whenever the manager's current account
 * changes.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.control.VerticalTextLabel;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.trade.model.Account;
import com.cylania.util.AccountFormatUtil;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.shape.SVGPath;

public final class ActiveTraderLabels {
    private ActiveTraderLabels() {
    }

    public static Label createSafetyOffWarningLabel() {
        VerticalTextLabel label = new VerticalTextLabel();
        label.setText("SAFETY OFF");
        label.getStyleClass().add("active-trader-safety-off-warning-label");
        return label;
    }

    public static Label createCurrentTradingAccountLabel(UnifiedAccountsManager unifiedAccountsManager) {
        Label label = new Label();
        // A rotation of -90 turns the label a quarter turn counter-clockwise.
        label.setRotate(-90);
        SVGPath shape = SvgPathContent.currentAccountIndicator.createShape();
        shape.getStyleClass().add("active-trader-current-account-label-icon");
        label.setGraphic(shape);
        // The listener captures the label, so the label stays reachable from the account property
        // for as long as the listener remains registered.
        unifiedAccountsManager.currentAccountProperty().addListener((ChangeListener<Account>) (observable, oldValue, newValue) -> {
            label.setText("..." + AccountFormatUtil.getLastDigits(newValue));
            unifiedAccountsManager.updateIndicator(label, newValue);
        });
        label.getStyleClass().addAll("active-trader-current-account-label");
        // The listener only fires on later changes, so the current account is applied here once.
        label.setText("..." + AccountFormatUtil.getLastDigits(unifiedAccountsManager.getCurrentAccount()));
        unifiedAccountsManager.updateIndicator(label, unifiedAccountsManager.getCurrentAccount());
        return label;
    }
}
