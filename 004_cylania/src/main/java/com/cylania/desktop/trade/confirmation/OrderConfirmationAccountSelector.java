package com.cylania.desktop.trade.confirmation;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.trade.confirmation.control.AccountItemView;
import com.cylania.desktop.trade.confirmation.control.AccountSelectorPopup;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.javafx.util.PopupUtil;
import com.cylania.javafx.util.PseudoUtil;
import com.cylania.trade.model.TradeSession;
import com.cylania.ui.manager.SelectedAccountsManager;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

/**
 * Displays the currently selected account for the confirmation panel.  If the user has multiple accounts, they are able
 * switch the selected account from this view without leaving the confirmation screen.
 */
public class OrderConfirmationAccountSelector extends Region {
    public static final String CSS_CLASS = "order-entry-confirmation-account-selector";

    private final TradeSession tradeSession;
    private final SelectedAccountsManager selectedAccountsManager;
    private final UnifiedAccountsManager unifiedAccountsManager;

    private final Label header = NodeUtil.addStyleClass(
        new Label("Order will be placed in..."),
        "order-entry-confirmation-account-selector-header");

    private final AccountItemView selectedAccountView;
    private final Button changeAccountButton = NodeUtil.addStyleClass(
        new Button("CHANGE ACCOUNT", new IconView(GlyphHalflingIcon.CHEVRON_DOWN)),
        "order-entry-confirmation-account-selector-change-account-button");

    // Observers ------------------------------------------------------------------------------------------------------

    private final Observer<ChangeEvent> currentAccountObserver = this::currentAccountObserver;
    private final Observer<ArrayEvent> includedAccountsObserver = this::includedAccountsObserver;

    // Members --------------------------------------------------------------------------------------------------------

    private AccountSelectorPopup popup;

    // Constructors ---------------------------------------------------------------------------------------------------

    /**
     * Generic constructor.
     */
    public OrderConfirmationAccountSelector() {
        this(DesktopApp.TRADING_CONFIG.getSelectedAccountsManager(),
            DesktopApp.TRADING_CONFIG.getUnifiedAccountsManager());
    }

    /**
     * Main constructor.
     *
     * @param selectedAccountsManager SelectedAccountsManager
     * @param unifiedAccountsManager  UnifiedAccountsManager
     */
    public OrderConfirmationAccountSelector(final SelectedAccountsManager selectedAccountsManager,
                                            final UnifiedAccountsManager unifiedAccountsManager) {

        this.unifiedAccountsManager = unifiedAccountsManager;

        getStyleClass().add(CSS_CLASS);

        // Required
        this.selectedAccountsManager = selectedAccountsManager;
        tradeSession = selectedAccountsManager.getTradeSession();

        // Show the currently selected account. Instantiate the control first so that it is available to the observer.
        selectedAccountView = new AccountItemView(tradeSession, unifiedAccountsManager);
        // A weak observer keeps the trade session from holding this view alive. The strong
        // reference is the field, so the observer lives exactly as long as this view.
        tradeSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver<>(currentAccountObserver));
        // Fills in the view once up front, because the observer only fires on later changes.
        currentAccountObserver(null);

        // Watch if the user has more than 1 account. This affects whether the "Change Account" button is visible.
        unifiedAccountsManager.getIncludedAccounts().addArrayObserver(new WeakObserver<>(includedAccountsObserver));
        // Sets the initial visibility of the button, because the array observer only reports later
        // changes.
        includedAccountsObserver(null);

        // Add a listener to toggle the popup display status.
        changeAccountButton.setOnMouseClicked(event -> {
            // The popup is built lazily on the first click and reused after that.
            if (null == popup) {
                createPopup(unifiedAccountsManager);
            }
            if (popup.isShowing()) {

                popup.hide();
            } else {

                // The height is 30 per account plus 2. For example, 3 accounts give a height of
                // 92. The width is twice the width of this control.
                popup.resize(getWidth() * 2, unifiedAccountsManager.getIncludedAccounts().size() * 30 + 2);
                // Positions the popup relative to the parent, so the parent must be a Region when
                // the button is clicked.
                PopupUtil.showRelative(popup, (Region) getParent(), Pos.BOTTOM_LEFT);

                // Moves the popup one pixel to the left after it is placed.
                popup.setAnchorX(popup.getAnchorX() - 1);
            }
        });

        getChildren().addAll(header, selectedAccountView, changeAccountButton);
    }

    /**
     * Create the account selector popup and related listeners.
     *
     * @param unifiedAccountsManager UnifiedAccountsManager
     */
    private void createPopup(UnifiedAccountsManager unifiedAccountsManager) {
        popup = new AccountSelectorPopup(tradeSession, unifiedAccountsManager);
        // Gives the selected account the OPEN pseudo-class while the popup is visible, so it can
        // be styled as open.
        popup.setOnShowing(event -> selectedAccountView.pseudoClassStateChanged(PseudoUtil.OPEN, true));
        popup.setOnHiding(event -> selectedAccountView.pseudoClassStateChanged(PseudoUtil.OPEN, false));
    }

    // Observers ------------------------------------------------------------------------------------------------------

    /**
     * Called when the current selected account changes.
     *
     * @param event ChangeEvent
     */
    protected void currentAccountObserver(ChangeEvent event) {
        selectedAccountView.setAccount(tradeSession.getCurrentAccount());
    }

    /**
     * Called when the overall list of included accounts changes. This determines whether to show the "Change Account"
     * button or not.
     *
     * @param event ArrayEvent
     */
    protected void includedAccountsObserver(ArrayEvent event) {
        // The button is shown only when there are two or more included accounts.
        changeAccountButton.setVisible(unifiedAccountsManager.getIncludedAccounts().size() > 1);
    }

    // Layout Methods -------------------------------------------------------------------------------------------------

    @Override
    protected void layoutChildren() {
        final Insets insets = getInsets();
        final double labelStartX = insets.getLeft();
        final double labelStartY = insets.getTop();
        final double availableWidth = getWidth() - labelStartX - insets.getRight();
        final double availableHeight = getHeight() - labelStartY - insets.getBottom();

        // The header takes the top half of the height. The account view and the button split the
        // bottom half into two equal widths.
        final double headerHeight = availableHeight / 2;
        final double contentHeight = availableHeight / 2;
        final double contentWidth = availableWidth / 2;

        double x = labelStartX;
        double y = labelStartY;

        // Header
        header.resizeRelocate(x, y, availableWidth, headerHeight);
        y += headerHeight;

        // Selected Account
        selectedAccountView.resizeRelocate(x, y, contentWidth, contentHeight);
        x += contentWidth;

        // Change Account Button
        changeAccountButton.resizeRelocate(x, y, contentWidth, contentHeight);
    }

    // Getters/Setters ------------------------------------------------------------------------------------------------

    public AccountSelectorPopup getPopup() {
        return popup;
    }
}
