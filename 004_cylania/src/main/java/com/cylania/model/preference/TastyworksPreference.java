/*
 * Keeps four boolean acknowledgement flags in a nested preference group named through super, and
 * each flag defaults to false. Every flag has three accessors. One returns the BooleanField object
 * itself, for callers that need the field rather than its value. A has-method reads the value, and
 * a setter writes it.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class TastyworksPreference extends BaseNestedPreference {

    public TastyworksPreference(NestedField parentField) {
        super(parentField, "tastyworks");
    }

    /**
     * One constant for each BooleanField below, passed to that field's constructor as its key.
     */
    public enum Property implements Key {
        readBobTermsAndConditions,
        acceptedFollowDisclaimer,
        acceptedDuplicateFollowTradeDisclaimer,
        acceptedTastytradeDisclaimer,
    }

    /**
     * Each flag reads false until its setter stores a value.
     */
    private final BooleanField readBobTermsAndConditions = new BooleanField(this, Property.readBobTermsAndConditions, false);
    private final BooleanField acceptedFollowDisclaimer = new BooleanField(this, Property.acceptedFollowDisclaimer, false);
    private final BooleanField acceptedDuplicateFollowTradeDisclaimer = new BooleanField(
            this,
            Property.acceptedDuplicateFollowTradeDisclaimer,
            false
    );
    private final BooleanField acceptedTastytradeDisclaimer = new BooleanField(
            this,
            Property.acceptedTastytradeDisclaimer,
            false
    );

    /**
     * Hands out the field object rather than its value, so a caller can work with the field
     * directly.
     */
    public BooleanField getReadBobTermsAndConditionsField() {
        return readBobTermsAndConditions;
    }

    public boolean hasReadBobTermsAndConditions() {
        return readBobTermsAndConditions.getValue();
    }

    /**
     * Takes a boxed Boolean, so a caller can pass null; what happens then is up to BooleanField.
     */
    public void setReadBobTermsAndConditions(Boolean flag) {
        readBobTermsAndConditions.setValue(flag);
    }

    public BooleanField getAcceptedFollowDisclaimerField() {
        return acceptedFollowDisclaimer;
    }

    public boolean hasAcceptedFollowDisclaimer() {
        return acceptedFollowDisclaimer.getValue();
    }

    public void setAcceptedFollowDisclaimer(Boolean flag) {
        acceptedFollowDisclaimer.setValue(flag);
    }

    public BooleanField getAcceptedDuplicateFollowTradeDisclaimerField() {
        return acceptedDuplicateFollowTradeDisclaimer;
    }

    public boolean hasAcceptedDuplicateFollowTradeDisclaimer() {
        return acceptedDuplicateFollowTradeDisclaimer.getValue();
    }

    public void setAcceptedDuplicateFollowTradeDisclaimer(Boolean flag) {
        acceptedDuplicateFollowTradeDisclaimer.setValue(flag);
    }

    public BooleanField getAcceptedTastytradeDisclaimerField() {
        return acceptedTastytradeDisclaimer;
    }

    public boolean hasAcceptedTastytradeDisclaimer() {
        return acceptedTastytradeDisclaimer.getValue();
    }

    public void setAcceptedTastytradeDisclaimer(Boolean flag) {
        acceptedTastytradeDisclaimer.setValue(flag);
    }
}
