/*
 * Holds commission settings under the name "commissions", split into two nested groups, "stock"
 * and "option", each built with this group as parent so they share its update state and nest their
 * paths under it. Every value is a DoubleField with a primitive default, so the getters unbox
 * without meeting null.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class CommissionsPreference extends BaseNestedPreference {

    public CommissionsPreference(NestedField parent) {
        super(parent, "commissions");
    }

    /**
     * Stock settings: per-order default 7, per-share additional default 0 and minimum default 0.
     */
    public static class Stock extends BaseNestedPreference {

        public Stock(NestedField parent) {
            super(parent, "stock");
        }

        public enum Property implements Key {
            perShareAdditional,
            minimum,
            perOrder,
        }

        private final DoubleField perOrder =
            new DoubleField(this, Property.perOrder, 7d);
        public double getPerOrder() {
            return perOrder.getValue();
        }
        /**
         * Passing null restores the default 7 instead of storing null.
         */
        public void setPerOrder(Double number) {
            perOrder.setValue(number);
        }

        private final DoubleField perShareAdditional =
            new DoubleField(this, Property.perShareAdditional, 0d);
        public double getPerShareAdditional() {
            return perShareAdditional.getValue();
        }
        public void setPerShareAdditional(Double number) {
            perShareAdditional.setValue(number);
        }

        private final DoubleField minimum =
            new DoubleField(this, Property.minimum, 0d);
        public double getMinimum() {
            return minimum.getValue();
        }
        public void setMinimum(Double number) {
            minimum.setValue(number);
        }

    }

    /**
     * Created during this object's construction, after the super call has set up the path that
     * Stock needs.
     */
    private final Stock stock = new Stock(this);
    public Stock getStock() {
        return stock;
    }

    /**
     * Option settings: a single per-contract value defaulting to 1.5.
     */
    public static class Option extends BaseNestedPreference {

        public Option(NestedField parent) {
            super(parent, "option");
        }

        public enum Property implements Key {
            perContract,
        }

        private final DoubleField perContract =
            new DoubleField(this, Property.perContract, 1.5d);
        public double getPerContract() {
            return perContract.getValue();
        }
        /**
         * Passing null restores 1.5 through BaseField.setValue.
         */
        public void setPerContract(Double number) {
            perContract.setValue(number);
        }

    }

    private final Option option = new Option(this);
    public Option getOption() {
        return option;
    }

}
