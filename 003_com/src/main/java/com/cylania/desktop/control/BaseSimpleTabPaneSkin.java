/*
 * Skin for a TabPane that shows each tab's content in its own SimpleTabContentPane and draws no
 * tab headers. The constructor clips the control, makes sure a tab is selected, creates a pane for
 * each existing tab and then listens to the tab list. contentPanes tracks the panes in tab order,
 * while each new pane is inserted at the front of the skin's child list. dispose releases the
 * TabPaneBehavior along with the skin.
 */
package com.cylania.desktop.control;

import com.sun.javafx.scene.control.behavior.TabPaneBehavior;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.SkinBase;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.shape.Shape;

import com.cylania.javafx.util.ShapeUtil;

public class BaseSimpleTabPaneSkin extends SkinBase<TabPane>
{
    public static final String CSS_CLASS = "simple-tab-pane";

    protected final Shape clipArea;
    protected final ObservableList<SimpleTabContentPane> contentPanes = FXCollections.observableArrayList();

    private final TabPaneBehavior behavior;

    public BaseSimpleTabPaneSkin(TabPane control)
    {
        super(control);

        // Clips the control to a rectangle, so content drawn outside its bounds is hidden.
        clipArea = ShapeUtil.setupClipRectangle(control);

        behavior = new TabPaneBehavior(control);

        control.getStyleClass().add(CSS_CLASS);

        // Runs before any content panes exist, so selection is settled before panes are built.
        updateSelectedTab();

        ObservableList<Tab> tabs = control.getTabs();

        tabs.forEach(this::addContent);

        // Only tabs added after this point go through handleTabChanges; tabs present at
        // construction were handled by the loop above.
        tabs.addListener(this::handleTabChanges);
    }

    @Override
    public void dispose()
    {
        super.dispose();

        behavior.dispose();
    }

    protected void handleTabChanges(ListChangeListener.Change<? extends Tab> change)
    {
        while (change.next())
        {
            // Reordering tabs, for example by sorting the list, throws here instead of reordering
            // the panes.
            if (change.wasPermutated())
            {
                // too simple for this
                throw new UnsupportedOperationException("Simple is as Simple does");
            }

            if (change.wasRemoved())
            {
                // Removals are handled before additions, so a replace change frees the old tab's
                // pane before the new one is built.
                change.getRemoved().forEach(this::removeContent);
            }

            if (change.wasAdded())
            {
                List<? extends Tab> addedSubList = change.getAddedSubList();
                List<SimpleTabContentPane> addedPanes = addedSubList.stream()
                        .map(SimpleTabContentPane::new)
                        .collect(Collectors.toCollection(() -> new ArrayList<>(addedSubList.size())));

                // Inserting at getFrom keeps contentPanes in the same order as the tab list.
                contentPanes.addAll(change.getFrom(), addedPanes);

                // New panes go first in the child list, so they are painted beneath children
                // already present.
                getChildren().addAll(0, addedPanes);
            }
        }
    }

    /**
     * Selects the tab at the remembered index when the index is set but its item has gone, and
     * falls back to the first tab when nothing is selected at all.
     */
    public void updateSelectedTab()
    {
        TabPane control = getSkinnable();
        SingleSelectionModel<Tab> selectionModel = control.getSelectionModel();
        Tab selectedTab = selectionModel.getSelectedItem();
        if ((selectedTab == null) && (selectionModel.getSelectedIndex() != -1))
        {
            selectionModel.select(selectionModel.getSelectedIndex());
            selectedTab = selectionModel.getSelectedItem();
        }
        if (selectedTab == null)
        {
            selectionModel.selectFirst();
        }
    }

    /**
     * Appends to contentPanes, which matches tab order only when tabs are added in sequence, as
     * the constructor loop does.
     */
    protected void addContent(Tab tab)
    {
        SimpleTabContentPane pane = new SimpleTabContentPane(tab);
        contentPanes.add(pane);

        getChildren().add(0, pane);
    }

    private void removeContent(Tab tab)
    {
        // Panes are matched to tabs with equals, and only the first match is removed; a tab
        // without a pane is ignored.
        SimpleTabContentPane contentPane = contentPanes.stream()
                .filter(pane -> pane.getTab().equals(tab))
                .findFirst()
                .orElse(null);
        if (null == contentPane)
        {
            return;
        }

        // The pane is torn down before it leaves the scene graph and the list.
        contentPane.tearDown();

        getChildren().remove(contentPane);
        contentPanes.remove(contentPane);
    }

    public TabPaneBehavior getBehavior()
    {
        return behavior;
    }
}
