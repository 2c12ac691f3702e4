/*
 * Turns order-status events, messages to customers and triggered quote alerts into popup
 * notification cells, with a sound for order and alert events. The constructor does all the
 * wiring: one observer per order state, one per message type, and one quote-alert observer, after
 * which the alert manager is started. Order statuses and quote alerts appear on the injected
 * notifier. Customer messages use a second notifier, built here on the same owner at top center,
 * whose cells stay visible for one minute. The public show methods return the NotifierCell so
 * callers can act on the shown popup.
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
import javax.inject.Provider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import tasty.icon.FontIcon;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * We listen to order statuses and customer messages
 */
@Reusable
public class MessageCenterController {
    private static final Logger logger = LoggerFactory.getLogger(MessageCenterController.class);

    private final OrderStatusesMonitor orderStatusesMonitor;
    private final SoundEffectsManager soundEffectsManager;
    /**
     * Shows order-status cells and quote-alert cells; its owner also hosts customerNotifier.
     */
    private final MessageCenterNotifier orderStatusNotifer;
    private final Provider<OrderStatusMessageView> orderStatusMessageViewProvider;
    /**
     * Built in the constructor rather than injected, so it always shares orderStatusNotifer's
     * owner.
     */
    private final Notifier customerNotifier;
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final MessageToCustomerMonitor messageToCustomerMonitor;
    private final QuoteAlertsManager quoteAlertsManager;
    private final OrderEntryController orderEntryController;

    @Inject
    public MessageCenterController(OrderStatusesMonitor orderStatusesMonitor, SoundEffectsManager soundEffectsManager,
                                   MessageCenterNotifier orderStatusNotifer,
                                   MessageToCustomerMonitor messageToCustomerMonitor, QuoteAlertsManager quoteAlertsManager,
                                   OrderEntryController orderEntryController,
                                   Provider<OrderStatusMessageView> orderStatusMessageViewProvider,
                                   UnifiedAccountsManager unifiedAccountsManager) {
        this.orderStatusesMonitor = orderStatusesMonitor;
        this.soundEffectsManager = soundEffectsManager;
        this.orderStatusNotifer = orderStatusNotifer;
        this.messageToCustomerMonitor = messageToCustomerMonitor;
        this.quoteAlertsManager = quoteAlertsManager;
        this.orderEntryController = orderEntryController;
        this.orderStatusMessageViewProvider = orderStatusMessageViewProvider;
        this.unifiedAccountsManager = unifiedAccountsManager;

        customerNotifier = new Notifier(Pos.TOP_CENTER, orderStatusNotifer.getOwner(), 0, 10);
        customerNotifier.setVisibilityDuration(Duration.minutes(1));

        // For PENDING and WORKING, the fill sound plays only when this event raised the filled
        // size, for example after a partial fill; otherwise the cell is shown silently.
        orderStatusesMonitor.addObserver(OrderStatusState.PENDING, event -> {
            if (event.getFillSizeChange().isGreaterThanZero()) {
                soundEffectsManager.playOrderFill();
            }
            showOrderStatus(GlyphIcon.STAR_EMPTY, event.getTitle(), event.getOrderStatus());
        });

        orderStatusesMonitor.addObserver(OrderStatusState.WORKING, event -> {
            if (event.getFillSizeChange().isGreaterThanZero()) {
                soundEffectsManager.playOrderFill();
            }
            showOrderStatus(GlyphIcon.STAR_EMPTY, event.getTitle(), event.getOrderStatus());
        });

        // FILLED plays the fill sound without checking the fill-size change.
        orderStatusesMonitor.addObserver(OrderStatusState.FILLED, event -> {
            soundEffectsManager.playOrderFill();
            showOrderStatus(GlyphIcon.STAR, event.getTitle(), event.getOrderStatus());
        });

        orderStatusesMonitor.addObserver(OrderStatusState.REJECTED, event -> {
            soundEffectsManager.playOrderRejected();
            showOrderStatus(GlyphIcon.EXCLAMATION_SIGN, event.getTitle(), event.getOrderStatus());
        });

        // CANCELED reuses the rejection sound but has its own icon.
        orderStatusesMonitor.addObserver(OrderStatusState.CANCELED, event -> {
            soundEffectsManager.playOrderRejected();
            showOrderStatus(GlyphIcon.REMOVE_SIGN, event.getTitle(), event.getOrderStatus());
        });

        // Each message type builds its own title, and all of them are shown with the info icon on
        // the customer notifier.
        messageToCustomerMonitor.addObserver(MessageToCustomerMonitor.Type.Account, this::handleMessageToAccount);
        messageToCustomerMonitor.addObserver(MessageToCustomerMonitor.Type.User, this::handleMessageToUser);
        messageToCustomerMonitor.addObserver(MessageToCustomerMonitor.Type.Global, this::handleMessageToGlobal);
        // The alert sound plays before the cell is built and shown.
        quoteAlertsManager.addAlertTriggerObserver(event -> {
            soundEffectsManager.playQuoteAlertTriggered();
            handleQuoteAlertTriggered(event);
        });
        // The session's quote alerts load and follow the streamer from here (idempotent).
        quoteAlertsManager.start();
    }

    private void handleMessageToAccount(MessageToCustomerMonitor.Message message) {
        // The account id is shortened with getLastDigits(…, 8) and shown after "#...".
        String title = String.format("From %s to account #...%s",
                message.getFrom(), AccountFormatUtil.getLastDigits(message.getAccountId(), 8));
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

    public NotifierCell showOrderStatus(FontIcon icon, String title, OrderStatus orderStatus) {
        // the icon is not used; every order status is shown in the same kind of cell

        AccountMessageCell message = new AccountMessageCell();
        // The order state is added as a pseudo-class through EnumPseudo, so styles can differ for
        // each state. The body view is obtained from the provider on each call.
        message.setTitle(title);
        OrderStatusMessageView body = orderStatusMessageViewProvider.get();
        EnumPseudo.ORDER_STATUS_STATE.add(message, orderStatus.getState());
        body.setOrderStatus(orderStatus);
        message.setBody(body);
        // Stamped with the time of display, not a time taken from the order status.
        message.setTimeAt(new Date());
        return orderStatusNotifer.show(message);
    }

    /**
     * Shown on customerNotifier, so it appears at top center with a one-minute visibility.
     */
    public NotifierCell showCustomerNotification(FontIcon icon, String title, String text) {
        SimpleMessageCell message = new SimpleMessageCell();
        message.setTitle(title);
        message.setGraphic(new IconView(icon));
        message.setText(text);
        message.setTimeAt(new Date());
        return customerNotifier.show(message);
    }

    private void handleQuoteAlertTriggered(QuoteAlertTriggeredEvent event) {
        QuoteAlert quoteAlert = event.getQuoteAlert();
        SimpleMessageCell message = new SimpleMessageCell();
        message.setTitle("Quote Alert");
        message.setText(QuoteAlertFormatter.triggerDescription(quoteAlert));
        message.setGraphic(new IconView(GlyphIcon.ALARM));
        // Stamped with the alert's trigger time rather than the current time.
        message.setTimeAt(quoteAlert.getTriggeredAt());
        message.getStyleClass().add("quote-alert-notification");
        // A click is consumed and then selects the alert's security in order entry and opens it.
        message.setOnMouseClicked(mouseEvent -> {
            mouseEvent.consume();
            orderEntryController.getSelectedSecurityManager().setSelectedSecurity(quoteAlert.getSecurity());
            orderEntryController.openOrderEntry();
        });
        // Closing the cell dismisses the alert in quoteAlertsManager, not just the popup.
        message.addEventHandler(Tab.CLOSED_EVENT, closeEvent -> {
            closeEvent.consume(); // stops further propagation of the close event
            quoteAlertsManager.dismiss(quoteAlert);
        });
        // Uses the order-status notifier with an explicit one-minute duration instead of
        // customerNotifier.
        orderStatusNotifer.show(message, Duration.minutes(1));
    }

    /**
     * Shortcut for an info-icon customer notification titled "Info".
     */
    public NotifierCell showInfoMessage(String text) {
        return showCustomerNotification(GlyphIcon.INFO_SIGN, "Info", text);
    }

    /**
     * Shows the current account's first order status under the title "DEBUG". Returns null when
     * the account has no order statuses, and nothing is shown in that case.
     */
    public NotifierCell showAnOrderStatus() {
        List<OrderStatus> orderStatuses = unifiedAccountsManager.getCurrentAccount().getOrderStatuses();
        if (orderStatuses.isEmpty()) {
            logger.debug("No order status to show");
            return null;
        }
        OrderStatus orderStatus = orderStatuses.get(0);
        return showOrderStatus(GlyphIcon.STAR_EMPTY, "DEBUG", orderStatus);
    }

    /**
     * Exposes the collaborators injected at construction.
     */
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
