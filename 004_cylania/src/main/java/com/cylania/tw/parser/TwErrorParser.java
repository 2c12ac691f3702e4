/*
 * Turns the error object of a response into an error message on a RequestState. For targets that
 * implement HasDetailedErrors, it may also store an ErrorContainer of code, message and detail
 * entries. parse reads the error child, and parseError and parseErrorDetails build the container.
 * Every message is rendered as the text followed by its code in parentheses.
 */
package com.cylania.tw.parser;

import com.cylania.mapping.SourceArrayHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.ErrorContainer;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.RequestState;
import com.cylania.util.RequestStateModelParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TwErrorParser implements RequestStateModelParser<RequestState> {
    public static final TwErrorParser INSTANCE = new TwErrorParser();

    @Override
    public void parse(RequestState target, SourceHelper source) {
        SourceHelper errorHelper = source.getChild("error");
        // A response without an error child leaves the target unchanged.
        if (null == errorHelper) {
            return;
        }
        String message = errorHelper.getString("message");
        String code = errorHelper.getString("code");

        if (target instanceof HasDetailedErrors) {
            HasDetailedErrors twResponse = (HasDetailedErrors) target;
            ErrorContainer errorContainer = parseError(errorHelper);
            // With exactly one detail, that detail's message and code replace the top-level ones
            // and no container is stored. With zero or several details the container is kept and
            // the top-level message is used.
            if (errorContainer.getDetails().size() == 1) {
                ErrorDetailMessage errorDetailMessage = errorContainer.getDetails().get(0);
                target.setErrorMessage(formatMessage(errorDetailMessage.getMessage(), errorDetailMessage.getCode()));
            } else {
                twResponse.setErrorContainer(errorContainer);
                target.setErrorMessage(formatMessage(message, code));
            }
        } else {
            target.setErrorMessage(formatMessage(message, code));
        }
    }

    public static String formatMessage(String message, String code) {
        // E.g. message "Invalid order" and code "bad_request" give "Invalid order (bad_request)".
        return String.format("%s (%s)", message, code);
    }

    public static ErrorContainer parseError(SourceHelper sourceHelper) {
        String message = sourceHelper.get("message");
        String code = sourceHelper.get("code");

        // This stays an empty immutable list when the errors field is absent.
        List<ErrorDetailMessage> details = Collections.emptyList();
        if (sourceHelper.hasField("errors")) {
            details = parseErrorDetails(sourceHelper.getArray("errors"));
        }
        return new ErrorContainer(
                code,
                message,
                details
        );
    }

    public static List<ErrorDetailMessage> parseErrorDetails(SourceArrayHelper sourceHelper) {
        List<ErrorDetailMessage> details = new ArrayList<ErrorDetailMessage>(sourceHelper.length());
        for (int i = 0; i < sourceHelper.length(); i++) {
            SourceHelper detailHelper = sourceHelper.getChild(i);
            String detailCode = detailHelper.get("code");
            String detailMessage = detailHelper.get("message");
            // Each detail falls back from code to domain and from message to reason, so either
            // naming of the fields fills both values.
            if (null == detailCode) {
                detailCode = detailHelper.get("domain");
            }
            if (null == detailMessage) {
                detailMessage = detailHelper.get("reason");
            }
            ErrorDetailMessage detail = new ErrorDetailMessage(
                    detailCode,
                    detailMessage
            );
            details.add(detail);
        }
        return details;
    }
}
