/*
 * Slides sidebar content in and out over the main body by changing translateX, with a chevron
 * toggle hanging just left of its edge. The expanded state lives only in the boolean preference,
 * so every offset and button state is derived from it and carries over to later runs.
 */
package com.cylania.desktop.mainbody;

import com.cylania.desktop.icon.GlyphHalflingIcon;
import com.cylania.desktop.icon.ToggleIconButton;
import com.cylania.desktop.preferences.impl.BooleanPreference;
import com.cylania.javafx.util.LayoutUtil;

import javafx.animation.TranslateTransition;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.util.Duration;

public class RightSidebarContainer extends Region {

    private static final String CSS_CLASS = "main-brokerage-body-sidebar-container";
    
    private static final String BUTTON_CSS_CLASS = "main-brokerage-body-sidebar-container-toggle-button";
    
    private static double SIDEBAR_CONTAINER_WIDTH = 420; 
    
    /**
     * Collapsed offset: 420 + 20 = 440, which is 20 more than the region's own width.
     */
    private static double SIDEBAR_TRANSLATE_DISTANCE = SIDEBAR_CONTAINER_WIDTH + 20; 

    private ToggleIconButton button = new ToggleIconButton();

    private Node content;
    
    private final BooleanPreference expandedPreference;
    
    private final Duration tranistionDuration = new Duration(100); 
    
    public RightSidebarContainer(BooleanPreference expandedPreference) {
        this.expandedPreference = expandedPreference;
    	getStyleClass().add(CSS_CLASS);
    	LayoutUtil.setFixedWidth(this, SIDEBAR_CONTAINER_WIDTH);
    	// Empty parts of the region let mouse events through to the body beneath.
    	setPickOnBounds(false);
    	
    	button.selectedIconProperty().set(GlyphHalflingIcon.CHEVRON_LEFT);
    	button.unselectedIconProperty().set(GlyphHalflingIcon.CHEVRON_RIGHT);
    	button.getStyleClass().add(BUTTON_CSS_CLASS);
    	// Selected stands for collapsed, so the action expands when the button reads unselected
    	// and collapses when it reads selected.
    	button.setOnAction(e -> setExpanded(!button.isSelected()));
    	getChildren().add(button);
    	// Placed once at x -29, so the 30-wide button sticks out to the left of the region;
    	// layoutChildren never moves it.
    	button.resizeRelocate(-29, 0, 30, 30);
    	
    	if(!isExpanded()) {
            setTranslateX(SIDEBAR_TRANSLATE_DISTANCE);
            button.setSelected(true);
    	}
    }
    
    public void addContent(Node content) {
    	this.content = content;
    	getChildren().add(content);
    	// Every new content starts collapsed without animation, which also writes false into the
    	// saved preference.
    	setExpanded(false, false);
    }

    public void removeContent() {
        getChildren().remove(content);
        this.content = null;
    }
    
    @Override
    protected void layoutChildren() {
    	if(null != content) {
    		content.resizeRelocate(0, 0, SIDEBAR_CONTAINER_WIDTH, getHeight());
    	}
    }
    
    public boolean isExpanded() {
    	return expandedPreference.get();
    }
    
    public void setExpanded(boolean expanded) {
    	setExpanded(expanded, true);
    }

    private void setExpanded(boolean expanded, boolean animated) {
    	expandedPreference.set(expanded);
    	button.setSelected(!expanded);
    	if(animated) animateTransition();
    	else setTranslateX(translationOffset());
    }
    
    private void animateTransition() {
    	// Animates over 100 ms from the current translation to 0 when expanded or to 440 when
    	// collapsed.
    	TranslateTransition transition = new TranslateTransition(tranistionDuration, this);
    	transition.setToX(translationOffset());
    	transition.play();
    }

    private double translationOffset() {
        if (isExpanded()) return 0;
        else return SIDEBAR_TRANSLATE_DISTANCE;
    }
}
