/*
 * Header showing an account selector plus stock and option buying-power labels, all loaded from
 * orderEntryConfirmationPanelHeader.fxml. currentAccountAdapter exposes the trade session's
 * current account as a property. The session becomes its target before FXML loading, and
 * initialize binds both labels' source to it, so changing the session's current account updates
 * both labels. layoutChildren splits the content width among the first three children in half,
 * quarter and quarter.
 */
package com.cylania.desktop.trade.confirmation;

import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.account.control.AccountComboBox;
import com.cylania.desktop.boule.AccountField;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.boule.PropertyAdapter;
import com.cylania.javafx.boule.control.BouleLabel;
import com.cylania.javafx.util.FxmlUtil;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.TradeSession;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

public class OrderEntryConfirmationPanelHeader extends Pane implements Initializable {

	@FXML AccountComboBox accountSelector;

	@FXML BouleLabel stockBuyingPower;
	@FXML BouleLabel optionBuyingPower;
	
	private final OrderEntryController orderEntryController;
	private final TradeSession tradeSession;
	
	/**
	 * Created during field initialization, before the constructor body runs; it has no target
	 * until the constructor calls setTargetBoule.
	 */
	private final PropertyAdapter<TradeSession, Account> currentAccountAdapter = new PropertyAdapter<TradeSession, Account>(this,
			"currentAccount", TradeSession.Property.currentAccount, TradeSession::getCurrentAccount, TradeSession::setCurrentAccount);
	
	public OrderEntryConfirmationPanelHeader() {
		this(DesktopApp.TRADING_CONFIG.getOrderEntryController());
	}

	public OrderEntryConfirmationPanelHeader(OrderEntryController orderEntryController) {
		this.orderEntryController = orderEntryController;
		this.tradeSession = orderEntryController.getTradeSession();
		// The target is set before loading, so the binds in initialize, which runs during load,
		// already see the session.
		currentAccountAdapter.setTargetBoule(tradeSession);
		FxmlUtil.load(getClass(), "orderEntryConfirmationPanelHeader.fxml", this, this);
	}
	
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// Each label shows a different AccountField of the same current account.
		stockBuyingPower.setField(AccountField.STOCK_BUYING_POWER);
		stockBuyingPower.sourceProperty().bind(currentAccountAdapter);
		optionBuyingPower.setField(AccountField.OPTION_BUYING_POWER);
		optionBuyingPower.sourceProperty().bind(currentAccountAdapter);
	}
	
	@Override
	protected void layoutChildren() {
		Insets insets = getInsets();
		
		final double contentX = insets.getLeft();
		final double contentY = insets.getTop();
		final double contentWidth = getWidth() - contentX - insets.getRight();
		final double contentHeight = getHeight() - contentY - insets.getBottom();
		
		final double halfWidth = contentWidth / 2;
		final double quarterWidth = contentWidth / 4;
		
		ObservableList<Node> children = getChildren();
		
		double x = contentX;
		children.get(0).resizeRelocate(x, contentY, halfWidth, contentHeight);
		x += halfWidth;
		children.get(1).resizeRelocate(x, contentY, quarterWidth, contentHeight);
		x += quarterWidth;
		children.get(2).resizeRelocate(x, contentY, quarterWidth, contentHeight);
		
	}

}
