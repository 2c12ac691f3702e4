/*
 * Turns order-status changes, messages to customers and triggered quote alerts into pop-up
 * notification cells, and plays a sound for fills, rejections, cancellations and alerts. All
 * wiring happens in the constructor. It builds a second Notifier on the owner window of the
 * injected MessageCenterNotifier, then registers observers on the order-status monitor, the
 * customer-message monitor and the quote-alert manager. Order statuses and quote alerts go through
 * the injected notifier. Account, user, global and info messages go through the second notifier,
 * which keeps each cell for one minute.
 */
package com.cylania.desktop.messagecenter;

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
import com.cylania.ui.manager.MessageToCustomerMonitor;
import com.cylania.ui.manager.MessageToCustomerMonitor.Message;
import com.cylania.ui.manager.MessageToCustomerMonitor.Type;
import com.cylania.ui.manager.OrderStatusesMonitor;
import com.cylania.ui.manager.QuoteAlertsManager;
import com.cylania.ui.model.QuoteAlertTriggeredEvent;
import com.cylania.util.AccountFormatUtil;

import dagger.Reusable;

import java.util.Date;
import java.util.List;

import javafx.geometry.Pos;
import javafx.scene.control.Tab;
import javafx.scene.input.MouseEvent;
import javafx.util.Duration;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;

@Reusable
public class MessageCenterController {
	private static final Logger logger = LoggerFactory.getLogger(MessageCenterController.class);
	
	private final OrderStatusesMonitor orderStatusesMonitor;
	private final SoundEffectsManager soundEffectsManager;
	/**
	 * Built in the constructor rather than injected, and it shares the owner window of
	 * orderStatusNotifer.
	 */
	private final Notifier customerNotifier;
	private final MessageToCustomerMonitor messageToCustomerMonitor;
	/**
	 * Receives order-status cells and quote-alert cells, while customer notices use
	 * customerNotifier.
	 */
	private final MessageCenterNotifier orderStatusNotifer;
	private final QuoteAlertsManager quoteAlertsManager;
	private final OrderEntryController orderEntryController;
	
	@Inject
	public MessageCenterController(OrderStatusesMonitor orderStatusesMonitor, SoundEffectsManager soundEffectsManager, MessageCenterNotifier orderStatusNofifer, MessageToCustomerMonitor messageToCustomerMonitor, QuoteAlertsManager quoteAlertsManager, OrderEntryController orderEntryController) {
		this.orderStatusesMonitor = orderStatusesMonitor;
		this.soundEffectsManager = soundEffectsManager;
		this.orderStatusNotifer = orderStatusNofifer;
		this.messageToCustomerMonitor = messageToCustomerMonitor;
		this.quoteAlertsManager = quoteAlertsManager;
		this.orderEntryController = orderEntryController;
		// Needs the injected notifier to be assigned first, because the new notifier is attached
		// to that notifier's owner window at TOP_CENTER.
		this.customerNotifier = new Notifier(Pos.TOP_CENTER, orderStatusNofifer.getOwner(), 0, 10);
		// Customer notices always stay one minute, whatever the preference that sets the other
		// notifier's duration.
		customerNotifier.setVisibilityDuration(Duration.minutes(1));
		
		// A WORKING event with a positive fill-size change counts as a partial fill and gets the
		// fill sound and a "Partial Fill" title. Any other WORKING event is shown silently as
		// "Working".
		orderStatusesMonitor.addObserver(OrderStatusState.WORKING, event -> {
			OrderStatus orderStatus = event.getOrderStatus();
			if(event.getFillSizeChange().isGreaterThanZero()) {
				soundEffectsManager.playOrderFill();
				showOrderStatus(GlyphIcon.STAR_EMPTY, "Partial Fill", orderStatus);
			} else {
				showOrderStatus(GlyphIcon.STAR_EMPTY, "Working", orderStatus);
			}
		});
		// A FILLED event always plays the fill sound before the cell is shown.
		orderStatusesMonitor.addObserver(OrderStatusState.FILLED, event -> {
			soundEffectsManager.playOrderFill();
			OrderStatus orderStatus = event.getOrderStatus();
			showOrderStatus(GlyphIcon.STAR, "Filled", orderStatus);
		});
		// Rejections and cancellations both play the rejection sound and differ only in the title.
		orderStatusesMonitor.addObserver(OrderStatusState.REJECTED, event -> {
			soundEffectsManager.playOrderRejected();
			OrderStatus orderStatus = event.getOrderStatus();
			showOrderStatus(GlyphIcon.EXCLAMATION_SIGN, "Rejected", orderStatus);
		});
		orderStatusesMonitor.addObserver(OrderStatusState.CANCELED, event -> {
			soundEffectsManager.playOrderRejected();
			OrderStatus orderStatus = event.getOrderStatus();
			showOrderStatus(GlyphIcon.REMOVE_SIGN, "UR Out", orderStatus);
		});
		// Each message type has its own handler, and the handlers differ only in how the title
		// names the recipient.
		messageToCustomerMonitor.addObserver(Type.Account, this::handleMessageToAccount);
		messageToCustomerMonitor.addObserver(Type.User, this::handleMessageToUser);
		messageToCustomerMonitor.addObserver(Type.Global, this::handleMessageToGlobal);
		// The sound is played first, and then the alert cell is built and shown.
		quoteAlertsManager.addAlertTriggerObserver(e -> {
			soundEffectsManager.playQuoteAlertTriggered();
			handleQuoteAlertTriggered(e);
		});
	}
	
	private void handleMessageToAccount(Message message) {
		// Only part of the account id appears in the title: getLastDigits is given 8, and its
		// result follows the literal "#...".
		String title = String.format("From %s to account #...%s", message.getFrom(), AccountFormatUtil.getLastDigits(message.getAccountId(), 8));
		showCustomerNotification(GlyphIcon.INFO_SIGN, title, message.getContent());
	}
	
	private void handleMessageToUser(Message message) {
		// The recipient is named by the message's email rather than by an account.
		String title = String.format("From %s to %s", message.getFrom(), message.getEmail());
		showCustomerNotification(GlyphIcon.INFO_SIGN, title, message.getContent());
	}
	
	private void handleMessageToGlobal(Message message) {
		String title = String.format("From %s to everyone", message.getFrom());
		showCustomerNotification(GlyphIcon.INFO_SIGN, title, message.getContent());
	}
	
	/**
	 * Builds an account cell whose body renders the whole order status and tags it with the
	 * order's state through EnumPseudo. The cell is stamped with the current time, not with a time
	 * taken from the order, and it is shown on orderStatusNotifer.
	 */
	public NotifierCell showOrderStatus(FontIcon icon, String title, OrderStatus orderStatus) {
		AccountMessageCell message = new AccountMessageCell();
		message.setTitle(title);
		OrderStatusMessageView body = new OrderStatusMessageView();
		EnumPseudo.ORDER_STATUS_STATE.add(message, orderStatus.getState());
		body.setOrderStatus(orderStatus);
		message.setBody(body);
		message.setTimeAt(new Date());

		return orderStatusNotifer.show(message);
	}

	/**
	 * Goes through customerNotifier, so the cell appears at the top centre and stays for the one
	 * minute set in the constructor.
	 */
	public NotifierCell showCustomerNotification(FontIcon icon, String title, String text) {
		SimpleMessageCell message = new SimpleMessageCell();
		message.setTitle(title);
		message.setGraphic(new IconView(icon));
		message.setText(text);
		message.setTimeAt(new Date());
		return customerNotifier.show(message);
	}
	
	/**
	 * Built like a customer notice, but stamped with the alert's trigger time and sent to
	 * orderStatusNotifer with an explicit one-minute duration. No cell is returned.
	 */
	private void handleQuoteAlertTriggered(QuoteAlertTriggeredEvent e) {
		QuoteAlert quoteAlert = e.getQuoteAlert();
		SimpleMessageCell message = new SimpleMessageCell();
		message.setTitle("Quote Alert");
		message.setText(QuoteAlertFormatter.triggerDescription(quoteAlert));
		message.setGraphic(new IconView(GlyphIcon.ALARM));
		message.setTimeAt(quoteAlert.getTriggeredAt());
		message.getStyleClass().add("quote-alert-notification");
		// A click selects the alert's security and opens order entry, and consuming the event
		// stops it from reaching handlers further up the scene graph.
		message.setOnMouseClicked(mouseEvent -> {
			mouseEvent.consume();
			orderEntryController.getSelectedSecurityManager().setSelectedSecurity(quoteAlert.getSecurity());
			orderEntryController.openOrderEntry();
		});
		// Closing the cell reports the dismissal to quoteAlertsManager.
		message.addEventHandler(Tab.CLOSED_EVENT, closeEvent -> {
			closeEvent.consume();
			quoteAlertsManager.dismiss(quoteAlert);
		});
		orderStatusNotifer.show(message, Duration.minutes(1));
	}
	
	/**
	 * Shorthand for a customer notice titled "Info" with the info glyph.
	 */
	public NotifierCell showInfoMessage(String text) {
		return showCustomerNotification(GlyphIcon.INFO_SIGN, "Info", text);
	}
	
	/**
	 * Shows the first order status of the current account under the title "DEBUG". It returns null
	 * when that account has no order statuses, so callers must check the result.
	 */
	public NotifierCell showAnOrderStatus() {
		List<OrderStatus> orderStatuses = orderEntryController.getUnifiedAccountsManager().getCurrentAccount().getOrderStatuses();
		if (orderStatuses.isEmpty()) {
			logger.debug("No order status to show");
			return null;
		}
		OrderStatus orderStatus = orderStatuses.get(0);
		
		return showOrderStatus(GlyphIcon.STAR_EMPTY, "DEBUG", orderStatus);
	}

	public SoundEffectsManager getSoundEffectsManager() {
		return soundEffectsManager;
	}

	public OrderStatusesMonitor getOrderStatusesMonitor() {
		return orderStatusesMonitor;
	}

	public MessageToCustomerMonitor getMessageToCustomerMonitor() {
		return messageToCustomerMonitor;
	}
}
