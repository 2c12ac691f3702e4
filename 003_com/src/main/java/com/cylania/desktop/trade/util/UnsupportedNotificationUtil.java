/*
 * Shows a notification at the top center of the window held by AsyncErrorListener. ifError does
 * this only when the request state reports an error, using that state's error message as the text.
 */
package com.cylania.desktop.trade.util;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.util.RequestState;

import javafx.geometry.Pos;

import com.cylania.desktop.control.HackNotifications;

public final class UnsupportedNotificationUtil {

    private UnsupportedNotificationUtil() {
    }

    public static void ifError(String title, RequestState requestState) {
        if (requestState.isError()) show(title, requestState.getErrorMessage());
    }

    public static void show(String title, String message) {

        HackNotifications.create()
                .title(title)
                .text(message)
                .position(Pos.TOP_CENTER)
                .owner(AsyncErrorListener.window)
                .show();
    }
}
