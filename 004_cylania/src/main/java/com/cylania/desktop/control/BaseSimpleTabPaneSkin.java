package com.cylania.desktop.control;

import com.cylania.javafx.util.ShapeUtil;
import com.sun.javafx.scene.control.behavior.BehaviorBase;
import com.sun.javafx.scene.control.behavior.TabPaneBehavior;
import com.sun.javafx.scene.control.skin.BehaviorSkinBase;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.shape.Shape;

/**
 * Tab pane skin that keeps one SimpleTabContentPane per tab, kept in contentPanes in tab order and
 * inserted at the front of the children.
 */
public class BaseSimpleTabPaneSkin extends BehaviorSkinBase<TabPane, TabPaneBehavior> {

    public static final String CSS_CLASS = "simple-tab-pane";

    protected final Shape clipArea;
    protected final ObservableList<SimpleTabContentPane> contentPanes = FXCollections.observableArrayList();

    public BaseSimpleTabPaneSkin(TabPane control, TabPaneBehavior behavior) {
        super(control, behavior);

        // The clip is set up before the content panes are added, so the skin's contents are
        // clipped by clipArea.
        this.clipArea = ShapeUtil.setupClipRectangle(control);

        control.getStyleClass().add(CSS_CLASS);

        // Selection is fixed first so the panes built below see a selected tab.
        updateSelectedTab();

        final ObservableList<Tab> tabs = control.getTabs();
        tabs.forEach(this::addContent);

        // Only tabs added after this point go through handleTabChanges; the existing ones were
        // added just above.
        tabs.addListener((ListChangeListener<Tab>) this::handleTabChanges);
    }

    /* ************************************************************************
     *
     * Tab event handling
     *
     **************************************************************************/

    /**
     * The change handler for when the tab collection of TabPane control changes.
     * Added and removed tabs get their content panes added or removed; permutations are not supported.
     *
     * @param c the change as of the TabPane tabs
     */
    protected void handleTabChanges(final ListChangeListener.Change<? extends Tab> c) {
        while (c.next()) {

            if (c.wasPermutated()) {
                // Reordering tabs throws, so contentPanes never needs to be resorted.
                throw new UnsupportedOperationException("Simple is as Simple does");
            }

            if (c.wasRemoved()) {
                // Removals are handled before additions within the same change so a replaced tab's
                // old pane is torn down first.
                c.getRemoved().forEach(this::removeContent);
            }

            if (c.wasAdded()) {
                final List<? extends Tab> addedSubList = c.getAddedSubList();
                final List<SimpleTabContentPane> addedPanes = addedSubList.stream()
                        .map(SimpleTabContentPane::new)
                        .collect(Collectors.toCollection(() -> new ArrayList<>(addedSubList.size())));
                // getFrom is the index of the first added tab, keeping contentPanes aligned with
                // the tab list, e.g. two tabs added at index 1 land at contentPanes 1 and 2.
                contentPanes.addAll(c.getFrom(), addedPanes);
                // Panes go to child index 0, behind any other children; the child order does not
                // follow tab order.
                getChildren().addAll(0, addedPanes);
            }
        }
    }

    /* ************************************************************************
     *
     * Tabs functionality
     *
     **************************************************************************/

    /**
     * Makes sure a tab is selected.
     */
    public void updateSelectedTab() {
        final SingleSelectionModel<Tab> selectionModel = getSkinnable().getSelectionModel();
        Tab selectedTab = selectionModel.getSelectedItem();

        // in some cases, the selectedItem is null, but the selectedIndex is not -1.
        // We handle that situation here.
        if (selectedTab == null && selectionModel.getSelectedIndex() != -1) {
            // Reselecting by index refreshes the selected item, so a stale null item with index 2
            // becomes tab 2.
            selectionModel.select(selectionModel.getSelectedIndex());
            selectedTab = selectionModel.getSelectedItem();
        }

        // If none of the Tabs are selected, select the first Tab via the selection model
        if (selectedTab == null) {
            // With an empty tab list selectFirst selects nothing, so the selection stays empty.
            selectionModel.selectFirst();
        }
    }

    protected void addContent(final Tab tab) {
        final SimpleTabContentPane pane = new SimpleTabContentPane(tab);
        contentPanes.add(pane);
        getChildren().add(0, pane);
    }

    /**
     * Removing a tab with no matching pane does nothing; only the first match is torn down.
     */
    private void removeContent(final Tab tab) {
        final SimpleTabContentPane contentPane = contentPanes.stream()
                .filter(ctcp -> ctcp.getTab().equals(tab))
                .findFirst()
                .orElse(null);
        if (null == contentPane) {
            return;
        }

        // The pane is torn down before it leaves the scene graph and the list.
        contentPane.tearDown();
        getChildren().remove(contentPane);
        contentPanes.remove(contentPane);
    }
}
