/*
 * A label that shows an account's icon, a tooltip with its description and a small "A" badge when
 * autotrade is on. Setting the account, directly or through setSource, fires a listener that looks
 * up the icon for the trade session. With no icon, the listener clears the graphic and tooltip.
 * Otherwise it sets the icon and its colour, then adds or removes the badge. layoutChildren pins
 * the badge to the bottom-right corner on every layout pass.
 */
package com.cylania.desktop.account.control;

import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;
import com.cylania.trade.model.TradeSession;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;

import javax.inject.Inject;

import tasty.desktop.control.util.ColorUtil;
import tasty.desktop.control.util.TooltipUtil;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.account.AccountIcon;
import tasty.ui.account.SequencedAccountShapeUtil;

public class AccountShapeView extends Label {
    private static final String CSS_CLASS = "account-shape";
    private final ObjectProperty<Account> account;
    private final Tooltip tooltip;
    private final IconView iconView;
    private final Label autoTradeIndicator;


    @SuppressWarnings("WeakerAccess")
    @Inject
    public AccountShapeView(final TradeSession tradeSession) {
        account = new SimpleObjectProperty<>();
        tooltip = TooltipUtil.createTooltip();
        iconView = new IconView();
        // The badge is unmanaged, so it never affects the label's own size or layout; it is placed
        // by hand in layoutChildren.
        autoTradeIndicator = NodeUtil.build(() -> {
            Label label = new Label("A");
            label.getStyleClass().add("account-shape-auto-trade-indicator");
            label.setManaged(false);
            Tooltip.install(label, TooltipUtil.createTooltip("Autotrade Enabled Account"));
            return label;
        });

        getStyleClass().add(CSS_CLASS);
        // Runs only when the property value changes, so setting the same account again does
        // nothing.
        account.addListener((observable, oldValue, newValue) -> {
            AccountIcon fontIcon = SequencedAccountShapeUtil.getFontIcon(tradeSession, newValue);
            if (null == fontIcon) {
                setGraphic(null);
                Tooltip.uninstall(this, tooltip);
            } else {
                setGraphic(iconView);
                iconView.setIcon(fontIcon);
                updateFontIconColor(newValue, fontIcon);
            }
        });
    }

    @SuppressWarnings("WeakerAccess")
    private void updateFontIconColor(final Account account, final AccountIcon icon) {
        iconView.setFill(ColorUtil.convertBouleColor(icon.getColor()));
        tooltip.setText(account.getDescription());
        Tooltip.install(this, tooltip);

        if (account.isAutoTradeEnabled()) {
            if (!getChildren().contains(autoTradeIndicator)) {
                getChildren().add(autoTradeIndicator);
            }
        } else {
            getChildren().remove(autoTradeIndicator);
        }
    }

    @SuppressWarnings("WeakerAccess")
    public Account getAccount() {
        return account.get();
    }

    @SuppressWarnings("WeakerAccess")
    public ObjectProperty<Account> accountProperty() {
        return account;
    }

    public void setAccount(Account account) {
        this.account.set(account);
    }

    /**
     * A null source clears the account the same way setAccount(null) does.
     */
    public void setSource(BelongsToAccount source) {
        setAccount(null == source ? null : source.getAccount());
    }

    @Override
    protected void layoutChildren() {
        super.layoutChildren();
        InsetsHelper helper = InsetsHelper.create(this);
        // Passing -1 asks for the preferred size with no limit on the other dimension.
        double autoTradeWidth = autoTradeIndicator.prefWidth(-1);
        double autoTradeHeight = autoTradeIndicator.prefHeight(-1);
        // Aligns the badge's right and bottom edges with the positions InsetsHelper reports. For
        // example, a right start of 40 and a badge width of 10 put the badge at x = 30.
        autoTradeIndicator.resizeRelocate(
                helper.getRightToLeftStart() - autoTradeWidth,
                helper.getBottomToTopStart() - autoTradeHeight,
                autoTradeWidth,
                autoTradeHeight);
    }

}
