package com.cylania.trade.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;

import java.util.Date;

/**
 * A trade transaction to execute
 * 
 *
 */
public class Transaction extends SecurityEntry {
	/**
	 * Identifies the type of transaction. The type may indicate whether a transaction is an order execution, a cash transfer,
	 * a receive and deliver, or a dividend. It can also be used to group transactions with similar properties and structure.
	 */
	private String transactionTypeRaw;
	
	/**
	 * The type this transaction.
	 */
	private TransactionType transactionType;
	
	/**
	 * Identifies the sub-type of transaction. This field represents a subset of the broader type. For example,
	 * an order execution can be a Marketable or Non-Marketable order.
	 */
	private String transactionSubTypeRaw;
	/**
	 * The price point set on the order, if it was a limit/stop-limit/etc order
	 */
	private double orderPrice;
	
	/**
	 * The total quantity being traded
	 */
	private double quantity;

	/**
	 * The action this transaction will take
	 */
	private Action action;
	
	
	/**
	 * Total value of this transaction without fees and commissions
	 */
	private Cost valueWithoutFees;
	
	/**
	 * Total fees/commissions to be incurred
	 */
	private Cost transactionFees;
	
	/**
	 * Date/time this transaction was executed
	 */
	private Date executedAt;

	/**
	 * Date the order was placed on
	 */
	private Date orderPlacedAt;
	
	/**
	 * Date the transaction was agreed on, but may not be executed yet
	 */
	private Date transactionDate;

	
	/**
	 * A description about the trade
	 */
	private String description;

	/**
	 * The underlying order number for this trade
	 */
	private String orderNumber;

	private final String transactionId;

	private final Security security;
	
	
	/**
	 * The regulatory fees/commissions charged/paid to this trade. This could also be "SEC fees".
	 * If this value is null but the {@link #transactionFees} values is set, then there is a single fee
	 */
	private Cost regulatoryFees;


	/**
	 * Clearing fees for the trade. If this value is null but the {@link #transactionFees} values is set, then there is a single fee
	 */
	private Cost clearingFees;


	/**
	 * The commission fees charged/paid to this trade.
	 * If this value is null but the {@link #transactionFees} values is set, then there is a single fee
	 */
	private Cost commission;

	
	
	/**
	 * The proprietary index option fees, if this trade involves that security type
	 */
	private Cost proprietaryIndexOptionFees;

	/**
	 * The id and security are fixed at construction; every other field starts unset and is filled
	 * in through setters.
	 */
	public Transaction(String transactionId, Security security) {
		this.transactionId = transactionId;
		this.security = security;
	}


	public String getTransactionTypeRaw() {
		return transactionTypeRaw;
	}

	
	public void setTransactionTypeRaw(String transactionTypeRaw) {
		this.transactionTypeRaw = transactionTypeRaw;
	}
	
	public TransactionType getTransactionType() {
		return transactionType;
	}
	
	public void setTransactionType(TransactionType transactionType) {
		this.transactionType = transactionType;
	}

	public String getTransactionSubTypeRaw() {
		return transactionSubTypeRaw;
	}

	
	public void setTransactionSubTypeRaw(String transactionSubTypeRaw) {
		this.transactionSubTypeRaw = transactionSubTypeRaw;
	}


	public Date getOrderPlacedAt() {
		return orderPlacedAt;
	}


	public void setOrderPlacedAt(Date orderPlacedAt) {
		// The change event is built from the old and new values before the field is overwritten,
		// then fired once the new value is in place, so listeners see the updated state.
		ChangeEvent event = willTrigger(Property.orderPlacedAt, this.orderPlacedAt, orderPlacedAt);
		this.orderPlacedAt = orderPlacedAt;
		trigger(event);
	}

	public double getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(double orderPrice) {
		ChangeEvent event = willTrigger(Property.orderPrice, this.orderPrice, orderPrice);
		this.orderPrice = orderPrice;
		trigger(event);
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		ChangeEvent event = willTrigger(Property.description, this.description, description);
		this.description = description;
		trigger(event);
	}

	public Date getExecutedAt() {
		return executedAt;
	}

	
	public void setExecutedAt(Date executedAt) {
		ChangeEvent event = willTrigger(Property.executedAt, this.executedAt, executedAt);
		this.executedAt = executedAt;
		trigger(event);
	}
	

	@Override
	public Security getSecurity() {
		return security;
	}
	

	public String getTransactionId() {
		return transactionId;
	}
	

	/**
	 * Parses the id as a decimal number; a null id gives 0, and a non-numeric id throws
	 * NumberFormatException.
	 */
	public Long getTransactionIdNumber() {
		if(null != transactionId) {
			return Long.parseLong(transactionId);
		} else {
			return 0L;
		}
	}

	public Cost getValueWithoutFees() {
		return valueWithoutFees;
	}


	public void setValueWithoutFees(Cost valueWithoutFees) {
		// Listeners are keyed under Property.value, not a valueWithoutFees key, so they must
		// subscribe to that name.
		ChangeEvent event = willTrigger(Property.value, this.valueWithoutFees, valueWithoutFees);
		this.valueWithoutFees = valueWithoutFees;
		trigger(event);
	}

	public void setTransactionFees(Cost transactionFees) {
		ChangeEvent event = willTrigger(Property.transactionFees, this.transactionFees, transactionFees);
		this.transactionFees = transactionFees;
		trigger(event);
	}
	
	public Cost getTransactionFees() {
		return transactionFees;
	}
	
	public Cost getClearingFees() {
		return clearingFees;
	}

	/**
	 * Unlike most setters here, clearing, regulatory and index option fees and the transaction
	 * date fire no change event, so listeners are not told of these updates.
	 */
	public void setClearingFees(Cost clearingFees) {
		this.clearingFees = clearingFees;
	}

	public Cost getRegulatoryFees() {
		return regulatoryFees;
	}

	public void setRegulatoryFees(Cost regulatoryFees) {
		this.regulatoryFees = regulatoryFees;
	}

	public Cost getProprietaryIndexOptionFees() {
		return proprietaryIndexOptionFees;
	}

	public void setProprietaryIndexOptionFees(Cost proprietaryIndexOptionFees) {
		this.proprietaryIndexOptionFees = proprietaryIndexOptionFees;
	}

	public Cost getCommission() {
		return commission;
	}

	public void setCommission(Cost commission) {
		ChangeEvent event = willTrigger(Property.commission, this.commission, commission);
		this.commission = commission;
		trigger(event);
	}
	
	
	public Date getTransactionDate() {
		return transactionDate;
	}
	
	public void setTransactionDate(Date transactionDate) {
		this.transactionDate = transactionDate;
	}

	@Override
	public double getQuantity() {
		return quantity;
	}

	public void setQuantity(double quantity) {
		ChangeEvent event = willTrigger(Property.quantity, this.quantity, quantity);
		this.quantity = quantity;
		trigger(event);
	}

	public Action getAction() {
		return action;
	}

	public void setAction(Action action) {
		ChangeEvent event = willTrigger(Property.action, this.action, action);
		this.action = action;
		trigger(event);
	}

	@Override
	public CostEffect getCostEffect() {
		// Cost effect, credit, debit and position details all come from the action, so these throw
		// NullPointerException until setAction has been called with a non-null value.
		return action.getCostEffect();
	}

	@Override
	public boolean isCredit() {
		return action.isCredit();
	}

	@Override
	public boolean isDebit() {
		return action.isDebit();
	}

	@Override
	public PositionType getPositionType() {
		return action.getPositionType();
	}

	@Override
	public PositionEffect getPositionEffect() {
		return action.getPositionEffect();
	}


	/**
	 * Get the underlying order number, if set
	 * 
	 * @return the broker's assigned order number if set
	 */
	public String getOrderNumber() {
		return orderNumber;
	}


	/**
	 * Set the underlying's order number
	 * 
	 * @param orderNumber the broker's assigned order number
	 */
	public void setOrderNumber(String orderNumber) {
		ChangeEvent event = willTrigger(Property.orderNumber, this.orderNumber, orderNumber);
		this.orderNumber = orderNumber;
		trigger(event);
	}


	/**
	 * Always false for a plain transaction.
	 */
	public boolean isEvenSplit() {
		return false;
	}


	/**
	 * Keys used for {@link Transaction} listeners
	 *
	 */
	public static enum Property implements Key {
		quantity, action, value, transactionFees, commission, executedAt, description, orderNumber, orderPrice, orderPlacedAt
	}

	
}
