/*
 * Lays out a tab pane as a fixed 30 px navigation strip on the left, holding a
 * CenterPanelNavigationHeader built from the pane's tabs, with every tab content pane filling the
 * space to its right.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.BaseSimpleTabPaneSkin;
import com.cylania.desktop.control.SimpleTabContentPane;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class CenterPanelSkin extends BaseSimpleTabPaneSkin
{
    private final CenterPanelNavigationHeader header;

    public CenterPanelSkin(TabPane tabPane, WindowDimensionManager windowDimensionManager)
    {
        super(tabPane);

        ObservableList<Tab> tabs = tabPane.getTabs();
        header = new CenterPanelNavigationHeader(this, tabs, windowDimensionManager);
        getChildren().add(header);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight)
    {
        // For example, with a contentWidth of 800 the header spans 30 px from contentX at full
        // content height, and each content pane is 770 wide starting at contentX + 30.
        double headerWidth = 30.0;
        double x = contentX;
        header.resizeRelocate(contentX, contentY, headerWidth, contentHeight);
        x += headerWidth;

        // every content pane fills the area right of the header
        double paneWidth = contentWidth - headerWidth;
        for(SimpleTabContentPane contentPane : contentPanes)
        {
            contentPane.resizeRelocate(x, contentY, paneWidth, contentHeight);
        }
    }
}
