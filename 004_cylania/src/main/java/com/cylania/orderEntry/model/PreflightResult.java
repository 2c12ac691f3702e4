/*
 * Carries the outcome of an order preflight on top of RequestState. It holds error details,
 * warnings, buying power and fee results, closing and total fees, a commissions disclosure, and a
 * separately loaded quote state. Buying power and opening fees are BouleProperty values keyed by
 * Property and exposed through read-only property views. The other fields are plain fields with
 * getters and setters only. simpleError builds a result that carries just a message.
 */
package com.cylania.orderEntry.model;

import com.cylania.boule.BouleProperty;
import com.cylania.boule.Key;
import com.cylania.boule.ReadOnlyProperty;
import com.cylania.model.ErrorContainer;
import com.cylania.model.ErrorDetailMessage;
import com.cylania.model.HasDetailedErrors;
import com.cylania.util.ListUtil;
import com.cylania.trade.model.Cost;
import com.cylania.trade.model.Quote;
import com.cylania.util.RequestState;
import com.cylania.util.StringUtil;
import com.cylania.util.WrappedRequestState;

import java.util.LinkedList;
import java.util.List;

public class PreflightResult extends RequestState implements HasDetailedErrors {

    /**
     * A null value means there are no detailed errors, and hasErrorDetails tests exactly that.
     */
    private ErrorContainer errorContainer;
    /**
     * This starts as an empty list, so the getter returns non-null unless a caller sets null.
     */
    private List<ErrorDetailMessage> warningDetailMessages = new LinkedList<>();
    /**
     * Names the two observed values; each constant keys the matching BouleProperty below.
     */
    public enum Property implements Key {
        buyingPowerResult,
        feeCalculation
    }

    private final BouleProperty<BuyingPowerResult> buyingPowerResult = new BouleProperty<>(this, Property.buyingPowerResult);
    private final BouleProperty<FeeCalculation> feeCalculation = new BouleProperty<>(this, Property.feeCalculation);
    /**
     * Estimated fees of closing the position again later; null when not given.
     */
    private FeeCalculation closingFeeCalculation;
    /**
     * Opening plus estimated closing fees; null when not given.
     */
    private Cost totalFeeCalculation;
    /**
     * Free text whose presence is judged by StringUtil.isPresent in
     * isCommissionsDisclosurePresent.
     */
    private String commissionsDisclosure;
    /**
     * The best bid and offer at preflight time, looked up after the preflight; starts loaded with
     * no quote.
     */
    private WrappedRequestState<Quote> nbboQuoteRs = WrappedRequestState.wrappedSuccess(null);

    /**
     * Builds a failed result that carries only a message. Every other field keeps its default,
     * including the empty warning list and the loaded empty quote state.
     */
    public static PreflightResult simpleError(String message) {
        PreflightResult result = new PreflightResult();
        result.setErrorMessage(message);
        return result;
    }

    @Override
    public boolean hasErrorDetails() {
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
        // Delegates the presence test on the current list to ListUtil.isPresent.
        return ListUtil.isPresent(warningDetailMessages);
    }

    public List<ErrorDetailMessage> getWarningDetailMessages() {
        return warningDetailMessages;
    }

    public void setWarningDetailMessages(List<ErrorDetailMessage> warningDetailMessages) {
        this.warningDetailMessages = warningDetailMessages;
    }

    public BuyingPowerResult getBuyingPowerResult() {
        // Reads through the property, which is the same value the read-only view exposes.
        return buyingPowerResult.get();
    }

    public void setBuyingPowerResult(BuyingPowerResult buyingPowerResult) {
        // Stores the value through the property's set rather than a plain field, so the change
        // reaches getBuyingPowerResultProperty.
        this.buyingPowerResult.set(buyingPowerResult);
    }

    public ReadOnlyProperty<BuyingPowerResult> getBuyingPowerResultProperty() {
        return buyingPowerResult.getReadOnlyProperty();
    }

    public FeeCalculation getFeeCalculation() {
        return feeCalculation.get();
    }

    public void setFeeCalculation(FeeCalculation feeCalculation) {
        // Stores the value through the property, as for buying power, so getFeeCalculationProperty
        // exposes it.
        this.feeCalculation.set(feeCalculation);
    }

    public ReadOnlyProperty<FeeCalculation> getFeeCalculationProperty() {
        return feeCalculation.getReadOnlyProperty();
    }

    public FeeCalculation getClosingFeeCalculation() {
        return closingFeeCalculation;
    }

    public void setClosingFeeCalculation(FeeCalculation closingFeeCalculation) {
        this.closingFeeCalculation = closingFeeCalculation;
    }

    public Cost getTotalFeeCalculation() {
        return totalFeeCalculation;
    }

    public void setTotalFeeCalculation(Cost totalFeeCalculation) {
        this.totalFeeCalculation = totalFeeCalculation;
    }

    public String getCommissionsDisclosure() {
        return commissionsDisclosure;
    }

    public void setCommissionsDisclosure(String commissionsDisclosure) {
        this.commissionsDisclosure = commissionsDisclosure;
    }

    public boolean isCommissionsDisclosurePresent() {
        return StringUtil.isPresent(commissionsDisclosure);
    }

    public WrappedRequestState<Quote> getNbboQuoteRs() {
        return nbboQuoteRs;
    }

    /**
     * Replaces the whole wrapper, so anyone holding the old one keeps seeing it.
     */
    public void setNbboQuoteRs(WrappedRequestState<Quote> nbboQuoteRs) {
        this.nbboQuoteRs = nbboQuoteRs;
    }
}
