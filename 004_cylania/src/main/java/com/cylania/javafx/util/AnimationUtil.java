/*
 * Static factories for small JavaFX animations: opacity fade-outs, optionally after a delay, and
 * timelines that show an effect on a node briefly. Each method returns an animation that has been
 * built but not started, so the caller chooses when to play it.
 */
package com.cylania.javafx.util;

import javafx.animation.FadeTransition;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.beans.property.DoubleProperty;
import javafx.beans.property.ObjectProperty;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.effect.Bloom;
import javafx.scene.effect.Effect;
import javafx.util.Duration;

public final class AnimationUtil {

	public static final Duration DEFAULT_DURATION = Duration.millis(250);
	public static final Duration LONG_DURATION = Duration.seconds(1);
	public static final Duration VERY_LONG_DURATION = Duration.seconds(2);

	private AnimationUtil() {
	}
	
	public static Bloom createBloom() {
		// Uses 0.15 as the bloom threshold passed to the JavaFX Bloom constructor.
		return createBloom(0.15);
	}

	public static Bloom createBloom(double value) {
		return new Bloom(value);
	}

	public static Timeline createBloomTimeline(Node node) {
		return createEffectTimeline(node, createBloom());
	}

	public static FadeTransition createFadeOut(Node node) {
		return createFadeOut(node, DEFAULT_DURATION);
	}

	public static FadeTransition createFadeOut(Node node, Duration duration) {
		FadeTransition transition = new FadeTransition(duration, node);
		// Fades from fully opaque regardless of the node's current opacity.
		transition.setFromValue(1);
		transition.setToValue(0);
		return transition;
	}

	public static Timeline createFadeOutWithDelay(Node node, Duration delay) {
		return createFadeOutWithDelay(node, delay, DEFAULT_DURATION);
	}

	/**
	 * The timeline waits for delay, sets opacity to 1.0 and then interpolates it to 0 over
	 * fadeOutDuration; with a delay of 1 second and the default 250 ms, the node is fully
	 * transparent 1.25 seconds after play.
	 */
	public static Timeline createFadeOutWithDelay(Node node, Duration delay, Duration fadeOutDuration) {
		Timeline timeline = new Timeline();
		timeline.setCycleCount(1);
		timeline.setDelay(delay);
		ObservableList<KeyFrame> keyFrames = timeline.getKeyFrames();
		DoubleProperty opacityProperty = node.opacityProperty();
		keyFrames.add(new KeyFrame(Duration.ZERO, new KeyValue(opacityProperty, 1.0)));
		keyFrames.add(new KeyFrame(fadeOutDuration, new KeyValue(opacityProperty, 0)));
		return timeline;
	}

	public static Timeline createEffectTimeline(Node node, Effect effect) {
		return createEffectTimeline(node, effect, DEFAULT_DURATION);
	}

	/**
	 * Effects are not interpolated, so the node shows the given effect for the whole duration and
	 * then its effect is set to null; any effect the node had before is replaced, not restored.
	 */
	public static Timeline createEffectTimeline(Node node, Effect effect, Duration duration) {
		Timeline timeline = new Timeline();
		timeline.setCycleCount(1);
		ObjectProperty<Effect> effectProperty = node.effectProperty();
		ObservableList<KeyFrame> keyFrames = timeline.getKeyFrames();
		keyFrames.add(new KeyFrame(Duration.ZERO, new KeyValue(effectProperty, effect)));
		keyFrames.add(new KeyFrame(duration, new KeyValue(effectProperty, null)));
		return timeline;
	}

}
