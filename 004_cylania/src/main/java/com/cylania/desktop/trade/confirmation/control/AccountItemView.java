/*
 * Renders one account as a row: an indicator icon, then the account's upper-case description, then
 * its last digits. The icon shows only when the row's account is the trade session's current
 * account. Both labels are bound to the account property, so setting or binding that property is
 * the only input the view needs. A listener on that property rechecks the icon and passes the new
 * account to UnifiedAccountsManager.updateIndicator, and an observer on the session's
 * currentAccount property rechecks the icon when the session switches accounts.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.boule.AccountField;
import com.cylania.desktop.icon.SimpleSvgIcon;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.layout.Region;

public class AccountItemView extends Region {
	public static final String CSS_CLASS = "order-entry-confirmation-account-item-view";
	private final TradeSession tradeSession;
	private final UnifiedAccountsManager unifiedAccountsManager;
	
	private final SimpleSvgIcon currentAccountIndicator;
	private final BouleLabel<Account> selectedAccountDescriptionLabel = NodeUtil.addStyleClass(new BouleLabel(), CSS_CLASS + "-description");
	private final BouleLabel<Account> selectedAccountNumberLabel = NodeUtil.addStyleClass(new BouleLabel(), CSS_CLASS + "-number");
	private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");

	/**
	 * Kept in a field so the lambda wrapped by the WeakObserver registered with the session stays
	 * reachable as long as this view is.
	 */
	private final Observer<ChangeEvent> currentAccountObserver = e -> {
		currentAccountObserver(e);
	};
	
	public AccountItemView(final TradeSession tradeSession, UnifiedAccountsManager unifiedAccountsManager) {
		this.currentAccountIndicator = NodeUtil.addStyleClass(new SimpleSvgIcon(SvgPathContent.currentAccountIndicator.createShape(), 30, 30, 12, -1), CSS_CLASS + "-icon");
		this.tradeSession = tradeSession;
		this.unifiedAccountsManager = unifiedAccountsManager;
		getStyleClass().addAll(CSS_CLASS);
		
		selectedAccountDescriptionLabel.setField(AccountField.DESCRIPTION_UPPER_CASE);
		selectedAccountDescriptionLabel.sourceProperty().bind(account);

		selectedAccountNumberLabel.setField(AccountField.LAST_DIGITS);
		selectedAccountNumberLabel.sourceProperty().bind(account);
		account.addListener((ChangeListener<? super Account>) (observable, oldValue, newValue) -> {
			updateAccount(observable, oldValue, newValue);
		});
		tradeSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver(currentAccountObserver));
		// Sets the initial icon visibility, since the session observer runs only on later changes.
		currentAccountObserver(null);
		
		getChildren().addAll(currentAccountIndicator, selectedAccountDescriptionLabel, selectedAccountNumberLabel);
	}

	
	/**
	 * Runs on every account change and ignores the observable and old value; visibility is
	 * recomputed first, then the manager gets this view and the new account.
	 */
	protected void updateAccount(ObservableValue<? extends Account> observable, Account oldValue, Account newValue) {
		currentAccountObserver(null);
		unifiedAccountsManager.updateIndicator(this, newValue);
	}
	
	/**
	 * Compares by identity, not equals: with no account set and no current account, both sides are
	 * null and the icon shows. The event is unused, so callers pass null.
	 */
	public void currentAccountObserver(ChangeEvent e) {
		currentAccountIndicator.setVisible(getAccount() == tradeSession.getCurrentAccount());
	}
	
	@Override protected void layoutChildren() {
        final Insets insets = getInsets();
        final double contentX = insets.getLeft();
        final double contentY = insets.getTop();
        final double contentWidth = getWidth() - contentX - insets.getRight();
        final double contentHeight = getHeight() - contentY - insets.getBottom();

        final double photoWidth;
        final double detailsWidth;

        double x = contentX;
        double y = contentY;
        photoWidth = currentAccountIndicator.prefWidth(contentHeight);
        currentAccountIndicator.resizeRelocate(x, y, photoWidth, contentHeight);
        x = LayoutUtil.verticalCenter(contentHeight, currentAccountIndicator, x, photoWidth);
 
        final double selectedAccountNumberLabelWidth = selectedAccountNumberLabel.prefWidth(contentHeight);
        // The description gets what remains after the icon, the number label and 10 reserved
        // pixels: content 300, icon 30 and number 40 give 230. A very narrow row makes this
        // negative.
        detailsWidth = contentWidth - photoWidth - selectedAccountNumberLabelWidth - 10;
        selectedAccountDescriptionLabel.resizeRelocate(x, y, detailsWidth, contentHeight);
        x += detailsWidth;
        // The number label starts right where the description's width ends.
        LayoutUtil.verticalCenter(contentHeight, selectedAccountNumberLabel, x, selectedAccountNumberLabelWidth);
    }
	
	public Account getAccount() {
		return account.get();
	}

	public ObjectProperty<Account> accountProperty() {
		return account;
	}

	public void setAccount(Account account) {
		this.account.set(account);
	}
}
