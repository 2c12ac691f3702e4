/*
 * Relays GlobalMessage streamer events to the monitor under the Global type, with the generic
 * handler forwarding from, content, login and account-number.
 */
package com.cylania.tw.streamer;

import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.ui.manager.MessageToCustomerMonitor;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class MessageToGlobalHandler extends GenericMessageToCustomerHandler {
	@Inject
	public MessageToGlobalHandler(final MessageToCustomerMonitor messageToCustomerMonitor) {
		super(messageToCustomerMonitor
			, TwWebSocketStreamer.EventType.GlobalMessage
			, MessageToCustomerMonitor.Type.Global);
	}
}
