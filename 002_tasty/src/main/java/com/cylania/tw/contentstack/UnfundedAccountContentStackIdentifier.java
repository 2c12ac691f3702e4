/*
 * Each constant pairs the fixed type "unfunded_account" with its uid. UNFUNDED_ACCOUNT_WARNING,
 * for example, is cached under "unfunded_account/unfunded_account_warning".
 */
package com.cylania.tw.contentstack;

/**
 * Entries of the "unfunded_account" content type.
 */
public enum UnfundedAccountContentStackIdentifier implements ContentStackEntryIdentifier {
    UNFUNDED_ACCOUNT_WARNING("unfunded_account_warning");

    private final String entryUid;

    UnfundedAccountContentStackIdentifier(String entryUid) {
        this.entryUid = entryUid;
    }

    @Override
    public String getContentType() {
        return "unfunded_account";
    }

    @Override
    public String getEntryUid() {
        return entryUid;
    }
}
