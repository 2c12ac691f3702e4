/*
 * Wraps a notification node in a popup with a close button and drives its fade-in, timed fade-out
 * and removal. show() opens the popup and records the body's preferred size, which Notifier uses
 * for placement. beginOpenCloseAnimation then fades the cell in over 350 ms and starts a fade-out
 * that is delayed by the visibility duration. Closing by the button or at the end of the fade-out
 * hands the cell to the consumer given at construction.
 */
package com.cylania.desktop.messagecenter.control;

import com.cylania.desktop.manager.ScenesManager;

import java.util.function.Consumer;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.event.ActionEvent;
import javafx.event.Event;
import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Tab;
import javafx.scene.layout.Region;
import javafx.stage.Popup;
import javafx.stage.Window;
import javafx.util.Duration;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.IconButton;
import com.cylania.javafx.util.NodeUtil;

public class NotifierCell extends Region{
    
    public static final String CSS_CLASS = "message-center-notifier-cell";
    
    public static final Duration SHOW_ANIMATION_DURATION = Duration.millis(350);
    public static final Duration HIDE_ANIMATION_DURATION = Duration.millis(500);
    
    
    private final Popup popup;
    private final Node body;
    /**
     * Called from the close button and at the end of the hide timeline; Notifier passes its
     * removeCell here.
     */
    private final Consumer<NotifierCell> handleClose;
    private final Button closeButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.REMOVE), "message-center-notifier-cell-close");
    
    
    private double nodePrefWidth, nodePrefHeight;
    /**
     * Null until beginOpenCloseAnimation and again after a close by the button; hide() does
     * nothing while it is null.
     */
    private Timeline hideTimeline;
    
    
    public NotifierCell(Node body, Consumer<NotifierCell> handleClose) {
        popup = new Popup();
        this.body = body;
        this.handleClose = handleClose;
        
        // With autoFix off, the window does not move the popup back onto the screen, so the
        // anchors Notifier computes are used as given.
        popup.setAutoFix(false);
        popup.getContent().add(this);
        ScenesManager.INSTANCE.register(popup.getScene());
        
        getStyleClass().add(CSS_CLASS);
        getChildren().addAll(body, closeButton);
        closeButton.setOnAction(this::handleClose);
    }
    
    
    public void show(Window window, double anchorX, double anchorY) {
        popup.show(window, anchorX, anchorY);
        
        // Sizes are read after the popup is shown; Notifier places the popup again once they are
        // known.
        this.nodePrefWidth = body.prefWidth(-1);
        this.nodePrefHeight = body.prefHeight(-1);
    }
    
    public void beginOpenCloseAnimation(Duration visibilityDuration) {
        
        createShowTimeline().play();
        
        // Fade-in and the delayed fade-out start together. Example: with the default 5 s, the
        // fade-out begins at 5 s and the consumer runs at 5.5 s.
        this.hideTimeline = createHideTimeline(visibilityDuration);
        hideTimeline.play();
    }
    
    private void handleClose(ActionEvent event) {
        // Stopping the timeline keeps its onFinished from calling the consumer a second time.
        if(null != hideTimeline) {
            hideTimeline.stop();
            hideTimeline = null;
        }
        
        // Lets handlers on the body react to the close. Consuming the action event stops it from
        // going further.
        body.fireEvent(new Event(Tab.CLOSED_EVENT));
        event.consume();
        
        // Disabled so repeated clicks during removal do not call the consumer again.
        closeButton.setDisable(true);
        handleClose.accept(this);
    }
    
    public void hide() {
        if(null == hideTimeline) return;
        
        // stop() resets the playhead, so with the delay cleared the full 500 ms fade runs now and
        // the consumer is called at its end.
        hideTimeline.stop();
        hideTimeline.setDelay(Duration.ZERO);
        hideTimeline.play();
    }
    
    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();
        double contentY = insets.getTop();
        double contentX = insets.getLeft();
        double contentWidth = getWidth() - contentX - insets.getRight();
        double contentHeight = getHeight() - contentY - insets.getBottom();
        
        closeButton.autosize();
        // The body takes the width left after the close button, which is pinned to the top-right
        // corner regardless of insets.
        body.resizeRelocate(contentX, contentY, contentWidth - closeButton.getWidth(), contentHeight);
        closeButton.relocate(getWidth() - closeButton.getWidth(), 0);
    }
    
    @Override
    protected double computePrefWidth(double height) {
        // Sums both widths so the body keeps its own preferred width beside the button.
        return body.prefWidth(height) + closeButton.prefWidth(height);
    }
    
    protected Timeline createShowTimeline() {
        KeyValue fadeInBegin = new KeyValue(opacityProperty(), 0.0);
        KeyValue fadeInEnd = new KeyValue(opacityProperty(), 1.0);
        KeyFrame kfBegin = new KeyFrame(Duration.ZERO, fadeInBegin);
        KeyFrame kfEnd = new KeyFrame(SHOW_ANIMATION_DURATION, fadeInEnd);
        
        return new Timeline(kfBegin, kfEnd);
    }
    
    protected Timeline createHideTimeline(Duration startDelay) {
        KeyValue fadeOutBegin = new KeyValue(opacityProperty(), 1.0);
        KeyValue fadeOutEnd = new KeyValue(opacityProperty(), 0.0);
        KeyFrame kfBegin = new KeyFrame(Duration.ZERO, fadeOutBegin);
        KeyFrame kfEnd = new KeyFrame(HIDE_ANIMATION_DURATION, fadeOutEnd);
        
        Timeline timeline = new Timeline(kfBegin, kfEnd);
        timeline.setDelay(startDelay);
        timeline.setOnFinished(event -> handleClose.accept(this));
        return timeline;
    }
    
    public double getNodePrefWidth() {
        return nodePrefWidth;
    }
    
    public double getNodePrefHeight() {
        return nodePrefHeight;
    }
    
    public Popup getPopup() {
        return popup;
    }
}
