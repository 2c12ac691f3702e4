/*
 * A mutable bean holding one session's opening and closing instants.
 */
package com.cylania.tw.model;

import java.util.Date;

/**
 * One trading session of the market: when it opens and when it closes.
 */
public class TwMarketSession {

    private Date openAt;
    private Date closeAt;

    /**
     * Leaves both times null until the setters fill them.
     */
    public TwMarketSession() {
    }

    /**
     * Stores the given Date objects themselves.
     */
    public TwMarketSession(Date openAt, Date closeAt) {
        this.openAt = openAt;
        this.closeAt = closeAt;
    }

    public Date getOpenAt() {
        return openAt;
    }

    public void setOpenAt(Date openAt) {
        this.openAt = openAt;
    }

    public Date getCloseAt() {
        return closeAt;
    }

    public void setCloseAt(Date closeAt) {
        this.closeAt = closeAt;
    }
}
