/*
 * Exposes one PositionGroup for each category present in the source entries, in
 * PositionCategory.values() order. Any source change schedules update on the run loop. update
 * records which categories are present, creates a PositionTableCategoryRowManager and a
 * PositionRowEntryStatsUpdater for each newly present category, tears both down for each vanished
 * one, and writes the ArrayProxy only when the group list differs. The category managers keep
 * their groups' entries in step with the source, and each stats updater reads its group's live
 * entry list.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.position.SummaryPositionStatistics;
import com.cylania.ui.manager.AccountStatisticsUpdateManager;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Groups the position table by instrument category (stocks, options, futures, ...). A category's
 * group exists while the source holds a position of it, in category order.
 */
public class PositionTableSorterCategoryGroups implements PositionTableSorter, TearDownable {
    private final AccountStatisticsUpdateManager accountStatisticsUpdateManager;
    /**
     * Per category: the summed statistics of its positions (P/L, delta, ...), for its header row.
     */
    private final Map<PositionCategory, PositionRowEntryStatsUpdater> statsUpdaters = new EnumMap<>(PositionCategory.class);
    private final PositionTableCategoryRowManagerFactory categoryRowManagerFactory;
    private final BouleArray<PositionEntry> sourceEntries;
    /**
     * Holds a manager for exactly the categories that currently have a group; after each update
     * statsUpdaters has the same keys.
     */
    private final Map<PositionCategory, PositionTableCategoryRowManager> managers = new EnumMap<>(PositionCategory.class);
    /**
     * Handed out by getPositionGroups and only ever refilled with setAll, so readers keep one
     * array object.
     */
    private final ArrayProxy<PositionGroup> positionGroups = new ArrayProxy<>();
    private final ScheduleOnce update;
    private final SimpleArrayObserver<PositionEntry> sourceObserver;

    public PositionTableSorterCategoryGroups(final AccountStatisticsUpdateManager accountStatisticsUpdateManager,
                                             final RunLoop runLoop,
                                             final PositionTableCategoryRowManagerFactory categoryRowManagerFactory,
                                             final BouleArray<PositionEntry> sourceEntries) {
        this.accountStatisticsUpdateManager = accountStatisticsUpdateManager;
        this.categoryRowManagerFactory = categoryRowManagerFactory;
        this.sourceEntries = sourceEntries;
        this.update = new ScheduleOnce(runLoop, this::update);
        // Every source change goes to the ScheduleOnce, so a burst of changes in one turn runs
        // update once.
        this.sourceObserver = new SimpleArrayObserver<>(update);
        // Run at once so the groups exist when the constructor returns, before any source event.
        update();
        sourceObserver.setSource(sourceEntries);
    }

    @Override
    public BouleArray<PositionGroup> getPositionGroups() {
        return positionGroups;
    }

    /**
     * The summed statistics of the category's positions, or null while the category has no group.
     */
    public SummaryPositionStatistics getCategoryStatistics(final PositionCategory category) {
        final PositionRowEntryStatsUpdater updater = statsUpdaters.get(category);
        return null == updater ? null : updater.getSummaryPositionStatistics();
    }

    private void update() {
        // Only membership is read later, through containsKey; each present category is put once
        // however many entries it has.
        final EnumMap<PositionCategory, Boolean> present = new EnumMap<>(PositionCategory.class);
        for (PositionEntry entry : sourceEntries) {
            present.put(PositionCategory.of(entry), Boolean.TRUE);
        }
        final List<PositionGroup> groups = new ArrayList<>();
        // Walking values() instead of the maps puts groups in declaration order, whatever order
        // their positions arrived in.
        for (PositionCategory category : PositionCategory.values()) {
            PositionTableCategoryRowManager manager = managers.get(category);
            if (present.containsKey(category)) {
                if (null == manager) {
                    // The manager gets the whole source and filters it itself. It fills its group
                    // in its own constructor, so the group's entries exist before the updater is
                    // given that list.
                    manager = categoryRowManagerFactory.create(category, sourceEntries);
                    managers.put(category, manager);
                    // Built with a null underlying security, so the summary is created without
                    // one.
                    final PositionRowEntryStatsUpdater updater = new PositionRowEntryStatsUpdater(accountStatisticsUpdateManager, null);
                    // The group's live list: later changes of the category's positions are summed too.
                    updater.setPositionEntries(manager.getPositionGroup().getEntries());
                    statsUpdaters.put(category, updater);
                }
                // An existing manager is reused, so the group object stays the same across
                // updates.
                groups.add(manager.getPositionGroup());
            } else if (null != manager) {
                // When a category's last position leaves, its manager and updater are torn down
                // and dropped; if the category returns later, it gets new ones and a new group
                // object.
                manager.tearDown();
                managers.remove(category);
                final PositionRowEntryStatsUpdater updater = statsUpdaters.remove(category);
                if (null != updater) {
                    updater.tearDown();
                }
            }
        }
        // Example: a change inside an existing category yields the same group list, so readers of
        // getPositionGroups see no event.
        if (!groups.equals(positionGroups)) {
            positionGroups.setAll(groups);
        }
    }

    @Override
    public void tearDown() {
        // Cancelled and detached first, so no update can create managers while the existing ones
        // are being torn down.
        update.cancel();
        sourceObserver.setSource(null);
        for (PositionTableCategoryRowManager manager : managers.values()) {
            manager.tearDown();
        }
        managers.clear();
        for (PositionRowEntryStatsUpdater updater : statsUpdaters.values()) {
            updater.tearDown();
        }
        statsUpdaters.clear();
    }
}
