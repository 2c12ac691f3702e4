/*
 * A plain bean for one past corporate event, filled through its setters.
 */
package com.cylania.tw.model;

import java.util.Date;

/**
 * A past dividend or earnings report of a security: the day it occurred, its amount (dividend per
 * share, or earnings per share) and a description.
 */
public class TwCorporateEvent {

    private Date occurredDate;
    /**
     * Defaults to 0.0 when the amount is never set.
     */
    private double grossValue;
    private String description;

    public Date getOccurredDate() {
        return occurredDate;
    }

    /**
     * Stores the given Date itself, so later changes to that Date also change this event.
     */
    public void setOccurredDate(Date occurredDate) {
        this.occurredDate = occurredDate;
    }

    public double getGrossValue() {
        return grossValue;
    }

    public void setGrossValue(double grossValue) {
        this.grossValue = grossValue;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
