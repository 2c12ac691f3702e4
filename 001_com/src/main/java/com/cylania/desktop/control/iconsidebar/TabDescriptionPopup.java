/*
 * Shows a popup listing tab descriptions, one renderer row per tab in the bound tab list. When the
 * popup shows, a clip that starts just wide enough for the icons is animated out to the full
 * width, so the text slides in. Moving the mouse out schedules a debounced hide and moving back in
 * cancels it. Clicking a row passes that tab to the selection handler given to the constructor.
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

public class TabDescriptionPopup extends Popup {
    public static final int HIDE_DELAY = 250;
    public static final int SLIDE_IN_DURATION = 150;
    public static final double DESCRIPTION_TEXT_WIDTH = 120;
    public static final double DESCRIPTION_ICON_WIDTH = 30;
    /**
     * 120 text + 30 icon + 5 gap = 155 px, the fixed width of the popup, its container and each
     * row.
     */
    public static final double DESCRIPTION_WIDTH = DESCRIPTION_TEXT_WIDTH + DESCRIPTION_ICON_WIDTH + 5;

    private final ListProperty<Tab> tabs = new SimpleListProperty<>();
    private final SimpleCollectionPane<Tab, TabDescriptionCellRenderer> tabDescriptionsView = new SimpleCollectionPane<Tab, TabDescriptionCellRenderer>() {
        @Override
        protected void layoutChildren() {
            double y = 0f;
            for (Node child : getChildren()) {
                // Rows are stacked at a fixed 30 px height, so the third tab sits at y = 60.
                child.resizeRelocate(0f, y, DESCRIPTION_WIDTH, 30);
                y += 30;
            }
        }
    };
    private final Pane container = new Pane() {
        @Override
        protected void layoutChildren() {
            tabDescriptionsView.resizeRelocate(0f, 0f, DESCRIPTION_WIDTH, tabDescriptionsView.prefHeight(-1));
        }
    };
    private final Timeline timeline;
    /**
     * Hides the popup 250 ms after the last schedule call unless cancelled first.
     */
    private final Debounce hideScheduler = JavaFxRunLoop.createDebounce(HIDE_DELAY, this::hide);

    public TabDescriptionPopup(Consumer<Tab> selectionHandler, WindowDimensionManager windowDimensionManager, Function<Tab, FontIcon> toFontIcon) {
        setAutoHide(true);

        final Rectangle clip = new Rectangle();
        // The clip's height follows the list while its width is driven by the slide-in animation.
        clip.heightProperty().bind(tabDescriptionsView.heightProperty());

        this.tabDescriptionsView.setClip(clip);
        this.tabDescriptionsView.getStyleClass().add("vertical-icon-tab-descriptions");
        this.tabDescriptionsView.setCellFactory(pane -> new TabDescriptionCellRenderer(selectionHandler, toFontIcon));
        this.tabDescriptionsView.itemsProperty().bind(tabs);

        timeline = new Timeline();
        timeline.getKeyFrames().add(new KeyFrame(Duration.millis(SLIDE_IN_DURATION),
                                                 new KeyValue(clip.widthProperty(), DESCRIPTION_WIDTH)));
        setOnShowing(event -> {
            // The width is reset before each show so the animation always starts from the
            // icons-only width of 35 px and grows to 155 px over 150 ms.
            clip.setWidth(DESCRIPTION_ICON_WIDTH + 5);
            timeline.play();
        });
        // Stopping on hide keeps a half-finished slide from running while the popup is hidden.
        setOnHiding(event -> timeline.stop());

        addEventHandler(MouseEvent.MOUSE_ENTERED_TARGET, event -> hideScheduler.cancel());
        addEventHandler(MouseEvent.MOUSE_EXITED_TARGET, event -> hideScheduler.schedule());

        container.getStyleClass().add("vertical-icon-tab-popup-container");
        container.getChildren().add(tabDescriptionsView);
        LayoutUtil.setFixedWidth(container, DESCRIPTION_WIDTH);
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
