/*
 * A JavaFX region that shows which account an order will be placed in. A header spans the top, the
 * current account view sits below on the left, and a change-account button sits to its right. Two
 * weak observers keep the region in step: one tracks the trade session's current account, the
 * other shows the button only when more than one account is included. Both observers are run once
 * at construction. The account popup is built on the first button click and toggled by later
 * clicks. Its showing and hiding flip an open pseudo-class on the account view, so the view looks
 * like a toggle.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;
import tasty.ui.account.UnifiedAccountsManager;

public class OrderConfirmationAccountSelector extends Region {
    // =============================================================================================
    // Static
    // =============================================================================================
    public static final String CSS_CLASS = "order-entry-confirmation-account-selector";

    public SelectedAccountsManager getSelectedAccountsManager() {
        return selectedAccountsManager;
    }

    // =============================================================================================
    // Instance
    // =============================================================================================
    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final Provider<AccountSelectorPopup> accountSelectorPopupProvider;

    private final Label header;
    private final AccountItemView selectedAccountView;
    private final Button changeAccountButton;

    /**
     * This is null until the button is first clicked, so getPopup returns null before then. After
     * that, the same popup is reused.
     */
    private AccountSelectorPopup popup;

    /**
     * These are held as fields so the observer instances live as long as this view, since the
     * registrations below pass them wrapped in WeakObserver.
     */
    private final Observer<ChangeEvent> currentAccountObserver = this::currentAccountObserver;
    private final Observer<ArrayEvent<Account>> includedAccountsObserver = this::includedAccountsObserver;

    @Inject
    public OrderConfirmationAccountSelector(final SelectedAccountsManager selectedAccountsManager,
                                            final UnifiedAccountsManager unifiedAccountsManager,
                                            final Provider<AccountSelectorPopup> accountSelectorPopupProvider,
                                            final Provider<AccountItemView> accountItemViewProvider) {
        this.header = NodeUtil.addStyleClass(new Label("Order will be placed in..."),
                                             "order-entry-confirmation-account-selector-header");

        this.changeAccountButton = NodeUtil.addStyleClass(new Button("CHANGE ACCOUNT",
                                                                     new IconView(GlyphHalflingIcon.CHEVRON_DOWN)),
                                                          "order-entry-confirmation-account-selector-change-account-button");

        this.unifiedAccountsManager = unifiedAccountsManager;
        this.accountSelectorPopupProvider = accountSelectorPopupProvider;

        getStyleClass().add(CSS_CLASS);

        this.selectedAccountsManager = selectedAccountsManager;
        // The session comes from the selected accounts manager, so this view follows that
        // manager's session rather than one injected separately.
        this.tradeSession = selectedAccountsManager.getTradeSession();

        // The account view and the button must exist before the two observer calls below, because
        // those calls write to them straight away.
        this.selectedAccountView = accountItemViewProvider.get();

        // observers
        this.tradeSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver<>(this.currentAccountObserver));
        // This is called once by hand so the account view shows the current account now instead of
        // waiting for the first change. The handler ignores its event, so passing null is fine.
        currentAccountObserver(null);

        unifiedAccountsManager.getIncludedAccounts().addArrayObserver(new WeakObserver<>(this.includedAccountsObserver));
        // This sets the button's visibility for the accounts already included, before any array
        // change arrives.
        includedAccountsObserver(null);

        // open the account selector on click
        changeAccountButton.setOnMouseClicked(event -> {
            // The popup is created lazily on the first click.
            if (null == popup) {
                createPopup();
            }

            if (popup.isShowing()) {
                popup.hide();
            } else {
                // The popup is twice this region's width, and its height is 30 per included
                // account plus 2. With 3 accounts, for example, it is 92 tall.
                popup.resize(getWidth() * 2, (unifiedAccountsManager.getIncludedAccounts().size() * 30) + 2);
                // The cast requires the parent to be a Region, and it fails otherwise. The popup
                // is placed at the parent's bottom-left corner, then shifted one unit left.
                PopupUtil.showRelative(popup, (Region) getParent(), Pos.BOTTOM_LEFT);
                popup.setAnchorX(popup.getAnchorX() - 1.0);
            }
        });

        // add the children
        getChildren().addAll(header, selectedAccountView, changeAccountButton);
    }

    // =============================================================================================
    // Handlers
    // =============================================================================================
    private void createPopup() {
        // Only the click handler calls this, and only while the popup is null, so the provider is
        // asked once per view.
        popup = accountSelectorPopupProvider.get();

        // change the pseudoclass on the selected account view when the popup opens and closes
        // this makes it appear to be a "toggle"
        popup.setOnShowing(event -> selectedAccountView.pseudoClassStateChanged(PseudoUtil.OPEN, true));
        popup.setOnHiding(event -> selectedAccountView.pseudoClassStateChanged(PseudoUtil.OPEN, false));
    }

    protected void currentAccountObserver(final ChangeEvent e) {
        // The handler reads the session's current account each time rather than anything carried
        // by the event.
        selectedAccountView.setAccount(tradeSession.getCurrentAccount());
    }

    protected void includedAccountsObserver(final ArrayEvent<Account> e) {
        // The button is visible only with at least two included accounts. With one account or
        // none, it stays hidden.
        changeAccountButton.setVisible(unifiedAccountsManager.getIncludedAccounts().size() > 1);
    }

    /**
     * @inheritDoc
     */
    @Override
    protected void layoutChildren() {
        // The content box is split into two rows of equal height. The header spans the full top
        // row, while the account view and the button share the bottom row in equal halves. For a
        // 400 by 60 box with zero insets, the header is 400x30 at (0,0), the account view is
        // 200x30 at (0,30), and the button is 200x30 at (200,30).
        final Insets insets = getInsets();
        double x = insets.getLeft();
        double y = insets.getTop();
        double width = getWidth() - x - insets.getRight();
        double height = getHeight() - y - insets.getBottom();

        height /= 2.0;
        width /= 2.0;

        x = insets.getLeft();
        y = insets.getTop();

        // header
        header.resizeRelocate(x, y, width * 2.0, height);
        y += height;

        // selected account
        selectedAccountView.resizeRelocate(x, y, width, height);
        x += width;

        // drop down button
        changeAccountButton.resizeRelocate(x, y, width, height);
    }

    // =============================================================================================
    // Accessors / Mutators
    // =============================================================================================
    public AccountSelectorPopup getPopup() {
        return popup;
    }
}
