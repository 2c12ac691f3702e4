/*
 * Turns order-status changes, customer messages and triggered quote alerts into on-screen
 * notification popups. The constructor registers observers on the order-status monitor (one per
 * order state), on the customer-message monitor (one per message type) and on the quote-alert
 * manager. Each callback builds a message cell and hands it to one of two notifiers. Order-status
 * and quote-alert cells go to the injected MessageCenterNotifier, while customer messages go to a
 * second Notifier built here. Fills, rejections and cancellations play a sound before the cell is
 * shown.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.Icon;
import com.cylania.desktop.icon.IconView;
import com.cylania.desktop.manager.SoundEffectsManager;
import com.cylania.desktop.messagecenter.control.AccountMessageCell;
import com.cylania.desktop.messagecenter.control.Notifier;
import com.cylania.desktop.messagecenter.control.NotifierCell;
import com.cylania.desktop.messagecenter.control.SimpleMessageCell;
import com.cylania.desktop.orderhistory.control.OrderStatusMessageView;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.javafx.util.EnumPseudo;
import com.cylania.model.QuoteAlert;
import com.cylania.text.QuoteAlertFormatter;
import com.cylania.trade.model.OrderStatus;
import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.util.TwSymbolUtil;
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.model.QuoteAlertTriggeredEvent;
import com.cylania.util.AccountFormatUtil;

import java.util.Date;

import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageCenterController {
	private final OrderStatusesMonitor orderStatusesMonitor;
	private final SoundEffectsManager soundEffectsManager;
	private final MessageCenterNotifier orderStatusNotifer;
	/**
	 * Built in the constructor rather than injected, and it shares the owner window of
	 * orderStatusNotifer.
	 */
	private final Notifier customerNotifier;
	private final MessageToCustomerMonitor messageToCustomerMonitor;
	private final QuoteAlertsManager quoteAlertsManager;
	private final OrderEntryController orderEntryController;
	
	@Inject
	public MessageCenterController(OrderStatusesMonitor orderStatusesMonitor,
			SoundEffectsManager soundEffectsManager, MessageCenterNotifier orderStatusNotifer,
			MessageToCustomerMonitor messageToCustomerMonitor, QuoteAlertsManager quoteAlertsManager,
			OrderEntryController orderEntryController) {
		this.orderStatusesMonitor = orderStatusesMonitor;
		this.soundEffectsManager = soundEffectsManager;
		this.orderStatusNotifer = orderStatusNotifer;
		this.messageToCustomerMonitor = messageToCustomerMonitor;
		this.quoteAlertsManager = quoteAlertsManager;
		this.orderEntryController = orderEntryController;
		
		// Anchored at the top center of the same window the order-status notifier uses, so the
		// injected notifier must already have its owner when this controller is constructed.
		customerNotifier = new Notifier(Pos.TOP_CENTER, orderStatusNotifer.getOwner(), 0.0, 10.0);
		// Customer messages stay up for a fixed minute, independent of any per-user setting.
		customerNotifier.setVisibilityDuration(Duration.minutes(1.0));
		
		// A WORKING order that already has fills counts as a partial fill. For example, a
		// 100-share order with 40 filled plays the fill sound and is titled "Partial Fill". With 0
		// filled it is shown silently as "Working".
		orderStatusesMonitor.addObserver(OrderStatusState.WORKING, event -> {
			OrderStatus orderStatus = event.getOrderStatus();
			if (orderStatus.getTotalFillQuantity() > 0) {
				soundEffectsManager.playOrderFill();
				showOrderStatus(GlyphIcon.STAR_EMPTY, "Partial Fill", orderStatus);
			} else {
				showOrderStatus(GlyphIcon.STAR_EMPTY, "Working", orderStatus);
			}
		});
		orderStatusesMonitor.addObserver(OrderStatusState.FILLED, event -> {
			soundEffectsManager.playOrderFill();
			OrderStatus orderStatus = event.getOrderStatus();
			showOrderStatus(GlyphIcon.STAR, "Filled", orderStatus);
		});
		orderStatusesMonitor.addObserver(OrderStatusState.REJECTED, event -> {
			soundEffectsManager.playOrderRejected();
			OrderStatus orderStatus = event.getOrderStatus();
			showOrderStatus(GlyphIcon.EXCLAMATION_SIGN, "Rejected", orderStatus);
		});
		// Cancellation reuses the rejection sound but gets its own icon and title.
		orderStatusesMonitor.addObserver(OrderStatusState.CANCELED, event -> {
			soundEffectsManager.playOrderRejected();
			OrderStatus orderStatus = event.getOrderStatus();
			showOrderStatus(GlyphIcon.REMOVE_SIGN, "UR Out", orderStatus);
		});
		// The three message types differ only in how the title names the recipient; the content is
		// shown unchanged.
		messageToCustomerMonitor.addObserver(MessageToCustomerMonitor.Type.Account, this::handleMessageToAccount);
		messageToCustomerMonitor.addObserver(MessageToCustomerMonitor.Type.User, this::handleMessageToUser);
		messageToCustomerMonitor.addObserver(MessageToCustomerMonitor.Type.Global, this::handleMessageToGlobal);
		quoteAlertsManager.addAlertTriggerObserver(event -> handleQuoteAlertTriggered(event));
	}
	
	private void handleMessageToAccount(MessageToCustomerMonitor.Message message) {
		// The account id is passed through AccountFormatUtil.getLastDigits with 5, and the result
		// follows the "#..." prefix in the title.
		String title = String.format("From %s to account #...%s", message.getFrom(), AccountFormatUtil.getLastDigits(message.getAccountId(), 5));
		showCustomerNotification(GlyphIcon.INFO_SIGN, title, message.getContent());
	}
	
	private void handleMessageToUser(MessageToCustomerMonitor.Message message) {
		String title = String.format("From %s to %s", message.getFrom(), message.getEmail());
		showCustomerNotification(GlyphIcon.INFO_SIGN, title, message.getContent());
	}
	
	private void handleMessageToGlobal(MessageToCustomerMonitor.Message message) {
		String title = String.format("From %s to everyone", message.getFrom());
		showCustomerNotification(GlyphIcon.INFO_SIGN, title, message.getContent());
	}
	
	/**
	 * Builds an order-status cell and returns the cell the notifier produced, so callers can keep
	 * a handle on it.
	 */
	public NotifierCell showOrderStatus(Icon icon, String title, OrderStatus orderStatus) {
		AccountMessageCell message = new AccountMessageCell();
		message.setTitle(title);
		OrderStatusMessageView body = new OrderStatusMessageView();
		// Adds a pseudo-class taken from the order's state, which lets stylesheets colour the cell
		// per state.
		EnumPseudo.ORDER_STATUS_STATE.add(message, orderStatus.getState());
		body.setOrderStatus(orderStatus);
		message.setBody(body);
		// The timestamp is when the popup is built, not when the order status changed.
		message.setTimeAt(new Date());
		return orderStatusNotifer.show(message);
	}
	/**
	 * Shared path for every customer-facing message, including showInfoMessage. It always goes
	 * through customerNotifier and its one-minute visibility.
	 */
	public NotifierCell showCustomerNotification(Icon icon, String title, String text) {
		SimpleMessageCell message = new SimpleMessageCell();
		message.setTitle(title);
		message.setGraphic(new IconView(icon));
		message.setText(text);
		message.setTimeAt(new Date());
		return customerNotifier.show(message);
	}
	
	/**
	 * Quote alerts use the order-status notifier with an explicit one-minute duration. The cell's
	 * time is the alert's own trigger time rather than the current time.
	 */
	private void handleQuoteAlertTriggered(QuoteAlertTriggeredEvent event) {
		QuoteAlert quoteAlert = event.getQuoteAlert();
		SimpleMessageCell message = new SimpleMessageCell();
		message.setTitle("Quote Alert");
		message.setText(QuoteAlertFormatter.triggerDescription(quoteAlert));
		message.setGraphic(new IconView(GlyphIcon.ALARM));
		message.setTimeAt(quoteAlert.getTriggeredAt());
		message.getStyleClass().add("quote-alert-notification");
		
		// Clicking the alert opens order entry for the alerted symbol
		message.setOnMouseClicked((MouseEvent mouseEvent) -> {
			// Consuming the click keeps it from reaching handlers further up the scene graph.
			mouseEvent.consume();
			// The alert's symbol string is parsed into a security and selected first, so order
			// entry opens already set to that security.
			orderEntryController.getSelectedSecurityManager().setSelectedSecurity(TwSymbolUtil.INSTANCE.parse(quoteAlert.getSymbol()));
			orderEntryController.openOrderEntry();
		});
		
		// Closing the notification deletes the alert
		message.addEventHandler(Tab.CLOSED_EVENT, closeEvent -> {
			// Consumed so that only this handler reacts to the close. The alert is then removed
			// through the manager, so it will not trigger again.
			closeEvent.consume();
			quoteAlertsManager.delete(quoteAlert);
		});
		
		orderStatusNotifer.show(message, Duration.minutes(1.0));
	}
	
	/**
	 * Convenience wrapper that fixes the title to "Info" and uses the info icon.
	 */
	public NotifierCell showInfoMessage(String text) {
		return showCustomerNotification(GlyphIcon.INFO_SIGN, "Info", text);
	}
	
	public SoundEffectsManager getSoundEffectsManager() {
		return soundEffectsManager;
	}
}
