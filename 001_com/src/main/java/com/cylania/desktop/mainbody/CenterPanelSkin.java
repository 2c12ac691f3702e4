/*
 * A tab pane skin that adds a CenterPanelNavigationHeader as a child and leaves content layout to
 * VerticalTabPaneSkin.layoutContentPanes, passing the header and a fixed width. CenterPanel
 * creates it in createDefaultSkin.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.control.BaseSimpleTabPaneSkin;
import com.cylania.desktop.control.VerticalTabPaneSkin;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;

public class CenterPanelSkin extends BaseSimpleTabPaneSkin
{
    /**
     * A fixed width handed to layoutContentPanes alongside the header.
     */
    private static final double WIDTH = 30;

    private final CenterPanelNavigationHeader header;

    public CenterPanelSkin(TabPane tabPane, WindowDimensionManager windowDimensionManager)
    {
        super(tabPane);

        ObservableList<Tab> tabs = tabPane.getTabs();

        // The header gets the pane's live tab list.
        header = new CenterPanelNavigationHeader(this, tabs, windowDimensionManager);

        super.getChildren().add(header);
    }

    @Override
    protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight)
    {
        // All content pane layout is delegated, using the header, WIDTH and the inherited content
        // panes.
        VerticalTabPaneSkin.layoutContentPanes(contentX,
                                               contentY,
                                               contentWidth,
                                               contentHeight,
                                               header,
                                               WIDTH,
                                               contentPanes);
    }
}
