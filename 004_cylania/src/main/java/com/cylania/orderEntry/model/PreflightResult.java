package com.cylania.orderEntry.model;

import com.cylania.model.ErrorContainer;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.ListUtil;
import com.cylania.util.RequestState;

import java.util.LinkedList;
import java.util.List;

public class PreflightResult extends RequestState implements HasDetailedErrors {

    private ErrorContainer errorContainer;
    /**
     * Starts empty rather than null, so the warning check works before any setter call.
     */
    private List<ErrorDetailMessage> warningDetailMessages = new LinkedList<>();
    private BuyingPowerResult buyingPowerResult;

    /**
     * Builds a result carrying only a plain message, with no error container or buying power.
     */
    public static PreflightResult simpleError(String message) {
        PreflightResult result = new PreflightResult();
        result.setErrorMessage(message);
        return result;
    }

    @Override
    public boolean hasErrorDetails() {
        // Detailed errors exist only once a container is set; a plain message alone does not
        // count.
        return null != errorContainer;
    }

    @Override
    public ErrorContainer getErrorContainer() {
        return errorContainer;
    }

    @Override
    public void setErrorContainer(ErrorContainer errorContainer) {
        this.errorContainer = errorContainer;
    }

    public boolean hasWarningDetailMessages() {
        return ListUtil.isPresent(warningDetailMessages);
    }

    public List<ErrorDetailMessage> getWarningDetailMessages() {
        return warningDetailMessages;
    }

    public void setWarningDetailMessages(List<ErrorDetailMessage> warningDetailMessages) {
        // Accepts null, which replaces the empty default list.
        this.warningDetailMessages = warningDetailMessages;
    }

    public BuyingPowerResult getBuyingPowerResult() {
        return buyingPowerResult;
    }

    public void setBuyingPowerResult(BuyingPowerResult buyingPowerResult) {
        this.buyingPowerResult = buyingPowerResult;
    }
}
