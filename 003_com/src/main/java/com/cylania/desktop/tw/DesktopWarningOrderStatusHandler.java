/*
 * Shows order-status warnings as notifications at the top center of the AsyncErrorListener window,
 * for any code injected with a WarningOrderStatusHandler.
 */
package com.cylania.desktop.tw;

import com.cylania.desktop.config.AsyncErrorListener;

import dagger.Reusable;

import javafx.geometry.Pos;
import javafx.util.Duration;

import javax.inject.Inject;

import com.cylania.desktop.control.HackNotifications;
import tasty.ui.orderstatus.WarningOrderStatusHandler;

@Reusable
public class DesktopWarningOrderStatusHandler implements WarningOrderStatusHandler {
    /**
     * Cap on the shown error text: a 150-character message is cut to its first 100 characters,
     * while a 99-character one is shown whole.
     */
    public static final int MAX_MSG_LEN = 100;

    @Inject
    public DesktopWarningOrderStatusHandler() {
    }

    @Override
    public void showPreMarketCancelWarningMessage() {

        // This warning closes itself after 10 seconds; the cancel-failure notice below sets no
        // timeout.
        HackNotifications.create()
                .owner(AsyncErrorListener.window)
                .title("Warning: Pre-market Cancel")
                .text("Your cancel order request will likely be rejected by the exchange")
                .position(Pos.TOP_CENTER)
                .hideAfter(Duration.seconds(10))
                .show();
    }

    @Override
    public void showUnableToCancelOrderMessage(String errorMessage) {
        // errorMessage must not be null, since its length is read to decide whether to cut it.
        HackNotifications.create()
                .owner(AsyncErrorListener.window)
                .title("Unable to Cancel Order")
                .text(errorMessage.length() < MAX_MSG_LEN
                        ? errorMessage
                        : errorMessage.substring(0, MAX_MSG_LEN))
                .position(Pos.TOP_CENTER)
                .show();
    }
}
