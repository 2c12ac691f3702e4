/*
 * Shows a popup at the top centre of the window held by AsyncErrorListener. It can show one
 * directly, or only when a request state reports an error, using that state's error message as the
 * text.
 */
package com.cylania.desktop.trade.util;

import com.cylania.desktop.config.AsyncErrorListener;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.util.RequestState;

import javafx.geometry.Pos;

public final class UnsupportedNotificationUtil {
	private UnsupportedNotificationUtil() {}

	public static void ifError(String title, RequestState requestState) {
		if (requestState.isError()) {
			show(title, requestState.getErrorMessage());
		}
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
