/*
 * Shows one account as a row: an indicator icon, an upper-case description label and a
 * privacy-aware label with the last digits of the account number. Setting the account property
 * feeds both labels through bindings, rechecks the indicator and recolours the background from the
 * account's colour in UnifiedAccountsManager. A weak observer on the trade session's current
 * account keeps the indicator visible only while this row's account is the current one.
 * layoutChildren puts the indicator at the left, gives the description whatever width remains and
 * puts the number label after it.
 */
package com.cylania.desktop.trade.confirmation.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.util.SvgPathContent;
import com.cylania.net.AppSession;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.css.PseudoClass;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.boule.FxBoule;
import tasty.desktop.boule.FxBouleAdapter;
import tasty.desktop.control.util.ColorUtil;
import com.cylania.desktop.icon.SimpleSvgIcon;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.account.BouleColor;
import tasty.ui.account.UnifiedAccountsManager;
import tasty.ui.boule.UiAccount;
import tasty.ui.boule.UiAccountPrivacyAware;
import tasty.ui.boule.UiBouleBaseField;

public class AccountItemView extends Region {
	public static final String CSS_CLASS = "order-entry-confirmation-account-item-view";
	/**
	 * Turned on only when the account's colour is YELLOW, so CSS can restyle the row for that
	 * colour.
	 */
	public static final PseudoClass YELLOW_BACKGROUND = PseudoClass.getPseudoClass("yellow-background");

	private final TradeSession tradeSession;
	private final UnifiedAccountsManager unifiedAccountsManager;

	private final SimpleSvgIcon currentAccountIndicator = NodeUtil.addStyleClass(
		new SimpleSvgIcon(SvgPathContent.currentAccountIndicator.createShape(), 30, 30, 12, -1),
		"order-entry-confirmation-account-item-view-icon");
	private final FxBouleAdapter<Account, Label> selectedAccountDescriptionLabel =
			FxBoule.label(NodeUtil.addStyleClass(
				new Label(), "order-entry-confirmation-account-item-view-description"));
	/**
	 * Assigned in the constructor rather than inline because building it needs the injected
	 * AppSession.
	 */
	private final FxBouleAdapter.PrivacyAware<Account,Label> selectedAccountNumberLabel;
	private final ObjectProperty<Account> account = new SimpleObjectProperty<>(this, "account");

	@Inject
	public AccountItemView(
			TradeSession tradeSession, UnifiedAccountsManager unifiedAccountsManager,
			AppSession appSession) {
		this.tradeSession = tradeSession;
		this.unifiedAccountsManager = unifiedAccountsManager;

		getStyleClass().addAll(CSS_CLASS);

		/*
		 * Component setup
		 */
		// Account description
		selectedAccountDescriptionLabel.setField(UiAccount.DESCRIPTION_UPPER_CASE);
		// Binding the source, not setting it, keeps the label in step with every later change of
		// the account property.
		selectedAccountDescriptionLabel.sourceProperty().bind(account);
		// Account number
		selectedAccountNumberLabel = FxBoule.privacyAwareLabel(appSession, NodeUtil.addStyleClass(
				new Label(), "order-entry-confirmation-account-item-view-number"));
		// The cast is what lets the privacy-aware field be passed to setField.
		selectedAccountNumberLabel.setField((UiBouleBaseField) UiAccountPrivacyAware.LAST_DIGITS);
		selectedAccountNumberLabel.sourceProperty().bind(account);

		/*
		 * Event handling
		 */
		account.addListener(this::updateAccount);
		// The currentAccountObserver field is already set here, because field initializers run
		// before the constructor body whatever their place in the source. The lambda is held in a
		// field of this view, so the weakly wrapped target stays reachable as long as the view
		// does.
		tradeSession.addObserver(TradeSession.Property.currentAccount, new WeakObserver(currentAccountObserver));
		// The observer only reacts to later changes, so the indicator is set once now.
		currentAccountObserver(null);

		/*
		 * Add children
		 */
		getChildren().addAll(
				currentAccountIndicator,
				selectedAccountDescriptionLabel.getNode(), selectedAccountNumberLabel.getNode());
	}

	/*
	 * Update
	 */
	protected void updateAccount(
			ObservableValue<? extends Account> obsVal, Account oldValue, Account newValue) {
		// A new account can change whether this row is the current account, so the indicator is
		// rechecked before the recolouring.
		currentAccountObserver(null);

		BouleColor bouleColor = unifiedAccountsManager.getAccountBouleColor(newValue);
		pseudoClassStateChanged(YELLOW_BACKGROUND, bouleColor.equals(BouleColor.YELLOW));
		setBackground(ColorUtil.getBackground(ColorUtil.convertBouleColor(bouleColor)));
	}

	/*
	 * Observers
	 */
	private final Observer<ChangeEvent> currentAccountObserver = event -> currentAccountObserver(event);
	/**
	 * Compares by reference (==), so the indicator shows only when the session holds this same
	 * Account object. It also shows when both are null.
	 */
	public void currentAccountObserver(ChangeEvent event) {
		currentAccountIndicator.setVisible(getAccount() == tradeSession.getCurrentAccount());
	}

	/*
	 * Layout
	 */
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		double contentX = insets.getLeft();
		double contentY = insets.getTop();
		double contentWidth= getWidth() - contentX - insets.getRight();
		double contentHeight = getHeight() - contentY - insets.getBottom();

		double x = contentX;
		double y = contentY;
		double w;

		// Current account indicator
		w = currentAccountIndicator.prefWidth(contentHeight);
		currentAccountIndicator.resizeRelocate(x, y, w, contentHeight);
		x = LayoutUtil.verticalCenter(this, contentHeight, currentAccountIndicator, x, w);

		// Account labels
		Label selectedAccountNumberLabelNode = this.selectedAccountNumberLabel.getNode();
		final double numberTextWidth = selectedAccountNumberLabelNode.prefWidth(contentHeight);
		// Ten pixels are held back from the description. Example: content width 300, indicator 30
		// and number 60 give a description width of 300 - 30 - 60 - 10 = 200.
		final double descriptionLabelWidth = contentWidth - w - numberTextWidth - 10;
		selectedAccountDescriptionLabel.getNode().resizeRelocate(x, y, descriptionLabelWidth, contentHeight);
		// The number label starts where the description ends.
		x += descriptionLabelWidth;

		// Account number text
		LayoutUtil.verticalCenter(this, contentHeight, selectedAccountNumberLabelNode, x, numberTextWidth);
	}

	/*
	 * JavaFX JavaBean properties
	 */
	public Account getAccount() { return account.get(); }
	/**
	 * Exposed so that a parent can bind it, as AccountItemWithDetailView does. A bound property
	 * can't be set with setAccount.
	 */
	public ObjectProperty<Account> accountProperty() { return account; }
	public void setAccount(Account account) { this.account.set(account); }

}
