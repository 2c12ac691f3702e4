/*
 * Decides whether a failed request carries a given brokerage error code. getErrorCodes gathers
 * every code it can find: from the trailing parentheses of the error message and, for requests
 * with detailed errors, from the error container and each of its details. hasErrorCode searches
 * that list, and the two named checks pass it fixed codes.
 */
package com.cylania.tw.util;

import com.cylania.model.ErrorContainer;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.RequestState;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells brokerage errors apart by their codes. An error message reads "message (code)" (see
 * TwErrorParser); a request with detailed errors also holds the codes of its details.
 */
public final class TwErrorMessageUtil {

    public static final String CANNOT_UPDATE_ORDER = "cannot_update_order";
    public static final String PREFLIGHT_CHECK_FAILURE = "preflight_check_failure";

    private TwErrorMessageUtil() {
    }

    /**
     * The brokerage could not apply a change to a working order.
     */
    public static boolean isCannotUpdateOrder(RequestState requestState) {
        return hasErrorCode(requestState, CANNOT_UPDATE_ORDER);
    }

    /**
     * The order failed the brokerage's checks before it was routed.
     */
    public static boolean isOrderPreflightFailure(RequestState requestState) {
        return hasErrorCode(requestState, PREFLIGHT_CHECK_FAILURE);
    }

    public static boolean hasErrorCode(RequestState requestState, String code) {
        // A null request state has no codes; getErrorCodes itself requires a non-null state.
        return null != requestState && getErrorCodes(requestState).contains(code);
    }

    public static List<String> getErrorCodes(RequestState requestState) {
        List<String> codes = new ArrayList<>();
        String message = requestState.getErrorMessage();
        if (null != message && message.endsWith(")")) {
            // The last opening parenthesis wins, so "Cannot change (open) order
            // (cannot_update_order)" yields cannot_update_order. A message that ends in ")" but
            // has no "(" adds no code.
            int open = message.lastIndexOf('(');
            if (open >= 0) {
                codes.add(message.substring(open + 1, message.length() - 1));
            }
        }
        if (requestState instanceof HasDetailedErrors) {
            ErrorContainer container = ((HasDetailedErrors) requestState).getErrorContainer();
            if (null != container) {
                codes.add(container.getCode());
                for (ErrorDetailMessage detail : container.getDetails()) {
                    codes.add(detail.getCode());
                }
            }
        }
        return codes;
    }
}
