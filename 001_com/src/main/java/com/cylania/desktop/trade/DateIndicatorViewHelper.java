/*
 * Maps a date to a row index among option expirations and turns that index into a vertical offset,
 * with one source of expirations per implementation. Curve reads the visible expirations of a
 * CurveVisibleState, and ProTable reads the row entries of a ProTableManager. Each one registers a
 * JavaFxLoopUpdater on its source. When the updater's action runs, it bumps an indexUpdate counter
 * and recomputes a validState flag, both exposed read-only. Callers use findClosestExpiration to
 * get an index, test it with isValidIndex, and pass it to computeOffsetY. CurveTop and CurveBottom
 * spread rows above or below the vertical midpoint, while ProTable counts down from the top.
 */
package com.cylania.desktop.trade;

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
import tasty.ui.orderentry.table.ProTableManager;
import tasty.ui.orderentry.table.ProTableRowEntry;

/**
 * Each implementation picks its own no-match sentinel in getInvalidIndexValue, and
 * findClosestExpiration reports a miss with that same value.
 */
public interface DateIndicatorViewHelper {
    boolean isValidState();

    ReadOnlyBooleanProperty validStateProperty();

    ReadOnlyIntegerProperty indexUpdateProperty();

    int findClosestExpiration(Date date);

    int getInvalidIndexValue();

    /**
     * The check is only against the implementation's own sentinel. So -1 is invalid for Curve but
     * counts as a valid index for ProTable, whose sentinel is Integer.MIN_VALUE.
     */
    default boolean isValidIndex(int index) {
        return index != getInvalidIndexValue();
    }

    /**
     * Implementations name the second parameter dimY. It is the full vertical extent, and the
     * Curve variants halve it to find the midline.
     */
    double computeOffsetY(int index, double height);

    /**
     * Holds the shared update and validity logic over CurveVisibleState, leaving only the
     * direction of computeOffsetY to CurveTop and CurveBottom.
     */
    abstract class Curve implements DateIndicatorViewHelper {

        private final CurveVisibleState curveVisibleState;

        /**
         * The value itself carries no meaning. Each run of the updater action adds one, so
         * listeners are notified even when the new expirations look the same size as the old.
         */
        private final ReadOnlyIntegerWrapper indexUpdate = new ReadOnlyIntegerWrapper(this, "indexUpdate", 0);
        private final JavaFxLoopUpdater indexUpdater = JavaFxLoopUpdater.createScheduleOnce();

        /**
         * Defaults to false, so the state reads invalid until the updater action has run at least
         * once.
         */
        private final ReadOnlyBooleanWrapper validState = new ReadOnlyBooleanWrapper(this, "validState");

        public Curve(CurveVisibleState curveVisibleState) {
            this.curveVisibleState = curveVisibleState;
            // The action is registered before schedule() is called, so the scheduled run has
            // something to execute.
            indexUpdater.on(curveVisibleState, CurveVisibleState.Property.visibleExpirations)
                    .thenRun(() -> {
                        indexUpdate.setValue(indexUpdate.get() + 1);
                        // validState is recomputed from CollectionUtil.isPresent on the current
                        // visible expirations each time, not carried forward.
                        validState.setValue(CollectionUtil.isPresent(curveVisibleState.getVisibleExpirations()));
                    });
            indexUpdater.schedule();
        }

        @Override
        public int getInvalidIndexValue() {
            return -1;
        }

        @Override
        public boolean isValidState() {
            return validState.get();
        }

        @Override
        public ReadOnlyBooleanProperty validStateProperty() {
            return validState.getReadOnlyProperty();
        }

        @Override
        public ReadOnlyIntegerProperty indexUpdateProperty() {
            return indexUpdate.getReadOnlyProperty();
        }

        @Override
        public int findClosestExpiration(Date date) {
            // The sentinel is passed in so that the util's no-match result equals what
            // isValidIndex tests against. Entries are compared by the date of their option
            // expiration.
            return IndicatorUtil.findClosestExpiration(curveVisibleState.getVisibleExpirations(), date, getInvalidIndexValue(),
                                                       entry -> entry.getOptionExpiration().getDate());
        }

        private static double calcMidY(double dimY) {
            return dimY / 2;
        }

        /**
         * Rows are 30 units apart, and the extra half places the point at a row's centre. For
         * example, index 0 gives 15 and index 2 gives 75.
         */
        private static double calcOffset(int index) {
            //we care about the middle of the line
            return 30 * (.5 + index);
        }
    }

    @Reusable
    class CurveTop extends Curve {
        @Inject
        public CurveTop(CurveVisibleState curveVisibleState) {
            super(curveVisibleState);
        }

        @Override
        public double computeOffsetY(int index, double dimY) {
            // With dimY 200, index 0 gives 100 - 15 = 85 and index 1 gives 100 - 45 = 55, so
            // higher indexes move further up from the midline.
            return Curve.calcMidY(dimY) - Curve.calcOffset(index);
        }
    }

    @Reusable
    class CurveBottom extends Curve {
        @Inject
        public CurveBottom(CurveVisibleState curveVisibleState) {
            super(curveVisibleState);
        }

        @Override
        public double computeOffsetY(int index, double dimY) {
            // Mirrors CurveTop below the midline. With dimY 200, index 0 gives 115 and index 1
            // gives 145.
            return Curve.calcMidY(dimY) + Curve.calcOffset(index);
        }
    }

    class ProTable implements DateIndicatorViewHelper {
        private final ProTableManager proTableManager;

        //used to trigger updates when something happens to the structure
        private final ReadOnlyIntegerWrapper indexUpdate = new ReadOnlyIntegerWrapper(this, "indexUpdate", 0);
        private final JavaFxLoopUpdater indexUpdater = JavaFxLoopUpdater.createScheduleOnce();

        private final ReadOnlyBooleanWrapper validState = new ReadOnlyBooleanWrapper(this, "validState");

        /**
         * As in Curve, an initial schedule is run so validState reflects the initial row entries.
         */
        public ProTable(ProTableManager proTableManager) {
            this.proTableManager = proTableManager;
            // Listens to the row entry collection itself, unlike Curve, which listens to a named
            // property of CurveVisibleState.
            indexUpdater.on(proTableManager.getRowEntries())
                    .thenRun(() -> {
                        indexUpdate.setValue(indexUpdate.get() + 1);
                        validState.setValue(CollectionUtil.isPresent(proTableManager.getRowEntries()));
                    });
            indexUpdater.schedule();
        }

        @Override
        public boolean isValidState() {
            return validState.get();
        }

        @Override
        public ReadOnlyBooleanProperty validStateProperty() {
            return validState.getReadOnlyProperty();
        }

        @Override
        public ReadOnlyIntegerProperty indexUpdateProperty() {
            return indexUpdate.getReadOnlyProperty();
        }
        @Override
        public int getInvalidIndexValue() {
            // Integer.MIN_VALUE is the no-match value here, so every other int, including -1,
            // passes isValidIndex.
            return Integer.MIN_VALUE;
        }

        @Override
        public int findClosestExpiration(Date date) {
            return IndicatorUtil.findClosestExpiration(proTableManager.getRowEntries(), date, getInvalidIndexValue(),
                                                       ProTableRowEntry::getExpirationDate);
        }

        @Override
        public double computeOffsetY(int index, double dimY) {
            // Ignores dimY and offsets from the top in steps of 30. For example, index 3 gives 90.
            return 30 * index;
        }
    }
}
