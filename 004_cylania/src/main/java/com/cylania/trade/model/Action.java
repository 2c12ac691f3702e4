/*
 * Enumerates trade and account actions, each tagged with a position effect (open, close, none or
 * unknown), a cost effect (debit, credit or none) and a position type (long, short or none). The
 * is* methods delegate to those tags or to the exercise and assignment sets; three opposite
 * methods map an action to a counterpart by switch and return null where none is defined, and
 * parse turns text into an action.
 */
package com.cylania.trade.model;

import com.cylania.util.StringUtil;

import java.util.EnumSet;

import static com.cylania.trade.model.CostEffect.CREDIT;
import static com.cylania.trade.model.CostEffect.DEBIT;
import static com.cylania.trade.model.CostEffect.NO_COST;
import static com.cylania.trade.model.PositionEffect.CLOSE;
import static com.cylania.trade.model.PositionEffect.NO_EFFECT;
import static com.cylania.trade.model.PositionEffect.OPEN;
import static com.cylania.trade.model.PositionEffect.UNKNOWN;
import static com.cylania.trade.model.PositionType.LONG;
import static com.cylania.trade.model.PositionType.NO_POSITION;
import static com.cylania.trade.model.PositionType.SHORT;

public enum Action {
    /**
     * In every constant DEBIT goes with LONG and CREDIT with SHORT, except the dividends, which
     * carry NO_POSITION; BUY_TO_CLOSE is therefore LONG even though it closes.
     */
    BUY(OPEN, DEBIT, LONG),
    SELL(CLOSE, CREDIT, SHORT),

    BUY_TO_OPEN(OPEN, DEBIT, LONG),
    BUY_TO_CLOSE(CLOSE, DEBIT, LONG),

    SELL_TO_OPEN(OPEN, CREDIT, SHORT),
    SELL_TO_CLOSE(CLOSE, CREDIT, SHORT),

    EXERCISE(CLOSE, NO_COST, NO_POSITION),
    ASSIGNMENT(CLOSE, NO_COST, NO_POSITION),
    EXPIRATION(CLOSE, NO_COST, NO_POSITION),

    DIVIDEND(NO_EFFECT, CREDIT, NO_POSITION),
    DIVIDEND_SHORT(NO_EFFECT, DEBIT, NO_POSITION),

    STOCK_ASSIGNMENT_PUT(OPEN, DEBIT, LONG),
    STOCK_ASSIGNMENT_CALL(CLOSE, CREDIT, SHORT),
    STOCK_EXERCISE_PUT(CLOSE, CREDIT, SHORT),
    STOCK_EXERCISE_CALL(OPEN, DEBIT, LONG),

    INVALID(UNKNOWN, NO_COST, PositionType.UNKNOWN)
    ;

    /**
     * Aliases, not extra constants: ASK == BUY and BID == SELL, so values() and switch statements
     * never see them.
     */
    public static final Action ASK = BUY;
    public static final Action BID = SELL;

    private final PositionEffect positionEffect;
    private final CostEffect costEffect;
    private final PositionType positionType;

    /**
     * Static EnumSets initialize after all constants exist; isExercise and isAssignment are
     * membership tests against them.
     */
    public static final EnumSet<Action> EXERCISE_ACTIONS = EnumSet.of(EXERCISE, STOCK_EXERCISE_CALL, STOCK_EXERCISE_PUT);
    public static final EnumSet<Action> ASSIGNMENT_ACTIONS = EnumSet.of(ASSIGNMENT, STOCK_ASSIGNMENT_CALL, STOCK_ASSIGNMENT_PUT);


    Action(PositionEffect positionEffect, CostEffect costEffect, PositionType positionType) {
        this.positionEffect = positionEffect;
        this.costEffect = costEffect;
        this.positionType = positionType;
    }

    public PositionEffect getPositionEffect() {
        return positionEffect;
    }

    public CostEffect getCostEffect() {
        return costEffect;
    }

    public boolean isOpen() {
        return positionEffect.isOpen();
    }

    public boolean isClose() {
        return positionEffect.isClose();
    }

    public boolean isDebit() {
        return costEffect.isDebit();
    }

    public boolean isCredit() {
        return costEffect.isCredit();
    }

    public boolean isLong() {
        return positionType.isLong();
    }

    public boolean isShort() {
        return positionType.isShort();
    }

    public PositionType getPositionType() {
        return positionType;
    }

    public boolean isExercise() {
        return EXERCISE_ACTIONS.contains(this);
    }

    public boolean isAssignment() {
        return ASSIGNMENT_ACTIONS.contains(this);
    }

    public Action getOpposite() {
        // Swaps the buy/sell side while keeping open or close, and pairs each exercise with its
        // assignment, e.g. STOCK_EXERCISE_CALL gives STOCK_ASSIGNMENT_CALL.
        switch (this) {
            case BUY:
                return SELL;
            case SELL:
                return BUY;

            case BUY_TO_OPEN:
                return SELL_TO_OPEN;
            case BUY_TO_CLOSE:
                return SELL_TO_CLOSE;

            case SELL_TO_OPEN:
                return BUY_TO_OPEN;
            case SELL_TO_CLOSE:
                return BUY_TO_CLOSE;

            case EXERCISE:
                return ASSIGNMENT;
            case ASSIGNMENT:
                return EXERCISE;

            case STOCK_ASSIGNMENT_PUT:
                return STOCK_EXERCISE_PUT;
            case STOCK_EXERCISE_PUT:
                return STOCK_ASSIGNMENT_PUT;

            case STOCK_ASSIGNMENT_CALL:
                return STOCK_EXERCISE_CALL;
            case STOCK_EXERCISE_CALL:
                return STOCK_ASSIGNMENT_CALL;

            // EXPIRATION, DIVIDEND, DIVIDEND_SHORT and INVALID have no opposite and give null.
            default:
                return null;
        }
    }

    public Action getOppositePositionEffect() {
        // Flips both side and effect: BUY_TO_OPEN gives SELL_TO_CLOSE; BUY, SELL and every
        // non-trade action give null.
        switch (this) {
            case BUY_TO_OPEN:
                return SELL_TO_CLOSE;
            case BUY_TO_CLOSE:
                return SELL_TO_OPEN;

            case SELL_TO_OPEN:
                return BUY_TO_CLOSE;
            case SELL_TO_CLOSE:
                return BUY_TO_OPEN;

            default:
                return null;
        }
    }

    public Action getOppositePositionType() {
        // Swaps only the side; matches getOpposite on the six trade actions but gives null for
        // exercise and assignment actions.
        switch (this) {
            case BUY:
                return SELL;
            case SELL:
                return BUY;

            case BUY_TO_OPEN:
                return SELL_TO_OPEN;
            case BUY_TO_CLOSE:
                return SELL_TO_CLOSE;

            case SELL_TO_OPEN:
                return BUY_TO_OPEN;
            case SELL_TO_CLOSE:
                return BUY_TO_CLOSE;

            default:
                return null;
        }
    }

    public static Action parse(String str) {
        if (!StringUtil.isPresent(str)) {
            return null;
        }
        // Case-insensitive through toLowerCase; an absent string or unknown text gives null, never
        // INVALID.
        switch (str.toLowerCase()) {
            case "buy": return BUY;
            case "sell": return SELL;

            // Two extra spellings: buytocover maps to BUY_TO_CLOSE and sellshort to SELL_TO_OPEN.
            case "buytocover": return BUY_TO_CLOSE;
            case "sellshort": return SELL_TO_OPEN;

            case "buytoopen": return BUY_TO_OPEN;
            case "buytoclose": return BUY_TO_CLOSE;

            case "selltoopen": return SELL_TO_OPEN;
            case "selltoclose": return SELL_TO_CLOSE;

            default: return null;
        }
    }
}
