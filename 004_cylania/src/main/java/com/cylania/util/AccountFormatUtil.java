/*
 * Builds short account labels: a display name, or a placeholder in private mode, followed by a
 * separator and the tail of the account id. The overloads chain down, filling in the default limit
 * and placeholder, to the two-argument form that joins the parts.
 */
package com.cylania.util;

import com.cylania.trade.position.MutableAccountStatistics;

public final class AccountFormatUtil {
    public static final int LAST_DIGITS_COUNT = 5;
    public static final int DEFAULT_DISPLAY_LIMIT = 8;
    public static final String DEFAULT_HIDDEN_NAME = "\u2022\u2022\u2022\u2022\u2022\u2022\u2022\u2022";
    public static final String ACCOUNT_STRING_SEPARATER = "...";

    private AccountFormatUtil() { }

    public static String extendedDisplayName(MutableAccountStatistics account) {
        return extendedDisplayName(account, false);
    }

    public static String extendedDisplayName(MutableAccountStatistics account, boolean privateMode) {
        return extendedDisplayName(account, privateMode, DEFAULT_DISPLAY_LIMIT);
    }

    public static String extendedDisplayName(MutableAccountStatistics account, boolean privateMode, int limit) {
        return extendedDisplayName(account, privateMode, limit, DEFAULT_HIDDEN_NAME);
    }

    /**
     * A null account gives null before any formatting. Otherwise the name part is the placeholder
     * in private mode, or the display name passed through StringUtil.maxLength with limit, and the
     * id tail is then appended.
     */
    public static String extendedDisplayName(MutableAccountStatistics account, boolean privateMode, int limit, String hiddenName) {
        if (null == account) {
            return null;
        } else if (privateMode) {
            return extendedDisplayName(account, hiddenName);
        } else {
            return extendedDisplayName(account, StringUtil.maxLength(account.getDisplayName(), limit));
        }
    }

    public static String extendedDisplayName(MutableAccountStatistics account, String displayName) {
        return displayName
          + ACCOUNT_STRING_SEPARATER
          + getLastDigits(account);
    }

    public static String getLastDigits(MutableAccountStatistics account) {
        if (null == account) {
            return null;
        }
        String accountId = account.getAccountId();
        return getLastDigits(accountId, LAST_DIGITS_COUNT);
    }

    public static String getLastDigits(String accountId, int count) {
        if (!StringUtil.isPresent(accountId)) {
            return accountId;
        }
        // Keeps the last count characters, but the start index never drops below 1. For id
        // 1234567890 and count 5 the index is 5 and the result is 67890, while an id of three
        // characters gives index 1 and loses only its first character.
        int suffixIndex = Math.max(1, accountId.length() - count);
        return accountId.substring(suffixIndex);
    }
}
