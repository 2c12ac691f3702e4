/*
 * Completion callback for order edits and cancels started from the chart. When a request ends in
 * error, it shows the error message in a bottom-right notification owned by
 * AsyncErrorListener.window, and a successful request shows nothing. Instances are made only
 * through the onEdit and onCancel factories, which fix the request type whose label appears in the
 * notification title.
 */
package com.cylania.dxchart;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.util.RequestState;

import javafx.geometry.Pos;

import com.cylania.desktop.control.HackNotifications;

public class ChartTradingRequestCompleteListener implements RequestState.CompleteListener {
    private final ChartTradingRequestType requestType;

    /**
     * toString returns the label that displayErrorNotification places in the title. For example,
     * CANCEL gives the title "Unable to Cancel Order".
     */
    protected enum ChartTradingRequestType {
        EDIT("Edit"),
        CANCEL("Cancel");

        private final String requestType;

        ChartTradingRequestType(String requestType) {
            this.requestType = requestType;
        }

        @Override
        public String toString() {
            return requestType;
        }
    }

    /**
     * Private, so the two static factories are the only way to create an instance.
     */
    private ChartTradingRequestCompleteListener(ChartTradingRequestType requestType) {
        this.requestType = requestType;
    }

    @Override
    public void onComplete(RequestState requestState) {
        // The notification's text is the request's own error message.
        if (requestState.isError()) {
            displayErrorNotification(requestState.getErrorMessage());
        }
    }

    public static ChartTradingRequestCompleteListener onCancel() {
        return new ChartTradingRequestCompleteListener(ChartTradingRequestType.CANCEL);
    }

    public static ChartTradingRequestCompleteListener onEdit() {
        return new ChartTradingRequestCompleteListener(ChartTradingRequestType.EDIT);
    }

    protected ChartTradingRequestType getRequestType() {
        return requestType;
    }

    private void displayErrorNotification(String message) {
        HackNotifications.create().owner(AsyncErrorListener.window).title("Unable to " + requestType + " Order")
                .text(message).position(Pos.BOTTOM_RIGHT).show();
    }
}
