/*
 * Relays a streamed customer message to MessageToCustomerMonitor without any account lookup. The
 * constructor fixes the event type and monitor type per instance, so one class serves several
 * message kinds through its subclasses.
 */
package com.cylania.tw.streamer;

import com.cylania.mapping.SourceHelper;
import com.cylania.tw.net.TwWebSocketStreamer;
import com.cylania.tw.net.event.StreamerEvent;
import com.cylania.ui.manager.MessageToCustomerMonitor;

public class GenericMessageToCustomerHandler implements TwStreamerEventHandler {
	private final MessageToCustomerMonitor messageToCustomerMonitor;
	private final TwWebSocketStreamer.EventType eventType;
	private final MessageToCustomerMonitor.Type monitorType;

	public GenericMessageToCustomerHandler(final MessageToCustomerMonitor messageToCustomerMonitor
		, final TwWebSocketStreamer.EventType eventType
		, final MessageToCustomerMonitor.Type monitorType) {

		this.messageToCustomerMonitor = messageToCustomerMonitor;
		this.eventType = eventType;
		this.monitorType = monitorType;
	}

	@Override
	public TwWebSocketStreamer.EventType getEventType() {
		return eventType;
	}

	@Override
	public void observe(final StreamerEvent event) {
		final SourceHelper data = event.getData();
		// The four fields are read as strings and passed by position as from, content, login and
		// account-number, so this order has to match the monitor's parameters.
		messageToCustomerMonitor.triggerEvent(monitorType
			, data.getString("from")
			, data.getString("content")
			, data.getString("login")
			, data.getString("account-number"));
	}
}
