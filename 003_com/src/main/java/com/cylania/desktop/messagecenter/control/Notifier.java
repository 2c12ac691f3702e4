/*
 * Shows nodes as stacked popups over an owner window and moves older popups aside whenever one is
 * added or removed. show() wraps the node in a NotifierCell and places its popup at an anchor
 * derived from the Pos, the owner's bounds and the offsets. It then animates the earlier cells
 * away by the new height plus padding and pushes the new cell onto the front of the deque. Each
 * cell calls removeCell when it is closed or its time runs out; removeCell drops it and re-stacks
 * the rest. A single ParallelTransition is reused for every shift and stopped before each new one.
 */
package com.cylania.desktop.messagecenter.control;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;
import java.util.Objects;

import javafx.animation.ParallelTransition;
import javafx.animation.Transition;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.geometry.Pos;
import javafx.geometry.VPos;
import javafx.scene.Node;
import javafx.scene.Scene;
import javafx.stage.Popup;
import javafx.stage.Window;
import javafx.util.Duration;

/**
 * Stack of notification popups; showing a new one shifts the existing ones
 */
public class Notifier{
    
    /**
     * show() refuses a cell only when more than 50 are held, so up to 51 can be stacked at once.
     */
    public static final int MAX_NOTIFICATIONS = 50;
    public static final double PADDING = 15;
    
    
    /**
     * The newest cell sits at the head (push), so iteration in shiftExistingPopups runs from
     * newest to oldest, stacking outward from the anchor.
     */
    private final Deque<NotifierCell> cells;
    private final Pos anchorPositon;
    private final Window owner;
    
    private final ObjectProperty<Duration> visibilityDuration = new SimpleObjectProperty<>(this, "visibilityDuration", Duration.seconds(5));
    private final ParallelTransition parallelTransition;
    
    private final boolean fromTheTop;
    private final double offsetX;
    private final double offsetY;
    /**
     * Owner height minus scene height, refreshed on every show and added to top-anchored Y so
     * popups clear the part of the window outside the scene.
     */
    private double chromeOffset;
    
    
    public Notifier(Pos anchorPositon, Window owner, double offsetX, double offsetY) {
        cells = new ArrayDeque<>();
        parallelTransition = new ParallelTransition();
        
        
        this.anchorPositon = Objects.requireNonNull(anchorPositon);
        this.owner = Objects.requireNonNull(owner);
        // Only TOP stacks downward; every other vertical position stacks upward from the bottom
        // edge.
        fromTheTop = anchorPositon.getVpos() == VPos.TOP;
        
        this.offsetX = offsetX;
        this.offsetY = offsetY;
    }
    
    
    public NotifierCell show(Node node) {
        return show(node, getVisibilityDuration());
    }
    
    public NotifierCell show(Node node, Duration visibilityDuration) {
        // Durations under 1 ms, including zero, show nothing and return null, as does a full
        // stack, so callers must handle null.
        if(visibilityDuration.toMillis() < 1) return null;
        
        if(cells.size() > MAX_NOTIFICATIONS) {
            return null;
        }
        
        Scene scene = owner.getScene();
        chromeOffset = null != scene ? owner.getHeight() - scene.getHeight() : 0;
        
        NotifierCell notifierCell = new NotifierCell(node, this::removeCell);
        double anchorX = initialAnchorX(notifierCell.getNodePrefWidth());
        double anchorY = initialAnchorY(notifierCell.getNodePrefHeight());
        
        // The popup is shown first so the cell can measure its body. It is then re-anchored with
        // the measured size, because the first anchors were computed with sizes still at 0.
        notifierCell.show(owner, anchorX, anchorY);
        notifierCell.getPopup().setAnchorX(initialAnchorX(notifierCell.getNodePrefWidth()));
        notifierCell.getPopup().setAnchorY(initialAnchorY(notifierCell.getNodePrefHeight()));
        // Runs before the push, so only the earlier cells are shifted.
        shiftExistingPopups(notifierCell.getNodePrefHeight() + PADDING);
        
        cells.push(notifierCell);
        notifierCell.beginOpenCloseAnimation(visibilityDuration);
        return notifierCell;
    }
    
    private void shiftExistingPopups(double nodeHeight) {
        
        if(cells.isEmpty()) return;
        
        // Each ShiftTransition takes the popup's current Y as its start, so a shift cut short here
        // continues from wherever the popup stopped.
        parallelTransition.stop();
        List<Transition> transitions = new ArrayList<>(cells.size());
        double ownerHeight = owner.getHeight();
        
        if(fromTheTop) {
            // nodeHeight already holds the new cell's height plus PADDING. Example: height 40,
            // offsetY 0, chrome 30, owner Y 100 give acc = 200, while the new cell spans 145 to
            // 185, leaving a 15 px gap.
            double acc = nodeHeight + PADDING + offsetY + chromeOffset + owner.getY();
            
            for(NotifierCell cell : cells) {
                Popup popup = cell.getPopup();
                
                // Compared against the owner's bottom edge, as acc includes owner.getY.
                if(acc > ownerHeight + owner.getY()) {
                    // Starts the cell's fade-out, which ends in removeCell, instead of moving it
                    // off the owner.
                    cell.hide();
                } else {
                    transitions.add(new ShiftTransition(popup, acc));
                }
                
                // Advanced for hidden cells too, so later cells keep the positions they would have
                // had.
                acc += cell.getNodePrefHeight() + PADDING;
            }
        } else {
            // Bottom case counts upward from the owner's bottom edge, including owner.getY.
            double acc = owner.getY() + ownerHeight - nodeHeight + PADDING - offsetY;
            
            for(NotifierCell cell : cells) {
                Popup popup = cell.getPopup();
                
                acc -= cell.getNodePrefHeight() + PADDING;
                final double nextAnchorY = acc;
                
                // Cells that would rise above the owner's top edge have their popup hidden at
                // once, with no fade.
                if(nextAnchorY < owner.getY()) {
                    popup.hide();
                    continue;
                }
                
                transitions.add(new ShiftTransition(popup, nextAnchorY));
            }
        }
        
        parallelTransition.getChildren().setAll(transitions);
        parallelTransition.play();
    }
    
    /**
     * RIGHT is the default branch. Example: owner x 100, width 800, node 200, offsetX 0 give 685
     * for RIGHT and 392.5 for CENTER.
     */
    public double initialAnchorX(double nodeWidth) {
        double screenWidth = owner.getWidth();
        double startX = owner.getX();
        
        return switch (anchorPositon.getHpos()) {
            case LEFT -> PADDING + startX + offsetX;
            case CENTER -> startX + screenWidth / 2 - nodeWidth / 2 - PADDING / 2 + offsetX;
            default -> startX + screenWidth - nodeWidth - PADDING + offsetX;
        };
    }
    
    public double initialAnchorY(double nodeHeight) {
        double screenHeight = owner.getHeight();
        double startY = owner.getY();
        
        return switch (anchorPositon.getVpos()) {
            case TOP -> PADDING + offsetY + chromeOffset + startY;
            case CENTER -> startY + screenHeight / 2 - nodeHeight / 2 - PADDING / 2 + offsetY;
            // The bottom case adds no PADDING and no chromeOffset; chromeOffset applies only to
            // TOP.
            default -> startY + screenHeight - nodeHeight - offsetY;
        };
    }
   
    
    public Duration getVisibilityDuration() {
        return visibilityDuration.get();
    }
    
    public ObjectProperty<Duration> visibilityDurationProperty() {
        return visibilityDuration;
    }
    
    public void setVisibilityDuration(Duration visibilityDuration) {
        this.visibilityDuration.set(visibilityDuration);
    }
       
    /**
     * Removes the cell, hides its popup and shifts the remaining ones
     *
     */
    public void removeCell(NotifierCell notifierCell) {
        cells.remove(notifierCell);
        notifierCell.getPopup().hide();
        
        // A shift height of 0 makes the first remaining cell land on the initial anchor for either
        // direction, with the rest stacked after it.
        shiftExistingPopups(0);
    }
    
    /**
     * Moves one popup's anchor Y from where it was at construction to the target over 350 ms,
     * following the eased fraction the Transition supplies.
     */
    static class ShiftTransition extends Transition{
        /**
         * Held weakly so a pending shift does not keep a discarded popup alive; interpolate does
         * nothing once it is collected.
         */
        private final WeakReference<Popup> popup;
        private final double originalY;
        private final double distance;
        
        public ShiftTransition(Popup popup, double nextAnchorY) {
            this.popup = new WeakReference<>(popup);
            this.originalY = popup.getAnchorY();
            // Example: a move from 200 to 260 gives a distance of 60, so a fraction of 0.5 sets Y
            // to 230.
            this.distance = nextAnchorY - originalY;
            setCycleDuration(Duration.millis(350));
        }
        
        @Override
        protected void interpolate(double frac) {
            Popup popup = this.popup.get();
            
            if(null == popup) return;
            
            double nextY = originalY + distance * frac;
            popup.setAnchorY(nextY);
        }
    }
    
    public Window getOwner() {
        return owner;
    }
}
