/*
 * Shows a popup column of tab description rows, one TabDescriptionCellRenderer per tab in the tabs
 * list, that slides open from the icon column to full width each time it appears. A clip on the
 * description pane is widened by a Timeline over 150 ms, and hiding stops that animation. When the
 * mouse leaves the popup, a debounced hide is scheduled 250 ms later, and re-entering cancels it,
 * so brief exits do not close the popup.
 */
package com.cylania.desktop.control.iconsidebar;

import com.cylania.desktop.manager.ScenesManager;
import com.cylania.desktop.manager.WindowDimensionManager;

import java.util.function.Consumer;
import java.util.function.Function;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.ListProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.Tab;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.Pane;
import javafx.scene.shape.Rectangle;
import javafx.stage.Popup;
import javafx.util.Duration;

import tasty.icon.FontIcon;
import com.cylania.javafx.control.SimpleCollectionPane;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.runloop.Debounce;

/**
 * A popup listing the tab descriptions next to their icons, sliding in when shown.
 *
 */
public class TabDescriptionPopup extends Popup {
    public static final int HIDE_DELAY = 250;
    public static final int SLIDE_IN_DURATION = 150;
    public static final double DESCRIPTION_TEXT_WIDTH = 120.0d;
    public static final double DESCRIPTION_ICON_WIDTH = 30.0d;
    /**
     * 30 + 120 = 150, the width used by every row, the clip's target and the popup itself.
     */
    public static final double DESCRIPTION_WIDTH = DESCRIPTION_ICON_WIDTH + DESCRIPTION_TEXT_WIDTH;

    private final ListProperty<Tab> tabs = new SimpleListProperty<>();
    private final SimpleCollectionPane<Tab, TabDescriptionCellRenderer> tabDescriptionsView = new SimpleCollectionPane<Tab, TabDescriptionCellRenderer>() {
        @Override
        protected void layoutChildren() {
            // Stacks rows at fixed 30-pixel steps and full description width regardless of their
            // preferred sizes; three tabs sit at y = 0, 30 and 60.
            double y = 0.0d;
            for (Node child : getChildren()) {
                child.resizeRelocate(0.0d, y, DESCRIPTION_WIDTH, 30.0d);
                y += 30.0d;
            }
        }
    };

    private final Pane container = new Pane() {
        @Override
        protected void layoutChildren() {
            // The width is pinned to DESCRIPTION_WIDTH; only the height follows the pane's
            // preferred height.
            tabDescriptionsView.resizeRelocate(0.0d, 0.0d, DESCRIPTION_WIDTH, tabDescriptionsView.prefHeight(-1));
        }
    };
    private final Timeline timeline;
    private final Debounce hideScheduler = JavaFxRunLoop.createDebounce(HIDE_DELAY, this::hide);

    public TabDescriptionPopup(Consumer<Tab> selectionHandler, WindowDimensionManager windowDimensionManager) {
        this(selectionHandler, windowDimensionManager, null);
    }

    /**
     * With toFontIcon, the descriptions take their icons from it instead of the tabs' entries.
     */
    public TabDescriptionPopup(Consumer<Tab> selectionHandler, WindowDimensionManager windowDimensionManager,
                               Function<Tab, FontIcon> toFontIcon) {
        setAutoHide(true);

        // The clip's height tracks the pane while its width is animated, so the slide reveals rows
        // only horizontally.
        Rectangle clip = new Rectangle();
        clip.heightProperty().bind(tabDescriptionsView.heightProperty());
        tabDescriptionsView.setClip(clip);
        tabDescriptionsView.getStyleClass().add("vertical-icon-tab-descriptions");
        tabDescriptionsView.setCellFactory((pane) -> new TabDescriptionCellRenderer(selectionHandler, toFontIcon));
        // Bound to the tabs property, so a list passed to setTabs becomes the rows shown.
        tabDescriptionsView.itemsProperty().bind(tabs);

        timeline = new Timeline();
        timeline.getKeyFrames().add(new KeyFrame(Duration.millis(SLIDE_IN_DURATION), new KeyValue(clip.widthProperty
                (), DESCRIPTION_WIDTH)));

        // The timeline holds only the end value and interpolates from the clip's current width, so
        // resetting to 35 makes every show start from the icon column.
        setOnShowing((e) -> {
            clip.setWidth(35.0d);
            timeline.play();
        });
        setOnHiding((e) -> {
            timeline.stop();
        });
        // Entering cancels a pending hide; leaving schedules one after HIDE_DELAY.
        addEventHandler(MouseEvent.MOUSE_ENTERED_TARGET, (e) -> {
            hideScheduler.cancel();
        });
        addEventHandler(MouseEvent.MOUSE_EXITED_TARGET, (e) -> {
            hideScheduler.schedule();
        });

        container.getStyleClass().add("vertical-icon-tab-popup-container");
        container.getChildren().add(tabDescriptionsView);
        LayoutUtil.setFixedWidth(container, DESCRIPTION_WIDTH);
        // The fixed 150-pixel container is the node handed to the zoom setup.
        windowDimensionManager.setupZoomablePopup(this, container);
        ScenesManager.INSTANCE.register(getScene());

        setWidth(DESCRIPTION_WIDTH);
    }

    public ObservableList<Tab> getTabs() {
        return tabs.get();
    }

    public ListProperty<Tab> tabsProperty() {
        return tabs;
    }

    public void setTabs(ObservableList<Tab> tabs) {
        this.tabs.set(tabs);
    }
}
