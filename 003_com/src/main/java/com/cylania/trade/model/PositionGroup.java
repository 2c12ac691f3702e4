/*
 * Gathers the position entries of one account and underlying under an id. The entries list is
 * owned by the group and filled by PositionEntryDelegated when it is built with this group. The
 * id, account and underlying never change. Only the source data can be replaced later.
 */
package com.cylania.trade.model;

import com.cylania.util.ArrayProxy;

/**
 * Positions of one account and underlying held together as a group (for example the open
 * positions of one order chain). The source data is what the group was made from, if anything.
 */
public class PositionGroup {

    private final String id;
    private final Account account;
    private final Security underlyingSecurity;
    /**
     * Created empty with the group and never replaced, so everyone holding the group sees the same
     * list as entries are added.
     */
    private final ArrayProxy<PositionEntry> entries = new ArrayProxy<>();
    /**
     * Kept as a plain Object; its type depends on what the group was built from, and it may be
     * null.
     */
    private Object sourceData;

    public PositionGroup(String id, Account account, Security underlyingSecurity) {
        // Leaves the source data null; it can still be set later.
        this(id, account, underlyingSecurity, null);
    }

    public PositionGroup(String id, Account account, Security underlyingSecurity, Object sourceData) {
        this.id = id;
        this.account = account;
        this.underlyingSecurity = underlyingSecurity;
        this.sourceData = sourceData;
    }

    public String getId() {
        return id;
    }

    public Account getAccount() {
        return account;
    }

    public Security getUnderlyingSecurity() {
        return underlyingSecurity;
    }

    /** The underlying's symbol, else the id. */
    public String getName() {
        // Falls back to the id when there is no underlying, so a group without one is still named.
        return null == underlyingSecurity ? id : underlyingSecurity.getSymbol();
    }

    public ArrayProxy<PositionEntry> getEntries() {
        return entries;
    }

    public Object getSourceData() {
        return sourceData;
    }

    public void setSourceData(Object sourceData) {
        this.sourceData = sourceData;
    }
}
