/*
 * Shows transient notification popups stacked at an anchor corner or edge of an owner window. Each
 * call to show wraps a node in a NotifierCell, places its popup from the anchor position, slides
 * the existing popups aside by the new popup's height, and starts its fade-in and timed fade-out.
 * The cells deque holds the visible cells newest first, and every shift rebuilds one shared
 * parallel transition from that order. When a cell closes, by its button or after its fade-out,
 * removeCell drops it and shifts the rest again with no extra gap.
 */
package com.cylania.desktop.messagecenter.control;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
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

public class Notifier {
	
	public static final double PADDING = 15;
	
	/**
	 * Newest cell first, because show pushes to the front; shift loops rely on this order to stack
	 * outward from the anchor.
	 */
	private final Deque<NotifierCell> cells = new LinkedList<>();
	private final Pos anchorPositon;
	private final Window owner;
	private final ObjectProperty<Duration> visibilityDuration = new SimpleObjectProperty<>(this, "visibilityDuration", Duration.seconds(5));
	/**
	 * Reused for every shift; stopping it before a new shift leaves popups wherever the last
	 * animation had moved them.
	 */
	private final ParallelTransition parallelTransition = new ParallelTransition();
	private final boolean fromTheTop;
	private final double offsetX;
	private final double offsetY;
	private double chromeOffset;
	
	public Notifier(final Pos anchorPositon, final Window owner, final double offsetX, final double offsetY) {
		this.anchorPositon = Objects.requireNonNull(anchorPositon);
		this.owner = Objects.requireNonNull(owner);
		// Only top versus not-top matters for stacking; a vertically centered anchor stacks the
		// same way as a bottom one.
		fromTheTop = anchorPositon.getVpos() == VPos.TOP;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
	}
	
	public NotifierCell show(final Node node) {
		return show(node, getVisibilityDuration());
	}
	
	public NotifierCell show(final Node node, final Duration visibilityDuration) {
		final Scene scene = owner.getScene();
		chromeOffset = null != scene ? owner.getHeight() - scene.getHeight() : 0;  // Unfortunate hack to get the difference between window and scene heights for apps with chrome
		
		final NotifierCell notifierCell = new NotifierCell(node, this::removeCell);
		
		// The cell is returned without a popup, position or stacking, so its measured sizes stay
		// 0.
		if (visibilityDuration.toMillis() < 1) {  // Shorter than a millisecond: don't show
			return notifierCell;
		}
		
		final double anchorX = initialAnchorX(notifierCell.getNodePrefWidth());
		final double anchorY = initialAnchorY(notifierCell.getNodePrefHeight());
		notifierCell.show(owner, anchorX, anchorY);
		
		// Runs before the push, so the new cell is not shifted along with the older ones.
		shiftExistingPopups(notifierCell.getNodePrefHeight() + PADDING);
		
		cells.push(notifierCell);
		
		notifierCell.beginOpenCloseAnimation(visibilityDuration);
		
		return notifierCell;
	}
	
	private void shiftExistingPopups(final double nodeHeight) {
		if (cells.isEmpty()) {
			return;
		}
		
		parallelTransition.stop();
		final List<Transition> transitions = new ArrayList<>(cells.size());

		final double ownerHeight = owner.getHeight();
		if (fromTheTop)  {
			// Starts below the new popup: with owner y 0, no offsets and a new popup 60 high,
			// nodeHeight is 75 and acc begins at 90.
			double acc = nodeHeight + PADDING + offsetY + chromeOffset + owner.getY();
			
			for (final NotifierCell cell : cells) {
				final Popup popup = cell.getPopup();
				if (acc > owner.getY() + ownerHeight) {
					// Cells whose new top would fall past the owner's bottom edge fade out; their
					// close callback then removes them.
					cell.hide();
				} else {
					transitions.add(new ShiftTransition(popup, acc));
				}
				// Advances past this cell's own height and gap so the next, older cell lands below
				// it.
				acc += cell.getNodePrefHeight() + PADDING;
			}
		} else {
			double acc = owner.getY() + ownerHeight - nodeHeight + PADDING - offsetY;
			
			for (final NotifierCell cell : cells) {
				final Popup popup = cell.getPopup();
				// Moves up by each cell's height and gap before placing it, so each older cell
				// sits above the newer one.
				acc -= cell.getNodePrefHeight() + PADDING;
				
				final double nextAnchorY = acc;
				// A popup whose target would be above the owner's top is hidden at once, without a fade.
				if (acc < owner.getY()) {
					popup.hide();
				} else {
					transitions.add(new ShiftTransition(popup, nextAnchorY));
				}
			}
		}
		
		parallelTransition.getChildren().setAll(transitions);
		parallelTransition.play();
	}

	/**
	 * For a right anchor with owner x 100, width 800 and a node 300 wide, this returns 100 + 800 -
	 * 300 - 15 = 585 before offsetX.
	 */
	public double initialAnchorX(final double nodeWidth) {
		final double screenWidth = owner.getWidth();
		final double startX = owner.getX();
		switch (anchorPositon.getHpos()) {
			case LEFT:
				return PADDING + startX + offsetX;
			case CENTER:
				return startX + (screenWidth / 2) - (nodeWidth / 2) - (PADDING / 2) + offsetX;
			default:
				return startX + screenWidth - nodeWidth - PADDING + offsetX;
		}
	}

	public double initialAnchorY(final double nodeHeight) {
		final double screenHeight = owner.getHeight();
		final double startY = owner.getY();
		switch (anchorPositon.getVpos()) {
			case TOP:
				// Includes chromeOffset, the window height minus the scene height from the last
				// show call, so top popups clear the window chrome.
				return PADDING + offsetY + chromeOffset + startY;
			case CENTER:
				return startY + (screenHeight / 2) - (nodeHeight / 2) - (PADDING / 2) + offsetY;
			default:
				// A bottom anchor uses no padding, so the popup's bottom sits on the owner's
				// bottom edge minus offsetY.
				return startY + screenHeight - nodeHeight - offsetY;
		}
	}
	
	public Duration getVisibilityDuration() {
		return visibilityDuration.get();
	}

	public ObjectProperty<Duration> visibilityDurationProperty() {
		return visibilityDuration;
	}

	public void setVisibilityDuration(final Duration visibilityDuration) {
		this.visibilityDuration.set(visibilityDuration);
	}

	public void removeCell(final NotifierCell notifierCell) {
		cells.remove(notifierCell);
		notifierCell.getPopup().hide();
		
		// A zero height restacks the remaining popups from the anchor to close the gap left by the
		// removed one.
		shiftExistingPopups(0.0);
	}
	
	/**
	 * Slides one popup vertically over 350 ms from its anchor y at construction to a target y.
	 */
	static class ShiftTransition extends Transition {
		
		/**
		 * Held weakly so a running transition does not keep a discarded popup alive; interpolate
		 * then does nothing.
		 */
		private final WeakReference<Popup> popup;
		private final double originalY;
		private final double distance;

		public ShiftTransition(final Popup popup, final double nextAnchorY) {
			this.popup = new WeakReference<>(popup);
			originalY = popup.getAnchorY();
			// Read when the transition is built, so a popup stopped mid-shift continues from its
			// current position.
			distance = nextAnchorY - originalY;
			setCycleDuration(Duration.millis(350));
		}
		
		@Override
		protected void interpolate(double frac) {
			final Popup popup = this.popup.get();
			if (null == popup) {
				return;
			}
			
			final double nextY = originalY + (distance * frac);
			popup.setAnchorY(nextY);
		}
	}
	
	public Window getOwner() {
		return owner;
	}
}
