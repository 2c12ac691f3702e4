/*
 * Turns an expiration date into a row index, and the index into a vertical pixel offset, so a date
 * indicator can be placed on either a pro table of row entries or a curve of visible expirations.
 * Each implementation listens to its source list through a JavaFxLoopUpdater. On each run it bumps
 * the indexUpdate counter and recomputes validState from whether the list is present. Callers look
 * up an index with findClosestExpiration, check it with isValidIndex, and then turn it into a y
 * position with computeOffsetY. Listening to indexUpdateProperty tells them when an index they
 * found earlier may be stale.
 */
package com.cylania.desktop.trade;

import com.cylania.desktop.trade.table.ProTableController;
import com.cylania.desktop.trade.util.IndicatorUtil;
import com.cylania.javafx.util.JavaFxLoopUpdater;

import dagger.Reusable;

import java.util.Date;

import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.ReadOnlyIntegerWrapper;

import javax.inject.Inject;

import tasty.common.util.CollectionUtil;
import tasty.ui.orderentry.curve.CurveVisibleState;
import tasty.ui.orderentry.table.ProTableRowEntry;

public interface DateIndicatorViewHelper {
    boolean isValidState();
    ReadOnlyBooleanProperty validStateProperty();

    /**
     * Silly property to fire when the index of expirations index has changed for other properties to react to
     * @return the value iterates and is meaningless
     */
    ReadOnlyIntegerProperty indexUpdateProperty();
    /**
     * Works for both sentinels: the table uses Integer.MIN_VALUE and the curve uses -1, so callers
     * should go through this method rather than compare against a fixed number.
     */
    default boolean isValidIndex(int index) {
        return index != getInvalidIndexValue();
    }
    int findClosestExpiration(Date targetDate);
    int getInvalidIndexValue();
    double computeOffsetY(int targetIndex, double height);

    class ProTable implements DateIndicatorViewHelper {
        private final ProTableController proTableController;
        /**
         * Counter that starts at 0; only its changes matter, never its value.
         */
        private final ReadOnlyIntegerWrapper indexUpdate = new ReadOnlyIntegerWrapper(this, "indexUpdate", 0);
        private final JavaFxLoopUpdater indexUpdater = JavaFxLoopUpdater.createScheduleOnce();
        private final ReadOnlyBooleanWrapper validState = new ReadOnlyBooleanWrapper(this, "validState");

        public ProTable(ProTableController proTableController) {
            this.proTableController = proTableController;
            // Unlike Curve, this constructor does not call schedule(), so validState keeps the
            // wrapper's default of false until the updater runs.
            indexUpdater
                    .on(proTableController.getRowEntries())
                    .thenRun(() -> {
                        indexUpdate.set(indexUpdate.get() + 1);
                        validState.set(CollectionUtil.isPresent(proTableController.getRowEntries()));
                    });
        }

        @Override public boolean isValidState() { return validState.get(); }
        @Override public ReadOnlyBooleanProperty validStateProperty() { return validState.getReadOnlyProperty(); }

        @Override
        public ReadOnlyIntegerProperty indexUpdateProperty() {
            return indexUpdate.getReadOnlyProperty();
        }
        @Override public int getInvalidIndexValue() {
            // Sentinel that is passed to IndicatorUtil as the "not found" result and checked by
            // isValidIndex.
            return Integer.MIN_VALUE;
        }

        @Override
        public int findClosestExpiration(Date targetDate) {
            // Reads each row's expiration date through the method reference; the result is a
            // position in getRowEntries() or the sentinel.
            return IndicatorUtil.findClosestExpiration(
                    proTableController.getRowEntries(),
                    targetDate,
                    getInvalidIndexValue(),
                    ProTableRowEntry::getExpirationDate);
        }
        @Override
        public double computeOffsetY(int targetIndex, double height) {
            // Uses a fixed 30 px per row measured from the top and ignores height: index 3 gives
            // 90.
            return 30.0 * targetIndex;
        }
    }

    abstract class Curve implements DateIndicatorViewHelper {
        private final CurveVisibleState curveVisibleState;
        private final ReadOnlyIntegerWrapper indexUpdate = new ReadOnlyIntegerWrapper(this, "indexUpdate", 0);
        private final JavaFxLoopUpdater indexUpdater = JavaFxLoopUpdater.createScheduleOnce();
        private final ReadOnlyBooleanWrapper validState = new ReadOnlyBooleanWrapper(this, "validState");

        public Curve(CurveVisibleState curveVisibleState) {
            this.curveVisibleState = curveVisibleState;
            indexUpdater
                        .on(curveVisibleState, CurveVisibleState.Property.visibleExpirations)
                        .thenRun(() -> {
                            indexUpdate.set(indexUpdate.get() + 1);
                            validState.set(CollectionUtil.isPresent(curveVisibleState.getVisibleExpirations()));
                        });
            // Scheduled once at construction so that validState and indexUpdate reflect the
            // expirations already visible, not only later changes.
            indexUpdater.schedule();
        }


        @Override
        public int getInvalidIndexValue() {
            return -1;
        }

        @Override public boolean isValidState() { return validState.get(); }
        @Override public ReadOnlyBooleanProperty validStateProperty() { return validState.getReadOnlyProperty(); }

        @Override
        public ReadOnlyIntegerProperty indexUpdateProperty() {
            return indexUpdate.getReadOnlyProperty();
        }

        @Override
        public int findClosestExpiration(Date targetDate) {
            // Uses the date of each visible expiration's option expiration; the result is a
            // position in that list or -1.
            return IndicatorUtil.findClosestExpiration(
                    curveVisibleState.getVisibleExpirations(),
                    targetDate,
                    getInvalidIndexValue(),
                    entry -> entry.getOptionExpiration().getDate());
        }

        private static double calcMidY(double height) {
            return height / 2;
        }
        /**
         * Gives the middle of the index's 30 px band: index 0 gives 15, index 2 gives 75.
         */
        private static double calcOffset(int index) {
            return 30.0 * (0.5 + index);
        }
    }
    @Reusable
    class CurveTop extends Curve {
        @Inject public CurveTop(CurveVisibleState curveVisibleState) {
            super(curveVisibleState);
        }

        @Override
        public double computeOffsetY(int targetIndex, double height) {
            // Rows stack upward from the vertical middle: with height 400 and index 2, the result
            // is 200 - 75 = 125.
            return Curve.calcMidY(height) - Curve.calcOffset(targetIndex);
        }
    }
    @Reusable
    class CurveBottom extends Curve {
        @Inject public CurveBottom(CurveVisibleState curveVisibleState) {
            super(curveVisibleState);
        }

        @Override
        public double computeOffsetY(int targetIndex, double height) {
            // Mirror of CurveTop, stacking downward: with height 400 and index 2, the result is
            // 200 + 75 = 275.
            return Curve.calcMidY(height) + Curve.calcOffset(targetIndex);
        }
    }
}
