/*
 * Maintains a PositionGroup for one PositionCategory whose entries are the source entries that
 * PositionCategory.of maps to that category, kept in source order. Any change of the source array
 * triggers the ScheduleOnce, which reruns update on the run loop. update rebuilds the filtered
 * list and writes the group only when the list differs. tearDown cancels the pending update and
 * detaches the observer.
 */
package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.boule.TearDownable;
import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.runloop.RunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the group of one category filled with the source positions of that category; changes of
 * the source are applied once per turn of the run loop.
 */
public class PositionTableCategoryRowManager implements TearDownable {
    private final PositionCategory category;
    private final BouleArray<PositionEntry> sourceEntries;
    private final PositionGroup positionGroup;
    private final ScheduleOnce update;
    private final SimpleArrayObserver<PositionEntry> sourceObserver;

    public PositionTableCategoryRowManager(final RunLoop runLoop,
                                           final PositionCategory category,
                                           final BouleArray<PositionEntry> sourceEntries) {
        this.category = category;
        this.sourceEntries = sourceEntries;
        this.positionGroup = new PositionGroup(category.getDisplayName(), null, null, category);
        this.update = new ScheduleOnce(runLoop, this::update);
        this.sourceObserver = new SimpleArrayObserver<>(update);
        // Run directly, before the observer is attached, so the group is already filled when the
        // constructor returns rather than one turn later.
        update();
        sourceObserver.setSource(sourceEntries);
    }

    public PositionCategory getCategory() {
        return category;
    }

    public PositionGroup getPositionGroup() {
        return positionGroup;
    }

    private void update() {
        final List<PositionEntry> entries = new ArrayList<>();
        for (PositionEntry entry : sourceEntries) {
            if (PositionCategory.of(entry) == category) {
                entries.add(entry);
            }
        }
        // Written only on a difference, so listeners of the group see nothing for source changes
        // in other categories. Example: adding a stock entry reruns update in the option manager,
        // which finds the same option list and writes nothing.
        if (!entries.equals(positionGroup.getEntries())) {
            positionGroup.getEntries().setAll(entries);
        }
    }

    @Override
    public void tearDown() {
        update.cancel();
        // After cancel, detaching the observer keeps later source events from scheduling the
        // update again.
        sourceObserver.setSource(null);
    }
}
