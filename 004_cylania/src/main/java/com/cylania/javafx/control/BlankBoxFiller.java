/*
 * Marks itself to grow without limit in both an HBox and a VBox, so the same spacer works in
 * either direction of box.
 */
package com.cylania.javafx.control;

import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

/**
 * Empty region that takes up the spare room of the box it sits in, pushing the nodes after it to
 * the far end.
 */
public class BlankBoxFiller extends Region {

    public BlankBoxFiller() {
        getStyleClass().add("blank-box-filler");
        // Both grow flags are set because the filler cannot know which kind of box will hold it.
        HBox.setHgrow(this, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
    }
}
