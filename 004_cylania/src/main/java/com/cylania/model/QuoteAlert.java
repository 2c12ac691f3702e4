/*
 * Describes one price alert on a security: a symbol, the event type and field to watch, a numeric
 * threshold with a direction flag, and notification choices. The watched pair can be set as
 * strings or through a TriggerType, and getTriggerType maps the stored strings back. Only
 * triggeredAt and dismissedAt changes are reported through willTrigger and trigger. The alert
 * counts as triggered or dismissed once the matching date is non-null.
 */
package com.cylania.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.dx.util.DXSymbolUtil;
import com.cylania.trade.model.Security;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.Objects;

public class QuoteAlert extends RequestState {

	public static enum Source {
		DX
	}

	/**
	 * Each trigger pairs an event type with the field read from it; for example, Bid watches
	 * bidPrice on Quote events.
	 */
	public static enum TriggerType {
		Last("Trade", "price"),
		Bid("Quote", "bidPrice"),
		Ask("Quote", "askPrice"),
		IV("Underlying", "volatility");

		private final String eventType;
		private final String field;

		private TriggerType(String eventType, String field) {
			this.eventType = eventType;
			this.field = field;
		}

		public String getEventType() {
			return eventType;
		}

		public String getField() {
			return field;
		}
	}

	/**
	 * The triggers a user may choose; IV is not offered.
	 */
	public static final TriggerType[] VALID_TRIGGERS = {TriggerType.Last, TriggerType.Bid, TriggerType.Ask};

	public static enum Operator {
		GreaterThan,
		LessThan
	}

	public static enum Property implements Key {
		triggeredAt,
		dismissedAt;
	}

	private int id;
	private boolean sendEmail;
	private boolean sendSms = false;
	private boolean isEqualTo;
	private boolean isGreaterThan;
	private Date triggeredAt;
	private String eventType;
	private String field;
	private String symbol;
	private String uuid;
	/**
	 * NaN until a threshold is set.
	 */
	private double threshold = Double.NaN;
	private Source source = Source.DX;
	private Date dismissedAt;
	private String message;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public boolean isSendEmail() {
		return sendEmail;
	}

	public void setSendEmail(boolean sendEmail) {
		this.sendEmail = sendEmail;
	}

	public boolean isSendSms() {
		return sendSms;
	}

	public void setSendSms(boolean sendSms) {
		this.sendSms = sendSms;
	}

	public boolean isEqualTo() {
		return isEqualTo;
	}

	public void setEqualTo(boolean equalTo) {
		isEqualTo = equalTo;
	}

	public boolean isGreaterThan() {
		return isGreaterThan;
	}

	public void setGreaterThan(boolean greaterThan) {
		isGreaterThan = greaterThan;
	}

	/**
	 * A null operator leaves the flag as it was. LessThan sets isGreaterThan to false, and
	 * isEqualTo is never touched here.
	 */
	public void setOperator(Operator operator) {
		if (null == operator) {
			return;
		}

		setGreaterThan(operator == Operator.GreaterThan);
	}

	public Date getTriggeredAt() {
		return triggeredAt;
	}

	public void setTriggeredAt(Date triggeredAt) {
		ChangeEvent event = willTrigger(Property.triggeredAt, this.triggeredAt, triggeredAt);
		this.triggeredAt = triggeredAt;
		trigger(event);
	}

	/**
	 * The (String) cast picks the String overload, since a bare null would match both setField
	 * methods. A null trigger clears both strings.
	 */
	public void setTriggerType(TriggerType triggerType) {
		if (null == triggerType) {
			setEventType(null);
			setField((String) null);
		} else {
			setEventType(triggerType.getEventType());
			setField(triggerType.getField());
		}
	}

	/**
	 * Returns the first constant whose event type and field both match the stored strings; for
	 * example, Quote and askPrice give Ask. A pair that matches none, such as Trade with bidPrice,
	 * or unset strings, gives null.
	 */
	public TriggerType getTriggerType() {
		for (TriggerType triggerType : TriggerType.values()) {
			if (Objects.equals(triggerType.getEventType(), eventType) && Objects.equals(triggerType.getField(), field)) {
				return triggerType;
			}
		}

		return null;
	}

	public String getEventType() {
		return eventType;
	}

	public void setEventType(String eventType) {
		this.eventType = eventType;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public String getSymbol() {
		return symbol;
	}

	public void setSymbol(String symbol) {
		this.symbol = symbol;
	}

	public void setSymbol(Security security) {
		setSymbol(DXSymbolUtil.toSymbol(security));
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public double getThreshold() {
		return threshold;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public Source getSource() {
		return source;
	}

	public void setSource(Source source) {
		this.source = source;
	}

	public Date getDismissedAt() {
		return dismissedAt;
	}

	public void setDismissedAt(Date dismissedAt) {
		ChangeEvent event = willTrigger(Property.dismissedAt, this.dismissedAt, dismissedAt);
		this.dismissedAt = dismissedAt;
		trigger(event);
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public boolean isTriggered() {
		return null != triggeredAt;
	}

	public boolean isDismissed() {
		return null != dismissedAt;
	}

	public boolean canBeDismissed() {
		return isTriggered() && !isDismissed();
	}

	/**
	 * The security chosen for the alert; set together with its symbol.
	 */
	private Security security;
	/**
	 * The threshold as the user sees it, formatted for the security, such as "1234.50".
	 */
	private String thresholdText;

	/**
	 * Keeps the stored security and the symbol derived from it in step.
	 */
	public void setSecurity(Security security) {
		this.security = security;
		setSymbol(security);
	}

	/**
	 * The chosen security, or for an alert read from the service, the one its symbol names.
	 */
	public Security getSecurity() {
		// Derived once from the symbol and kept in the field, so later calls return the cached
		// security.
		if (null == security && null != symbol) {
			security = DXSymbolUtil.toSecurity(symbol);
		}
		return security;
	}

	public void setField(TriggerType triggerType) {
		setTriggerType(triggerType);
	}

	public String getThresholdText() {
		return thresholdText;
	}

	/**
	 * Despite the name, this overload stores only the display text; the numeric threshold is set
	 * by the double overload or by setThresholdNumeric.
	 */
	public void setThreshold(String thresholdText) {
		this.thresholdText = thresholdText;
	}

	public void setThresholdNumeric(double threshold) {
		setThreshold(threshold);
	}

	/**
	 * When the alert was created on the server; null for an alert not yet saved.
	 */
	private Date createdAt;

	public Date getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(Date createdAt) {
		this.createdAt = createdAt;
	}

	/**
	 * The threshold as a number; the same value getThreshold() returns.
	 */
	public double getThresholdNumeric() {
		return threshold;
	}
}
