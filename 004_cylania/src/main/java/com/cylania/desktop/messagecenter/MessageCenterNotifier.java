/*
 * Notifier for order-status and alert popups, anchored at the top left of the owner window. How
 * long its popups stay visible follows the user's desktop preference for notification seconds.
 */
package com.cylania.desktop.messagecenter;

import com.cylania.desktop.messagecenter.control.Notifier;
import com.cylania.model.preference.DesktopPreference;
import com.cylania.net.AppSession;

import javafx.geometry.Pos;
import javafx.stage.Window;
import javafx.util.Duration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageCenterNotifier extends Notifier {
	@Inject
	public MessageCenterNotifier(Window owner, AppSession appSession) {
		super(Pos.TOP_LEFT, owner, 0.0, 55.0);
		
		// Keep the visibility duration in sync with the user's desktop preference
		DesktopPreference desktop = appSession.getUser().getPreference().getDesktop();
		desktop.addObserver(DesktopPreference.Property.notificationVisibleSeconds, event -> {
			setVisibilityDuration(Duration.seconds(desktop.getNotificationVisibleSeconds()));
		});
		// Applies the current preference immediately; the observer above covers changes made
		// afterwards. For example, a setting of 8 gives an 8-second visibility duration.
		setVisibilityDuration(Duration.seconds(desktop.getNotificationVisibleSeconds()));
	}
}
