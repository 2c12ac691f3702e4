/*
 * Shows one check box that turns order-fill email notifications on or off for the current user.
 * The preferences are loaded when the view is built, and the box stays disabled until that load
 * reports completion. Completion sets the box from any stored OrderFill preference and only then
 * attaches the change handler, which writes each toggle back through the service.
 */
package com.cylania.desktop.appsettings;

import com.cylania.tw.model.TwCommunicationGroup;
import com.cylania.tw.model.TwCommunicationPreference;
import com.cylania.tw.model.TwUser;
import com.cylania.tw.net.TwSession;
import com.cylania.tw.service.TwCommunicationPreferenceService;
import com.cylania.util.ArrayProxyMap;

import javafx.beans.value.ObservableValue;
import javafx.geometry.Insets;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.VBox;

import javax.inject.Inject;

public class CommunicationsSettingsView extends VBox {

	private final TwCommunicationPreferenceService communicationPreferenceService;
	private final TwSession twSession;

	/**
	 * Filled by the service's load call; it starts empty and is populated later, which is why the
	 * box waits for the complete listener.
	 */
	private final ArrayProxyMap<TwCommunicationGroup, TwCommunicationPreference> preferences;
	private final CheckBox emailOrderNotifications;


	@Inject
	public CommunicationsSettingsView(TwCommunicationPreferenceService communicationPreferenceService, TwSession twSession) {
		this.communicationPreferenceService = communicationPreferenceService;
		this.twSession = twSession;
		this.preferences = this.communicationPreferenceService.load();

		TwUser twUser = this.twSession.getTwUser();
		// With no signed-in user, the label uses a fixed placeholder instead of an email address.
		String emailAddress = (null == twUser ? "TRADE DESK WORMHOLE" : twUser.getEmail());

		this.emailOrderNotifications = new CheckBox("Email Order Fill Notifications to " + emailAddress);
		this.emailOrderNotifications.setMnemonicParsing(false); // so you can use underscore
		this.emailOrderNotifications.setDisable(true);

		this.getChildren().add(this.emailOrderNotifications);

		// The selection is set before the listener is attached, so the initial value is not saved
		// back as a change. A missing OrderFill preference shows as unchecked.
		this.preferences.addCompleteListener(rs -> {
			TwCommunicationPreference orderFillPref = preferences.findByKey(TwCommunicationGroup.OrderFill);
			this.emailOrderNotifications.setSelected((null != orderFillPref) && orderFillPref.isEmail());
			this.emailOrderNotifications.selectedProperty().addListener(this::handleEmailOrderNotificationChange);
			this.emailOrderNotifications.setDisable(false);
		});

		this.setPadding(new Insets(10));
	}

	/**
	 * When no OrderFill preference exists yet, one is created and added to the map, so that later
	 * toggles find and update the same object before each save.
	 */
	private void handleEmailOrderNotificationChange(ObservableValue<? extends Boolean> obsVal, Boolean oldVal, Boolean newVal) {
		TwCommunicationPreference orderFillPref = preferences.findByKey(TwCommunicationGroup.OrderFill);
		if (null == orderFillPref) {
			orderFillPref = new TwCommunicationPreference(TwCommunicationGroup.OrderFill);
			preferences.add(orderFillPref);
		}
		orderFillPref.setEmail(newVal);
		communicationPreferenceService.save(orderFillPref);
	}

}
