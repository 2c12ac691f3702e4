/*
 * Builds overlay labels for the active trader: a vertical "SAFETY OFF" warning and a label for the
 * current trading account. The account label has two overloads, one for each source of the current
 * account. Both pair a privacy-aware text adapter showing the account's last digits with an
 * indicator icon tinted, like the text, in the account color. The first overload binds the adapter
 * to the controller's property and recolors from a change listener. The second routes every
 * account, the present one first, through a single update consumer.
 */
package com.cylania.desktop.trade.activetrader.control.overlay;

import com.cylania.desktop.control.VerticalTextLabel;
import com.cylania.desktop.manager.UnifiedAccountsController;
import tasty.desktop.control.util.ColorUtil;
import tasty.ui.account.UnifiedAccountsManager;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;

import java.util.function.Consumer;

import javafx.beans.value.ChangeListener;
import javafx.scene.control.Label;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.boule.UiBouleBaseField;

public enum ActiveTraderLabels {
    /**
     * Single constant; the enum serves as a holder for the static factories.
     */
    $;

    public static Label createSafetyOffWarningLabel() {
        final VerticalTextLabel label = new VerticalTextLabel();
        label.setText("SAFETY OFF");
        label.getStyleClass().add("active-trader-safety-off-warning-label");
        return label;
    }

    /**
     * View label showing the current account.
     *
     * @see Account
     * @see SvgPathContent#currentAccountIndicator
     */
    public static Label createCurrentTradingAccountLabel(UnifiedAccountsController unifiedAccountsManager, AppSession appSession) {
        // The label text shows the account's last digits and stays privacy aware.
        final FxBouleAdapter.PrivacyAware<Account, Label> adapter = FxBoule.privacyAwareLabel(appSession, new Label());
        adapter.setField((UiBouleBaseField) UiAccountPrivacyAware.LAST_DIGITS);
        // Bound rather than set, so the text follows every account change, including a change to
        // null.
        adapter.itemProperty().bind(unifiedAccountsManager.currentAccountProperty());

        final Label label = adapter.getNode();

        // The following just paints the icon graphic in the account color
        final Account currentAccount = unifiedAccountsManager.getCurrentAccount();
        // Each call builds its own icon shape, and the listener below reuses that one instance.
        final SVGPath shape = SvgPathContent.currentAccountIndicator.createShape();
        shape.getStyleClass().add("active-trader-current-account-label-icon");
        shape.setFill(unifiedAccountsManager.getAccountPaintColor(currentAccount));
        label.setGraphic(shape);
        // A null new account leaves the previous colors in place; only the bound text changes.
        unifiedAccountsManager.currentAccountProperty().addListener((ChangeListener<Account>)(cl, oa, na) -> {
            if (null != na) {
                label.setGraphic(shape); // it should always be this graphic, only text and color change
                final Color accountPaintColor = unifiedAccountsManager.getAccountPaintColor(na);
                label.setTextFill(accountPaintColor); // We assign fill styling directly
                shape.setFill(accountPaintColor);
            }
        });

        label.getStyleClass().addAll("active-trader-current-account-label");
        // The initial text fill comes from the account read before the listener was attached, and
        // later fills come from the listener.
        label.setTextFill(unifiedAccountsManager.getAccountPaintColor(currentAccount));

        return label;
    }

    /**
     * The same label over the run-loop accounts manager: text and icon follow its current account.
     */
    public static Label createCurrentTradingAccountLabel(UnifiedAccountsManager unifiedAccountsManager, AppSession appSession) {
        final FxBouleAdapter.PrivacyAware<Account, Label> adapter = FxBoule.privacyAwareLabel(appSession, new Label());
        adapter.setField((UiBouleBaseField) UiAccountPrivacyAware.LAST_DIGITS);

        final Label label = adapter.getNode();
        final SVGPath shape = SvgPathContent.currentAccountIndicator.createShape();
        shape.getStyleClass().add("active-trader-current-account-label-icon");
        label.setGraphic(shape);
        label.getStyleClass().addAll("active-trader-current-account-label");

        // The adapter item is set before the null check, so a null account still updates the text
        // while the text and icon colors keep their last value.
        final Consumer<Account> update = account -> {
            adapter.itemProperty().set(account);
            if (null != account) {
                final Color accountPaintColor = ColorUtil.convertBouleColor(unifiedAccountsManager.getAccountBouleColor(account));
                label.setTextFill(accountPaintColor);
                shape.setFill(accountPaintColor);
            }
        };
        // Applied at once so the label shows the present account before any change is reported.
        update.accept(unifiedAccountsManager.getCurrentAccount());
        unifiedAccountsManager.currentAccountProperty().addSimpleListener(update);
        return label;
    }
}
