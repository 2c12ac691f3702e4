/*
 * Hosts one content node in a fixed-width region and slides the whole region right when collapsed
 * and back to zero offset when expanded. The expanded state lives only in the boolean preference.
 * The toggle button, the preference listener and the OpenOrderEntry observer all route into
 * setExpanded. setExpanded writes the preference, syncs the button (selected means collapsed), and
 * either animates translateX or sets it at once. The animating property counts overlapping slides
 * and stays true until the last one finishes.
 */
package com.cylania.desktop.mainbody.sidebar;

import com.cylania.boule.Observer;
import com.cylania.desktop.eventbus.DesktopEvent;
import com.cylania.desktop.eventbus.DesktopEventBus;
import com.cylania.desktop.eventbus.DesktopEventType;

import javafx.animation.TranslateTransition;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyBooleanWrapper;
import javafx.css.PseudoClass;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.util.Duration;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;

/**
 * Holds the right sidebar component and translates the sidebar in and out during expand collapse.
 */
public class CollapsibleRightSidebarContainer extends Region {

    private static final PseudoClass EXPANDED = PseudoClass.getPseudoClass("expanded");
    private static final String CSS_CLASS = "main-brokerage-body-sidebar-container";

    private static final String BUTTON_CSS_CLASS = "main-brokerage-body-sidebar-container-toggle-button";

    private static double SIDEBAR_CONTAINER_WIDTH = 410;
    /**
     * The collapsed offset is the width plus 10, so 410 + 10 = 420 pixels, which moves the region
     * slightly past its own width.
     */
    private static double SIDEBAR_TRANSLATE_DISTANCE = SIDEBAR_CONTAINER_WIDTH + 10;
    /**
     * Selection is inverted relative to expansion: setExpanded stores !expanded here, and the
     * pseudo-class listener below inverts it back.
     */
    private ToggleIconButton button = new ToggleIconButton();
    /**
     * This is the single hosted node; it is null before addContent and after removeContent, and
     * then layoutChildren places nothing.
     */
    private Node content;
    private final BooleanPreference expandedPreference;

    private final Duration transitionDuration = new Duration(100);
    /**
     * True while an expand or collapse slide runs.
     */
    private final ReadOnlyBooleanWrapper animating = new ReadOnlyBooleanWrapper(this, "animating", false);
    /**
     * Counts slides started but not yet finished, so animating stays true when a second toggle
     * starts before the first slide ends.
     */
    private int runningTransitions;

    /**
     * Kept in a field so the observer handed to the bus below is referenced for as long as the
     * container is; an OpenOrderEntry event collapses the sidebar with animation.
     */
    private final Observer<DesktopEvent> onOpenOrderEntry = v -> setExpanded(false);

    public CollapsibleRightSidebarContainer(BooleanPreference expandedPreference, DesktopEventBus desktopEventBus) {
        this.expandedPreference = expandedPreference;
        this.getStyleClass().add(CSS_CLASS);

        LayoutUtil.setFixedWidth(this, SIDEBAR_CONTAINER_WIDTH);
        // Clicks on empty parts of the region pass to nodes beneath instead of being taken by its
        // bounds.
        setPickOnBounds(false);

        button.selectedIconProperty().set(GlyphHalflingIcon.CHEVRON_LEFT);
        button.unselectedIconProperty().set(GlyphHalflingIcon.CHEVRON_RIGHT);
        button.getStyleClass().add(BUTTON_CSS_CLASS);
        button.setOnAction(e -> setExpanded(!button.isSelected()));
        getChildren().add(button);
        // The button is placed by hand at x -29, almost wholly left of the region's own bounds;
        // layoutChildren never repositions it, so this placement holds.
        button.resizeRelocate(-29, 5, 30, 30);
        // The expanded pseudo-class is the inverse of the button's selection.
        button.selectedProperty().addListener((o, ov, nv) -> pseudoClassStateChanged(EXPANDED, !nv));

        // Changes to the preference made elsewhere animate the sidebar to match.
        expandedPreference.valueProperty().addListener((o, ov, nv) -> setExpanded(nv));

        // The initial state is applied without animation: collapsed starts translated out with the
        // button selected, while expanded only needs the pseudo-class because translateX starts at
        // 0.
        if (!isExpanded()) {
            setTranslateX(SIDEBAR_TRANSLATE_DISTANCE);
            button.setSelected(true);
        } else {
            pseudoClassStateChanged(EXPANDED, true);
        }

        desktopEventBus.addWeakObserver(DesktopEventType.OpenOrderEntry, onOpenOrderEntry);
    }

    /**
     * Adding content always expands the sidebar immediately, without a slide, and writes true to
     * the preference.
     */
    public void addContent(Node content) {
        this.content = content;
        getChildren().add(content);
        setExpanded(true, false);
    }

    /**
     * After removal layout skips the content, and the expanded state and translation stay as they
     * were.
     */
    public void removeContent() {
        getChildren().remove(content);
        content = null;
    }

    @Override
    protected void layoutChildren() {
        // The content fills the area inside the region's insets; the toggle button keeps its fixed
        // position.
        if (null != content) {
            final InsetsHelper helper = InsetsHelper.create(this);
            content.resizeRelocate(helper.contentX, helper.contentY, helper.contentWidth, helper.contentHeight);
        }
    }

    public boolean isExpanded() {
        return expandedPreference.get();
    }

    private void setExpanded(boolean expanded) {
        setExpanded(expanded, true);
    }

    /**
     * The preference is written first because translationOffset reads it back to pick the target
     * offset.
     */
    private void setExpanded(boolean expanded, boolean animated) {
        expandedPreference.set(expanded);
        button.setSelected(!expanded);

        if (animated) {
            animateTransition();
        } else {
            setTranslateX(translationOffset());
        }
    }

    /**
     * Each call starts a new transition to the current target without stopping earlier ones; for
     * example, collapse then expand within 100 ms leaves runningTransitions at 2, and animating
     * stays true until both finish.
     */
    private void animateTransition() {
        final TranslateTransition transition = new TranslateTransition(transitionDuration, this);
        transition.setToX(translationOffset());
        runningTransitions++;
        animating.set(true);
        transition.setOnFinished(event -> {
            runningTransitions--;
            // Testing <= 0 and resetting to 0 keeps the count from going negative.
            if (runningTransitions <= 0) {
                runningTransitions = 0;
                animating.set(false);
            }
        });
        transition.play();
    }

    public boolean isAnimating() {
        return animating.get();
    }

    public ReadOnlyBooleanProperty animatingProperty() {
        return animating.getReadOnlyProperty();
    }

    /**
     * Returns 0 when expanded and 420 when collapsed.
     */
    private double translationOffset() {
        return isExpanded() ? 0 : SIDEBAR_TRANSLATE_DISTANCE;
    }
}
