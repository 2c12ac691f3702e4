/*
 * Header field that places a single JavaFX node at a fixed width and keeps its visibility tied to
 * the inherited visible property.
 */
package com.cylania.desktop.mainbody;

import javafx.scene.Node;

import com.cylania.javafx.util.InsetsHelper;

public class SymbolHeaderField extends BaseSymbolHeaderField {

    private final double spacing;
    private final double staticNodeWidth;
    private final Node node;

    public SymbolHeaderField(Node node, double staticNodeWidth, double spacing) {
        this.node = node;
        this.staticNodeWidth = staticNodeWidth;
        this.spacing = spacing;

        // A bound visibleProperty on the node rejects direct set calls, so visibility must change
        // via visibleProperty.
        node.visibleProperty().bind(visibleProperty);
    }

    @Override
    double draw(InsetsHelper insetsHelper, double x, double y, double height) {
        // Spacing is added to leftToRight's result, e.g. 120 plus spacing 8 yields 128.
        return insetsHelper.leftToRight(node, x, y, staticNodeWidth, height) + spacing;
    }
}
