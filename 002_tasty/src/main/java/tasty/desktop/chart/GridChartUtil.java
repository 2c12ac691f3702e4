package tasty.desktop.chart;

import androidx.annotation.Nullable;

import com.devexperts.dxchartpro.SystemTimeProvider;
import com.devexperts.dxchartpro.api.data.Aggregation;
import com.devexperts.dxchartpro.data.TimeFrame;
import com.devexperts.dxchartpro.data.TimePeriod;
import com.devexperts.dxchartpro.swing.HostSpecification;
import com.devexperts.dxchartpro.swing.HostSpecificationReference;
import com.cylania.desktop.DesktopApp;
import com.dxfeed.event.candle.CandlePeriod;

import java.nio.file.Path;
import java.util.List;

import javafx.collections.ObservableList;

import tasty.javafx.util.AppUserLibPath;

/**
 * Single-constant enum used only as a holder for static helpers; no instance state is ever read.
 */
public enum GridChartUtil {
    $;

    /**
     * Generates the default autosave path for a chart in the given grid and index
     *
     * @param gridName the name of the chart grid
     * @param cellNumber the number of the cell in the grid
     * @return the desired autosave path for a chart in the given grid and index
     */
    public static Path determineAutoSaveDestination(String gridName, int cellNumber) {
        return determineAutoSaveDestination(gridName, Integer.toString(cellNumber));
    }

    public static Path determineAutoSaveDestination(String gridName, String gridCellSpecifier) {
        Path dxPath = AppUserLibPath.get("tastyworks")
                                    .resolve("charts");
        if (DesktopApp.isStaging()) {
            dxPath = dxPath.resolve("staging"); // Separate chart folders for staging and production
        }

        dxPath = dxPath.resolve(gridName);

        // We don't include grid name here because this is already separated by folder
        return dxPath.resolve("chart-" + gridCellSpecifier + ".twchart");
    }

    /**
     * Finds a suitable {@link TimePeriod} to use for the given aggregation and time period
     */
    public static TimePeriod updatePeriod(CandlePeriod newValue,
                                          List<TimePeriod> allValues,
                                          TimePeriod currentValue,
                                          SystemTimeProvider timeProvider) {
        // If currentValue is not in allValues, indexOf gives -1 and the first get throws
        // IndexOutOfBoundsException.
        int currentIndex = allValues.indexOf(currentValue);
        int newIndex = currentIndex;

        TimePeriod newPeriod;
        // Walks outward from the current period until validation accepts one. The list must be
        // ordered smallest to largest timeframe; otherwise the up/down steps below would not
        // converge.
        while (true) {
            newPeriod = allValues.get(newIndex);
            TimeFrame.ValidationResult validationResult = TimeFrame.validate(newValue,
                                                                             newPeriod,
                                                                             timeProvider);
            if (validationResult == TimeFrame.ValidationResult.NO_BARS) {
                // There is no bound check here: if no larger non-TD period validates, the index
                // runs past the end and get throws. Two opposite results in a row could also
                // oscillate forever.
                do {
                    // Prefer larger timeframes
                    // The inner loop skips over TD periods
                    newIndex++;
                } while (allValues.get(newIndex).isTDPeriod());
            } else if (validationResult == TimeFrame.ValidationResult.TOO_MANY_BARS) {
                // Mirrors the upward search; stepping below index 0 throws rather than stopping at
                // the smallest period.
                do {
                    // Now we search for smaller timeframes
                    // This loop exists for the same reason as the one above
                    newIndex--;
                } while (allValues.get(newIndex).isTDPeriod());
            } else {
                break;
            }
        }

        // Returns the original instance when nothing moved, so callers comparing by identity see
        // no change.
        if (newIndex != currentIndex) {
            return allValues.get(newIndex);
        } else {
            return currentValue;
        }
    }

    /**
     * Finds a suitable {@link Aggregation} to use for the given aggregation and period
     */
    public static Aggregation updateAggregation(TimePeriod newValue,
                                                List<Aggregation> allValues,
                                                Aggregation currentValue,
                                                SystemTimeProvider timeProvider) {
        int currentIndex = allValues.indexOf(currentValue);
        int newIndex = currentIndex;

        Aggregation newAggregation;
        // Same outward search as updatePeriod, but over aggregations ordered smallest to largest,
        // with directions reversed: no bars means step down, too many bars means step up. There is
        // no TD skipping and no bound check.
        while (true) {
            newAggregation = allValues.get(newIndex);
            CandlePeriod candlePeriod = newAggregation.getCandlePeriod();
            TimeFrame.ValidationResult validationResult = TimeFrame.validate(candlePeriod,
                                                                             newValue,
                                                                             timeProvider);
            if (validationResult == TimeFrame.ValidationResult.NO_BARS) {
                newIndex--; // Prefer smaller aggregations
            } else if (validationResult == TimeFrame.ValidationResult.TOO_MANY_BARS) {
                newIndex++; // Prefer larger aggregations
            } else {
                break;
            }
        }

        if (newIndex != currentIndex) {
            return allValues.get(newIndex);
        } else {
            return currentValue;
        }
    }

    /**
     * Detects whether the value of {@link GridChartTimePeriodSelector} is incompatible with the value of
     * {@link GridChartTimeAggregationSelector} and adjusts the selectors accordingly
     */
    public static void handlePeriodSelectorChange(GridChartTimePeriodSelector periodSelector,
                                                  GridChartTimeAggregationSelector aggregationSelector,
                                                  Runnable updater) {
        // Unlike currentAggregation, the new period is not null-checked; a null value reaches
        // TimeFrame.validate.
        TimePeriod newValue = periodSelector.getValue();
        ObservableList<Aggregation> allAggregations = aggregationSelector.getItems();
        Aggregation currentAggregation = aggregationSelector.getValue();
        // With nothing selected there is nothing to reconcile, and the updater is skipped too.
        if (null == currentAggregation) {
            return;
        }

        SystemTimeProvider timeProvider = getTimeProvider();
        if (null == timeProvider) {
            return;
        }

        Aggregation newAggregation = updateAggregation(newValue,
                                                       allAggregations,
                                                       currentAggregation,
                                                       timeProvider);
        // updateAggregation never returns null from the shown code; this guard only protects
        // against future changes.
        if (null != newAggregation) {
            aggregationSelector.setValue(newAggregation);
        }

        // Runs after the selector is adjusted, so the updater sees a compatible pair.
        updater.run();
    }

    /**
     * Detects whether the value of {@link GridChartTimeAggregationSelector} is incompatible with the value of
     * {@link GridChartTimePeriodSelector} and adjusts the selectors accordingly
     */
    public static void handleAggregationSelectorChange(GridChartTimePeriodSelector periodSelector,
                                                       GridChartTimeAggregationSelector aggregationSelector,
                                                       Runnable updater) {
        // Throws NullPointerException when the aggregation selector has no value; the period side
        // is checked, this side is not.
        CandlePeriod newValue = aggregationSelector.getValue().getCandlePeriod();
        ObservableList<TimePeriod> allPeriods = periodSelector.getItems();
        TimePeriod currentPeriod = periodSelector.getValue();
        if (null == currentPeriod) {
            return;
        }

        SystemTimeProvider timeProvider = getTimeProvider();
        if (null == timeProvider) {
            return;
        }

        TimePeriod newPeriod = updatePeriod(newValue, allPeriods, currentPeriod, timeProvider);
        // Setting the period selector may fire its own change handler, which then re-validates the
        // aggregation.
        if (newPeriod != null) {
            periodSelector.setValue(newPeriod);
        }

        updater.run();
    }

    /**
     * Gets the system time provider from the host specification. Sometimes this is null, so you'll need to check
     * for that.
     */
    @Nullable
    private static SystemTimeProvider getTimeProvider() {
        // A host specification may not be installed yet, so both it and its time provider can be
        // null; callers then skip adjustment entirely.
        HostSpecification specs = HostSpecificationReference.getSpecification();
        if (null == specs) {
            return null;
        }

        return specs.getSystemTimeProvider();
    }
}
