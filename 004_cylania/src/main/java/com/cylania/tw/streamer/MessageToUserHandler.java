/*
 * Relays CustomerMessage streamer events to the monitor under the User type, with the forwarding
 * of from, content, login and account-number inherited.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.ui.manager.MessageToCustomerMonitor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageToUserHandler extends GenericMessageToCustomerHandler {
	@Inject
	public MessageToUserHandler(final MessageToCustomerMonitor messageToCustomerMonitor) {
		super(messageToCustomerMonitor
			, TwWebSocketStreamer.EventType.CustomerMessage
			, MessageToCustomerMonitor.Type.User);
	}
}
