/*
 * Overlays any content with a ControlsFX MaskerPane and keeps every other child disabled while the
 * overlay is visible. A listener on the overlay's visibility is what keeps the disabled state of
 * the other children in step, and it runs only when visibility changes. Progress, progress
 * visibility and text all delegate to the overlay. Layout gives every managed child the same
 * treatment from InsetsHelper, so the overlay is laid out over the target.
 */
package com.cylania.desktop.control;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.StringProperty;
import javafx.scene.Node;
import javafx.scene.layout.Pane;

import org.controlsfx.control.MaskerPane;
import com.cylania.javafx.util.InsetsHelper;

public class MaskerLoadingPane extends Pane {

    private final MaskerPane loadingOverlay = new MaskerPane();

    public MaskerLoadingPane() {
        // A negative progress shows an indeterminate spinner until a caller sets real progress.
        setProgress(-1.0);

        getChildren().add(loadingOverlay);

        // Only children present when visibility flips are updated. A child added afterwards keeps
        // its own disabled state until the next change.
        loadingOverlay.visibleProperty().addListener((observable, oldValue, newValue) -> {
            boolean disableChild = newValue;
            for (Node child : getChildren()) {
                if (child != loadingOverlay) {
                    child.setDisable(disableChild);
                }
            }
        });
    }

    public MaskerLoadingPane(Node target) {
        this();

        // The target is placed before the overlay in child order, so the overlay paints on top.
        getChildren().add(0, target);
        // The listener does not fire at construction, so the target's initial disabled state is
        // copied from the overlay here.
        target.setDisable(loadingOverlay.isVisible());
    }

    //
    // Property access methods
    //

    public DoubleProperty progressProperty() {
        return loadingOverlay.progressProperty();
    }
    public double getProgress() {
        return loadingOverlay.getProgress();
    }
    public void setProgress(double progress) {
        loadingOverlay.setProgress(progress);
    }
    public BooleanProperty progressVisibleProperty() {
        return loadingOverlay.progressVisibleProperty();
    }
    public boolean getProgressVisible() {
        return loadingOverlay.getProgressVisible();
    }
    public void setProgressVisible(boolean progressVisible) {
        loadingOverlay.setProgressVisible(progressVisible);
    }
    public StringProperty loadingTextProperty() {
        return loadingOverlay.textProperty();
    }
    public String getLoadingText() {
        return loadingOverlay.getText();
    }
    public void setLoadingText(String text) {
        loadingOverlay.setText(text);
    }
    /**
     * Showing the overlay disables the wrapped content through the visibility listener; hiding it
     * enables the content again.
     */
    public void setLoadingVisible(boolean flag) {
        loadingOverlay.setVisible(flag);
    }

    //
    // Layout Methods
    //
    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        // Unmanaged children are skipped and keep whatever bounds they already have.
        for (Node child : getManagedChildren()) {
            helper.resizeRelocate(child);
        }
    }
}
