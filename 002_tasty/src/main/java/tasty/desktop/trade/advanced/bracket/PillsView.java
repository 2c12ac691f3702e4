/*
 * Stacks up to four security pills, one per entry, in a column for the bracket order screen. The
 * factory methods build either four position pills or four order-leg pills, and only the first leg
 * pill can carry an editable quantity field. updateEntries fills the pills by index, clears the
 * rest and requests layout, so the preferred height of 30 per visible pill is recomputed.
 */
package tasty.desktop.trade.advanced.bracket;

import com.cylania.desktop.control.securitypill.EditableOrderQuantityField;
import com.cylania.desktop.control.securitypill.OrderLegPillView;
import com.cylania.desktop.control.securitypill.SecurityEntryPillView;
import com.cylania.trade.model.OrderEntryLeg;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.SecurityEntry;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class PillsView<T extends SecurityEntry> extends Region {
    public static PillsView<PositionEntry> createPositionPillsView() {
        return new PillsView<>(PositionEntry.class,
            new SecurityEntryPillView.Position(),
            new SecurityEntryPillView.Position(),
            new SecurityEntryPillView.Position(),
            new SecurityEntryPillView.Position());
    }

    /**
     * The predicate goes only to the quantity field of the first pill; the other three leg pills
     * are built without one.
     */
    public static PillsView<OrderEntryLeg> createOrderLegPillsView(Predicate<String> doUpdate) {
        return createOrderLegPillsView(new OrderLegPillView(new EditableOrderQuantityField(doUpdate)));
    }

    public static PillsView<OrderEntryLeg> createOrderLegPillsView(OrderLegPillView firstPillView) {
        return new PillsView<>(OrderEntryLeg.class,
            firstPillView,
            new OrderLegPillView(),
            new OrderLegPillView(),
            new OrderLegPillView());
    }

    /**
     * Fixed list of pills in display order; its size caps how many entries updateEntries can take.
     */
    private final List<SecurityEntryPillView<T>> pillViews;
    private final Class<T> relevantEntryType;
    @SafeVarargs
    private PillsView(Class<T> relevantEntryType, SecurityEntryPillView<T>... pillViews) {
        this.pillViews = Arrays.stream(pillViews)
            .map(x -> NodeUtil.addStyleClass(x, "bracket-order-entry-security-pill"))
            .collect(Collectors.toList());
        this.relevantEntryType = relevantEntryType;
        getChildren().setAll(pillViews);
    }

    /**
     * Entry i goes to pill i, and every pill past the end of the list gets null. With two entries
     * and four pills, pills 0 and 1 are set and pills 2 and 3 cleared. More entries than pills
     * fail with an index error, and the cast to T is unchecked, so the entries must already be of
     * the pills' type.
     */
    public void updateEntries(List<? extends SecurityEntry> entries) {
        final ListIterator<? extends SecurityEntry> iter = entries.listIterator();
        while (iter.hasNext()) {
            final int index = iter.nextIndex();
            pillViews.get(index).setSecurityEntry((T) iter.next());
        }
        for (SecurityEntryPillView<T> view : pillViews.subList(entries.size(), pillViews.size())) {
            view.setSecurityEntry(null);
        }
        // Setting or clearing entries can change which pills are visible, and so the preferred
        // height computed below.
        requestLayout();
    }

    @Override
    protected double computePrefHeight(double width) {
        // not all nodes will be visible at the same time, and it should dynamically adjust height
        // as a result. Just allocate space for all the nodes that are visible
        return pillViews.stream().filter(Node::isVisible).count() * 30.0;
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper helper = InsetsHelper.create(this);
        double y = 0;
        // Each pill, visible or not, gets a 30-high slot in list order starting at y 0, and y
        // advances by the helper's return value.
        for (SecurityEntryPillView<T> pillView : pillViews) {
            y = helper.topToBottom(pillView, y, 30.0);
        }
    }
}
