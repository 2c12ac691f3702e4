package com.cylania.desktop.control;

import java.util.List;
import java.util.function.Function;

import javafx.collections.ObservableList;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.scene.layout.Region;

import com.cylania.javafx.control.SimpleCollectionPane;

/**
 * Skin for a {@link TabPane} displaying tabs in a vertical list on the left side.
 * Uses BaseSimpleTabPaneSkin infrastructure with vertical layout configuration.
 * Tab headers appear in a narrow vertical column with content displayed to the right.
 */
public class VerticalTabPaneSkin extends BaseSimpleTabPaneSkin {

    /** Vertical list of tab headers */
    private final SimpleCollectionPane<Tab, SimpleTabHeader> header;

    /**
     * Creates a vertical tab pane skin.
     * @param tabPane The TabPane to skin
     * @param headerFunction Function that builds the vertical header collection pane
     */
    public VerticalTabPaneSkin(TabPane tabPane,
                               Function<VerticalTabPaneSkin, SimpleCollectionPane<Tab, SimpleTabHeader>> headerFunction) {
        super(tabPane);
        // The header function receives this skin before the header field is set, so it must not
        // read the header back through the skin.
        this.header = headerFunction.apply(this);
        final ObservableList<Tab> tabs = tabPane.getTabs();
        header.setItems(tabs);
        getChildren().add(header);
    }

    /**
     * Lays out the vertical tab headers in a fixed-width column on the left,
     * with contents panes filling the remaining space to the right.
     */
    @Override protected void layoutChildren(double contentX, double contentY, double contentWidth, double contentHeight) {
        // The fixed 30 wide column matches the icon header height used for vertical tabs.
        double headerWidth = 30;
        layoutContentPanes(contentX, contentY, contentWidth, contentHeight, header, headerWidth, contentPanes);
    }

    /**
     * Layout helper that positions header and content panes.
     *
     * @param x Content x position
     * @param y Content y position
     * @param width Content width (total)
     * @param height Content height
     * @param header Header region
     * @param headerWidth Width of header column
     * @param contentPanes Content panes to layout
     */
    public static void layoutContentPanes(double x, double y, double width, double height, Region header, double headerWidth, List<SimpleTabContentPane> contentPanes) {
        header.resizeRelocate(x, y, headerWidth, height);
        x += headerWidth;
        // Content is shifted right and narrowed by the header width. For example, with x=0,
        // width=500 and a 30 wide header, panes start at x=30 and are 470 wide; a content width
        // under 30 gives a negative pane width.
        width -= headerWidth;

        double contentPaneWidth = width;
        for(SimpleTabContentPane contentPane : contentPanes) {
            // Every content pane gets the same bounds, stacked on top of each other; which one
            // shows is left to their visibility.
            contentPane.resizeRelocate(x, y, contentPaneWidth, height);
        }
    }
}
