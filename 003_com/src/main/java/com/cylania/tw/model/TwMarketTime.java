/*
 * Adds the following session to the current one, so a single object answers both "open now?" and
 * "when does it open next?".
 */
package com.cylania.tw.model;

import java.util.Date;

/**
 * The market's current (or latest) trading session and the one after it.
 */
public class TwMarketTime extends TwMarketSession {

    private TwMarketSession nextSession;

    public TwMarketTime() {
    }

    public TwMarketTime(Date openAt, Date closeAt, TwMarketSession nextSession) {
        super(openAt, closeAt);
        this.nextSession = nextSession;
    }

    public TwMarketSession getNextSession() {
        return nextSession;
    }

    public void setNextSession(TwMarketSession nextSession) {
        this.nextSession = nextSession;
    }

    /**
     * True when the session's open and close and the next session's open are known.
     */
    public boolean isValid() {
        // The checks short-circuit left to right, so a null nextSession is caught before its open
        // time is read; the next session's close is not required, e.g. open, close and next open
        // set with next close null is still valid.
        return null != getOpenAt() && null != getCloseAt() && null != nextSession && null != nextSession.getOpenAt();
    }
}
