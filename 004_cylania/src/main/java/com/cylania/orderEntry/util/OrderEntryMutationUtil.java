/*
 * Static helpers that change the legs of an option order entry in place: they step quantities by
 * an increment, move legs to another expiration or strike, and flip call/put or the position side.
 * Moves to another expiration or strike first find the leg's current expiration by nearest
 * days-to-expiration and its strike by nearest strike price. They then pick the call or put at the
 * new position. Moves try not to put a leg on a security another leg already holds. When they
 * can't avoid it, they fall back to a neighbouring strike or to the leg's own security.
 */
package com.cylania.orderEntry.util;

import com.cylania.trade.model.NumericDirection;
import com.cylania.trade.model.OptionChain;
import com.cylania.trade.model.OptionExpiration;
import com.cylania.trade.model.OptionStrike;
import com.cylania.trade.model.OptionStrikes;
import com.cylania.trade.model.OptionType;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.Security;
import com.cylania.trade.util.SecurityEntriesUtil;
import com.cylania.util.NumericFindingMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class OrderEntryMutationUtil {

    /**
     * Steps a quantity by one increment in the direction's step, then snaps it down to a multiple
     * of the increment, never below one increment. With quantity 7 and increment 5, a step of 1
     * gives 12, which snaps to 10. A step of -1 gives 2, which snaps to 0 and is raised to 5.
     * Increments below 1 are rejected.
     */
    public static int nextQuantity(double legQuantity, int increment, NumericDirection direction) {
        if (increment < 1) {
            throw new IllegalArgumentException();
        }
        // Fractional quantities are truncated before stepping.
        int currentQuantity = (int) legQuantity;
        int adjustedQty = currentQuantity + increment * direction.getStep();

        // A step that would take the quantity below 1 leaves it unchanged: quantity 3, increment 5
        // and step -1 give -2, so 3 is returned.
        if (adjustedQty < 1) {
            return currentQuantity;
        }

        int remainder = adjustedQty % increment;
        int postRemainder = adjustedQty - remainder;

        int adjusted = postRemainder < increment ? increment : postRemainder;

        return adjusted;
    }

    /**
     * Divides this leg's quantity by the smallest leg quantity and rounds up. The division is done
     * in double, so quantity 3 over a minimum of 2 gives 1.5, rounded to 2.
     */
    public static double getRatio(int minQuantity, OrderEntryLeg leg) {
        return Math.ceil(leg.getQuantity() / minQuantity);
    }

    /**
     * Smallest leg quantity, truncated to an int; an empty list yields Integer.MAX_VALUE.
     */
    public static int getMinQuantity(List<OrderEntryLeg> legs) {
        int minQuantity = Integer.MAX_VALUE;
        for (OrderEntryLeg leg : legs) {
            minQuantity = Math.min(minQuantity, (int) leg.getQuantity());
        }
        return minQuantity;
    }

    /**
     * Moves every non-stock leg in legsToShift by shiftAmount positions in the expiration list,
     * keeping its strike as close as it can. All new securities are chosen before any leg is
     * changed, so a false result leaves every leg as it was.
     */
    public static boolean shiftExpirations(Collection<OrderEntryLeg> allLegs, List<OptionExpiration> expirations,
                                           Collection<OrderEntryLeg> legsToShift, int shiftAmount) {
        if (SecurityEntriesUtil.isStockOnly(legsToShift)) {
            return false;
        }

        // prepare our new securities collection
        Map<OrderEntryLeg, Security> newSecuritiesMap = new HashMap<>();
        // Only the securities of legs that stay put are avoided; the shifted legs are not checked
        // against each other.
        Set<Security> securitiesToAvoid = new HashSet<>(allLegs.size());
        for (OrderEntryLeg leg : allLegs) {
            if (legsToShift.contains(leg)) {
                continue;
            }
            securitiesToAvoid.add(leg.getSecurity());
        }

        // find the right securities for our legs
        for (OrderEntryLeg leg : legsToShift) {
            if (leg.isStock()) {
                continue;
            }
            Security security = nextExpirationSecurity(expirations, leg, shiftAmount);
            // The shifted index is off either end of the list, or the leg's current expiration was
            // not found; give up before touching any leg.
            if (null == security) {
                return false;
            }

            if (securitiesToAvoid.contains(security)) {
                // we want to try and avoid a conflict here, but if we have to conflict... we'll do it
                // use a neighbouring strike on this expiration instead of the same strike
                OptionExpiration expiration = findNearestExpiration(expirations, security.getDaysToExpiration());
                // The conflicting security's expiration is looked up again so its strike list can
                // be walked.
                int strikeIndex = expiration.indexStrikeClosestTo(security.getStrikePrice());
                OptionStrikes strikes = expiration.getStrikes();

                // Calls move one strike up and puts one strike down, each turning back the other
                // way at the end of the list. The neighbour is taken without checking it against
                // the avoided set again.
                if (security.isCall()) {
                    if (strikeIndex < strikes.size() - 1) {
                        ++strikeIndex;
                    } else {
                        --strikeIndex;
                    }
                } else {
                    if (strikeIndex > 0) {
                        --strikeIndex;
                    } else {
                        ++strikeIndex;
                    }
                }
                security = strikes.get(strikeIndex).getSecurity(security.getCallOrPut());
            }
            newSecuritiesMap.put(leg, security);
        }

        // apply the new securities
        for (OrderEntryLeg leg : legsToShift) {
            if (leg.isStock()) {
                continue;
            }
            // Every non-stock shifted leg has an entry here, since the loop above either stored
            // one or returned.
            leg.setSecurity(newSecuritiesMap.get(leg));
        }

        return true;
    }

    /**
     * Index of the expiration whose days-to-expiration is closest to days; callers treat -1 as no
     * match.
     */
    public static int findNearestExpirationIndex( List<OptionExpiration> expirations, int days) {
        return NumericFindingMode.CLOSEST.findIndex(expirations, days, OptionChain.EXPIRATION_FINDER);
    }

    public static OptionExpiration findNearestExpiration( List<OptionExpiration> expirations, int days) {
        int index = findNearestExpirationIndex(expirations, days);
        if (-1 == index) {
            return null;
        }
        return expirations.get(index);
    }

    /**
     * Finds the leg's current expiration, steps shiftAmount positions through the list, and
     * returns the call or put (matching the leg) at the strike nearest the leg's strike price.
     * With the leg at index 2, a shift of 1 uses index 3, while a shift of -3 gives index -1 and
     * so null.
     */
    public static Security nextExpirationSecurity( List<OptionExpiration> expirations, OrderEntryLeg leg,
                                                       int shiftAmount) {
        int currentDaysToExpiration = leg.getDaysToExpiration();
        int currentIndex = findNearestExpirationIndex(expirations, currentDaysToExpiration);
        if (-1 == currentIndex) {
            return null;
        }
        int newIndex = currentIndex + shiftAmount;
        if (newIndex >= 0 && newIndex < expirations.size()) {
            OptionExpiration expiration = expirations.get(newIndex);

            OptionStrike strike = expiration.findNearestStrike(leg.getStrikePrice(), NumericFindingMode.CLOSEST);

            if (leg.isCall()) {
                return strike.getCallSecurity();
            } else {
                return strike.getPutSecurity();
            }
        }
        return null;
    }

    /**
     * Legs that are not option-like give false; otherwise the leg's expiration is resolved from
     * the chain by days-to-expiration.
     */
    public static boolean shiftStrike( OptionChain optionChain, OrderEntryLeg leg,
                                      Collection<OrderEntryLeg> allLegs, int shiftAmount) {
        if (!leg.isOptionLike()) {
            return false;
        }

        OptionExpiration expiration = currentExpiration(optionChain, leg);
        return shiftStrike(expiration, leg, allLegs, shiftAmount);
    }

    /**
     * Sets the leg to the security chosen by nextStrikeSecurity. Returns true only when that
     * security's strike price differs from the strike nearest the leg's old price.
     */
    public static boolean shiftStrike( OptionExpiration expiration, OrderEntryLeg leg,
                                      Collection<OrderEntryLeg> allLegs, int shiftAmount) {
        Security security = nextStrikeSecurity(expiration, leg, allLegs, shiftAmount);
        if (null != security) {
            // Read before setSecurity, because the leg's strike price comes from its security.
            OptionStrike currentStrike = expiration.strikeClosestTo(leg.getStrikePrice());

            leg.setSecurity(security);
            return security.getStrikePrice() != currentStrike.getStrikePrice();
        }

        return false;
    }

    public static Security nextStrikeSecurity( OptionChain optionChain, OrderEntryLeg leg,
                                              Collection<OrderEntryLeg> allLegs, int shiftAmount) {
        return nextStrikeSecurity(currentExpiration(optionChain, leg), leg, allLegs, shiftAmount);
    }

    /**
     * Moves shiftAmount strikes from the strike nearest the leg's price, clamped to the strike
     * list. From there it walks on in the shift's direction until it finds a call or put (matching
     * the leg) that no leg holds. With ten strikes, the leg at index 4 and a shift of 2, it tries
     * 6, then 7, 8 and 9. If all of those are taken, it returns the leg's current security.
     */
    public static Security nextStrikeSecurity( OptionExpiration expiration, OrderEntryLeg leg,
                                              Collection<OrderEntryLeg> allLegs, int shiftAmount) {
        OptionStrikes strikes = expiration.getStrikes();

        // find the current strike
        OptionStrike currentStrike = expiration.strikeClosestTo(leg.getStrikePrice());
        if (null == currentStrike) {
            return null;
        }

        int currentIndex = strikes.indexOf(currentStrike);
        int newIndex = currentIndex + shiftAmount;

        // clamp
        if (newIndex < 0) {
            newIndex = 0;
        } else if (newIndex >= strikes.size()) {
            newIndex = strikes.size() - 1;
        }

        // find a new strike that conflicts with no other legs
        Set<Security> uniqueSecurities = new HashSet<>(allLegs.size());
        for (OrderEntryLeg entryLeg : allLegs) {
            uniqueSecurities.add(entryLeg.getSecurity());
        }

        Security currentLegSecurity = leg.getSecurity();
        // A shift of zero counts as downward: the start index is the leg's own, already taken,
        // strike, so the walk moves to lower strikes.
        int shiftDirection = shiftAmount > 0 ? 1 : -1; // either up or down

        // try to find a strike we can use
        // we aim for close to a shiftAmount away from their leg, but we will settle for the next closest
        // non-conflicting strike
        for (; newIndex > -1 && newIndex < strikes.size(); newIndex += shiftDirection) {
            OptionStrike strike = strikes.get(newIndex);
            Security nextSecurity = leg.isCall() ? strike.getCallSecurity() : strike.getPutSecurity();
            if (!uniqueSecurities.contains(nextSecurity)) {
                return nextSecurity;
            }
        }

        // No free strike between the start index and the end of the list in the shift's direction.
        return currentLegSecurity;
    }

    /**
     * A null chain yields null; otherwise returns the expiration closest to the leg's
     * days-to-expiration.
     */
    public static OptionExpiration currentExpiration( OptionChain optionChain, OrderEntryLeg leg) {
        if (optionChain == null) {
            return null;
        }
        return optionChain.findNearestExpiration(leg.getDaysToExpiration(), NumericFindingMode.CLOSEST);
    }

    public static OptionStrike currentStrike( OptionChain optionChain, OrderEntryLeg leg) {
        OptionExpiration expiration = currentExpiration(optionChain, leg);
        return expiration.strikeClosestTo(leg.getStrikePrice());
    }

    public static int indexOfStrike( OptionChain optionChain, OrderEntryLeg leg) {
        OptionExpiration expiration = currentExpiration(optionChain, leg);
        return expiration.indexStrikeClosestTo(leg.getStrikePrice());
    }

    /**
     * Calls become puts and every other leg becomes a call, on the same strike.
     */
    public static void reverseOptionType( OptionChain optionChain, OrderEntryLeg leg,
                                               Collection<OrderEntryLeg> allLegs) {
        OptionType optionType = OptionType.CALL;
        if (leg.isCall()) {
            optionType = OptionType.PUT;
        }
        setOptionType(optionChain, leg, allLegs, optionType);
    }

    /**
     * Switches the leg to the call or put on its current strike. Nothing changes if no strike is
     * found or if any leg, this one included, already holds that security, so asking for the type
     * the leg already has does nothing.
     */
    public static void setOptionType( OptionChain optionChain, OrderEntryLeg leg,
                                       Collection<OrderEntryLeg> allLegs, OptionType optionType) {
        OptionStrike currentStrike = currentStrike(optionChain, leg);
        if (null == currentStrike) {
            return;
        }

        Set<Security> uniqueSecurities = new HashSet<>(allLegs.size());
        for (OrderEntryLeg entryLeg : allLegs) {
            uniqueSecurities.add(entryLeg.getSecurity());
        }

        Security security = (optionType.isCall()) ? currentStrike.getCallSecurity() : currentStrike.getPutSecurity();
        if (!uniqueSecurities.contains(security)) {
            leg.setSecurity(security);
        }
    }

    /**
     * Legs without an action and closing legs keep their action; others get the action's opposite
     * position type.
     */
    public static void reversePositionType(OrderEntryLeg leg) {
        if (null != leg.getAction() && !leg.isClose()) {
            leg.setAction(leg.getAction().getOppositePositionType());
        }
    }

}
