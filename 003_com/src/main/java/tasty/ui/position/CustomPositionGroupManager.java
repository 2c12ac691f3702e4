package tasty.ui.position;

import com.cylania.boule.BouleArray;
import com.cylania.strategy.service.detection.StrategyPlayDetectionService;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.PositionGroup;
import com.cylania.trade.model.Security;
import com.cylania.util.ArrayProxy;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import com.cylania.strategy.model.StrategyPlay;

/**
 * The position groups the user made from selected positions. A position belongs to at most one
 * custom group: saving a group takes its positions out of earlier groups, and emptied groups are
 * dropped.
 */
@Singleton
public class CustomPositionGroupManager {
    public static final String DEFAULT_GROUP_NAME = "Custom Group";

    private final SelectedPositionsManager selectedPositionsManager;
    private final StrategyPlayDetectionService strategyPlayDetectionService;
    private final ArrayProxy<PositionGroup> positionGroups = new ArrayProxy<>();

    @Inject
    public CustomPositionGroupManager(final SelectedPositionsManager selectedPositionsManager,
                                      final StrategyPlayDetectionService strategyPlayDetectionService) {
        this.selectedPositionsManager = selectedPositionsManager;
        this.strategyPlayDetectionService = strategyPlayDetectionService;
    }

    public BouleArray<PositionGroup> getPositionGroups() {
        return positionGroups;
    }

    public List<PositionEntry> getSelectedPositions() {
        return new ArrayList<>(selectedPositionsManager.getSelectedPositions());
    }

    /**
     * All selected positions share one underlying, so the first one tells it.
     */
    public Security getSelectedUnderlyingSecurity() {
        final PositionEntry first = selectedPositionsManager.getSelectedPositions().getFirstObject();
        return null == first ? null : first.getUnderlyingSecurity();
    }

    /**
     * The detected strategy of the selection, e.g. "Iron Condor"; empty without a selection.
     */
    public String getSuggestedGroupName() {
        final List<PositionEntry> selected = getSelectedPositions();
        if (selected.isEmpty()) {
            return "";
        }
        final StrategyPlay play = strategyPlayDetectionService.detect(selected);
        return StrategyPlay.CUSTOM == play ? "" : play.getDescription();
    }

    /**
     * Groups the selected positions under the name; an empty name gets the default name. The
     * selection is cleared afterwards.
     */
    public PositionGroup save(final String name) {
        final List<PositionEntry> selected = getSelectedPositions();
        if (selected.isEmpty()) {
            return null;
        }
        final String groupName = null == name || name.trim().isEmpty() ? DEFAULT_GROUP_NAME : name.trim();
        final Account account = selected.get(0).getAccount();
        final PositionGroup group = new PositionGroup(UUID.randomUUID().toString(), account, getSelectedUnderlyingSecurity(), groupName);
        for (PositionGroup existing : new ArrayList<>(positionGroups)) {
            existing.getEntries().removeAll(selected);
            if (existing.getEntries().isEmpty()) {
                positionGroups.remove(existing);
            }
        }
        group.getEntries().addAll(selected);
        positionGroups.add(group);
        selectedPositionsManager.clear();
        return group;
    }

    /**
     * The custom group holding the position; null when it is in none.
     */
    public PositionGroup findGroup(final PositionEntry positionEntry) {
        for (PositionGroup group : positionGroups) {
            if (group.getEntries().contains(positionEntry)) {
                return group;
            }
        }
        return null;
    }

    public void delete(final PositionGroup group) {
        positionGroups.remove(group);
    }

    /**
     * The name given when the group was saved.
     */
    public static String getGroupName(final PositionGroup group) {
        return group.getSourceData() instanceof String ? (String) group.getSourceData() : group.getName();
    }
}
