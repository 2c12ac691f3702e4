/*
 * A Notifier at the top-left of the injected owner window whose cell visibility time follows the
 * remote notification-seconds preference.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.desktop.messagecenter.control.Notifier;
import com.cylania.desktop.tw.DesktopTwSession;

import dagger.Reusable;

import javafx.geometry.Pos;
import javafx.stage.Window;
import javafx.util.Duration;

import javax.inject.Inject;

import tasty.desktop.preference.remote.RemoteDesktopPreferences;

@Reusable
public class MessageCenterNotifier extends Notifier {
	@Inject
	public MessageCenterNotifier(Window owner, DesktopTwSession appSession) {
		super(Pos.TOP_LEFT, owner, 0, 55);
		RemoteDesktopPreferences desktop = appSession.getRemoteDesktopPreferences();
		// Reads the preference again on each change, so a value of 8 makes later cells last
		// Duration.seconds(8).
		desktop.addObserver(RemoteDesktopPreferences.Property.notificationVisibleSeconds, e -> {
			setVisibilityDuration(Duration.seconds(desktop.getNotificationVisibleSeconds()));
		});
		// Applies the current value at once, so the duration is set before any change is observed.
		setVisibilityDuration(Duration.seconds(desktop.getNotificationVisibleSeconds()));
	}
}
