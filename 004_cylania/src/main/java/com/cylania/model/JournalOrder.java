/*
 * Mutable record of one order as kept in the journal: account, order terms, broker order ids,
 * where it came from, its serialized form, lifecycle timestamps, pricing snapshots, legs and tags.
 * Converters fill it field by field through setters, and setReportedAt stamps the lifecycle times
 * that follow from a reported status. Reference fields start null and numeric fields start at zero
 * until set.
 */
package com.cylania.model;

import com.cylania.trade.model.OrderStatusState;
import com.cylania.trade.model.OrderType;
import com.cylania.trade.model.TimeInForce;
import com.cylania.util.RequestState;

import java.util.Date;
import java.util.List;

public class JournalOrder extends RequestState {
    public static final String SOURCE = "Journal";
    private int id;
    /**
     * Holds the account's external id, as the converters set it.
     */
    private String accountCdi;

    /**
     * Time in force of the order; expDate below holds its good-til-canceled date.
     */
    private TimeInForce expiration;
    private Date expDate;
    private OrderType orderType;
    private OrderStatusState status;
    /**
     * Limit price; it is 0 until set, so a zero price cannot be told apart from an unset one.
     */
    private double price;
    private String strategy;

    private String tdaOrderId;
    /**
     * Set by the converter from the broker status's order number.
     */
    private String twOrderId;

    private String brokerage;
    /**
     * Tells which path created the record, such as journal- plus a platform name, or the platform
     * name with an -edit suffix.
     */
    private String source;
    /**
     * Text produced by OrderEntryService for the entry when the order was created.
     */
    private String orderXml;

    private Date submittedAt;
    private Date placedAt;
    private Date cancelledAt;
    private Date executedAt;
    private Date rejectedAt;
    private Date filledAt;
    /**
     * The list getters return the stored list object itself, so changes made through them change
     * this order.
     */
    private List<JournalOrderPricingSnapshot> pricingSnapshots;
    private List<JournalOrderLeg> legs;
    private List<String> tags;
    private String brokerErrorMessage;

    public JournalOrder() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getOrderXml() {
        return orderXml;
    }

    public void setOrderXml(String orderXml) {
        this.orderXml = orderXml;
    }

    public List<JournalOrderPricingSnapshot> getPricingSnapshots() {
        return pricingSnapshots;
    }

    public void setPricingSnapshots(List<JournalOrderPricingSnapshot> pricingSnapshots) {
        this.pricingSnapshots = pricingSnapshots;
    }

    public List<JournalOrderLeg> getLegs() {
        return legs;
    }

    public void setLegs(List<JournalOrderLeg> legs) {
        this.legs = legs;
    }

    public OrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(OrderType orderType) {
        this.orderType = orderType;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getStrategy() {
        return strategy;
    }

    public void setStrategy(String strategy) {
        this.strategy = strategy;
    }

    public String getAccountCdi() {
        return accountCdi;
    }

    public void setAccountCdi(String accountCdi) {
        this.accountCdi = accountCdi;
    }

    public TimeInForce getExpiration() {
        return expiration;
    }

    public void setExpiration(TimeInForce expiration) {
        this.expiration = expiration;
    }

    public Date getExpDate() {
        return expDate;
    }

    public void setExpDate(Date expDate) {
        this.expDate = expDate;
    }

    public String getTdaOrderId() {
        return tdaOrderId;
    }

    public void setTdaOrderId(String tdaOrderId) {
        this.tdaOrderId = tdaOrderId;
    }

    public String getTwOrderId() {
        return twOrderId;
    }

    public void setTwOrderId(String twOrderId) {
        this.twOrderId = twOrderId;
    }

    public String getBrokerage() {
        return brokerage;
    }

    public void setBrokerage(String brokerage) {
        this.brokerage = brokerage;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public OrderStatusState getStatus() {
        return status;
    }

    public void setStatus(OrderStatusState status) {
        this.status = status;
    }

    public Date getSubmittedAt() {
        return submittedAt;
    }

    public void setSubmittedAt(Date submittedAt) {
        this.submittedAt = submittedAt;
    }

    public Date getPlacedAt() {
        return placedAt;
    }

    public void setPlacedAt(Date placedAt) {
        this.placedAt = placedAt;
    }

    public Date getCancelledAt() {
        return cancelledAt;
    }

    public void setCancelledAt(Date cancelledAt) {
        this.cancelledAt = cancelledAt;
    }

    public Date getExecutedAt() {
        return executedAt;
    }

    public void setExecutedAt(Date executedAt) {
        this.executedAt = executedAt;
    }

    public Date getRejectedAt() {
        return rejectedAt;
    }

    public void setRejectedAt(Date rejectedAt) {
        this.rejectedAt = rejectedAt;
    }

    public Date getFilledAt() {
        return filledAt;
    }

    public void setFilledAt(Date filledAt) {
        this.filledAt = filledAt;
    }

    public String getBrokerErrorMessage() {
        return brokerErrorMessage;
    }

    public void setBrokerErrorMessage(String brokerErrorMessage) {
        this.brokerErrorMessage = brokerErrorMessage;
    }

    /**
     * Always sets executedAt to the report time, even for a null status; FILLED also sets filledAt
     * and REJECTED also sets rejectedAt, while any other status sets nothing more. The status
     * field itself is not changed here. For example, (FILLED, t) leaves executedAt and filledAt
     * both equal to t.
     */
    public void setReportedAt(OrderStatusState status, Date reportTime) {
        setExecutedAt(reportTime);

        if (null == status) {
            return;
        }

        switch (status) {
            case FILLED:
                setFilledAt(reportTime);
                break;
            case REJECTED:
                setRejectedAt(reportTime);
                break;
        }
    }
}
