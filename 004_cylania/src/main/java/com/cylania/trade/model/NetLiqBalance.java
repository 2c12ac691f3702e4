/*
 * Observable balance of one BalanceType, holding initial, current and change amounts plus the
 * direction of the change. Each setter gets a ChangeEvent from willTrigger with the old and new
 * value, assigns the field, then fires that event for its Property key.
 */
package com.cylania.trade.model;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.util.NetLiqBalancesUtil;

public class NetLiqBalance extends BouleObject {

    public static enum Property implements Key {
        initial,
        current,
        change,
        changeDirection
    }

    /**
     * Fixed at construction and has no Property key, so it never fires an event.
     */
    private final BalanceType balanceType;

    private double initial, current, change;
    private NumericDirection changeDirection;

    public NetLiqBalance(BalanceType balanceType) {
        this.balanceType = balanceType;
    }

    public BalanceType getBalanceType() {
        return balanceType;
    }

    public double getInitial() {
        return initial;
    }

    public void setInitial(double initial) {
        // this.initial is read here as the old value, so this call must stay ahead of the
        // assignment.
        ChangeEvent changeEvent = willTrigger(Property.initial, this.initial, initial);
        this.initial = initial;
        trigger(changeEvent);
    }

    public double getCurrent() {
        return current;
    }

    public void setCurrent(double current) {
        ChangeEvent changeEvent = willTrigger(Property.current, this.current, current);
        this.current = current;
        trigger(changeEvent);
    }

    public double getChange() {
        return change;
    }

    public void setChange(double change) {
        ChangeEvent changeEvent = willTrigger(Property.change, this.change, change);
        this.change = change;
        trigger(changeEvent);

        // A second event follows: the direction is derived from the new change, so it tracks the
        // last setChange. A direct setChangeDirection call holds only until the next setChange.
        setChangeDirection(NetLiqBalancesUtil.directionForChange(change));
    }

    public NumericDirection getChangeDirection() {
        return changeDirection;
    }

    public void setChangeDirection(NumericDirection changeDirection) {
        ChangeEvent changeEvent = willTrigger(Property.changeDirection, this.changeDirection, changeDirection);
        this.changeDirection = changeDirection;
        trigger(changeEvent);
    }
}
