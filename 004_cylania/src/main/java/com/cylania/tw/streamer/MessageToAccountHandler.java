/*
 * Relays AccountMessage streamer events to the monitor under the Account type, reusing the generic
 * handler's forwarding of from, content, login and account-number.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.ui.manager.MessageToCustomerMonitor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageToAccountHandler extends GenericMessageToCustomerHandler {
	@Inject
	public MessageToAccountHandler(final MessageToCustomerMonitor messageToCustomerMonitor) {
		super(messageToCustomerMonitor
			, TwWebSocketStreamer.EventType.AccountMessage
			, MessageToCustomerMonitor.Type.Account);
	}
}
