/*
 * Builds a control bar for a JavaFX MediaPlayer: play/pause, a status label, a seek slider with
 * elapsed and total time, mute, and volume. Setting the mediaPlayer property moves the status,
 * mute and current-time listeners and the end-of-media handler from the old player to the new one.
 * Player status then drives the play icon, the status text and whether the seek controls are
 * shown, while current time drives the seek slider and elapsed text. User drags on the sliders
 * seek or change volume only while the slider reports its value as changing, so programmatic
 * updates do not feed back into the player.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.control.PlainText;
import com.cylania.javafx.util.DurationUtil;
import com.cylania.javafx.util.NodeUtil;

import javafx.beans.InvalidationListener;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.beans.value.WeakChangeListener;
import javafx.geometry.Bounds;
import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.layout.Region;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

public class VideoControlsView extends Region {
	public static final String CSS_CLASS = "live-media-stream-controls";
	public static final double STATUS_WIDTH = 75.0;
	private final ObjectProperty<MediaPlayer> mediaPlayer = new SimpleObjectProperty<>(this, "mediaPlayer");
	private final IconButton playPauseButton = NodeUtil.addStyleClass(new IconButton(), CSS_CLASS + "-button");
	private final Label statusLabel = new Label();
	/**
	 * Shows "Loading" until the first status change from a player replaces it.
	 */
	private final StringProperty status = new SimpleStringProperty(this, "status", "Loading");
	private final IconButton muteButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.VOLUME_UP), CSS_CLASS + "-button");
	private final Slider durationSlider = new Slider();
	private final Text currentTimeText = new PlainText("00:00");
	private final Text totalDurationText = new PlainText("00:00");
	private final TextFlow durationTextFlow = new TextFlow(currentTimeText, new PlainText(" / "), totalDurationText);
	/**
	 * Visibility of the seek slider and time text is switched through this group, which is not
	 * itself added to the children.
	 */
	private final NodeGroup durationControls = new NodeGroup(durationSlider, durationTextFlow);
	private final Slider volumeSlider = new Slider();
	private final ChangeListener<MediaPlayer.Status> statusChangeListener = (observable, oldStatus, newStatus) -> handleStatusChanged(observable, oldStatus, newStatus);
	/**
	 * The player holds only weak references to these wrappers; the strong listener fields keep
	 * them alive for as long as this view exists.
	 */
	private final WeakChangeListener<MediaPlayer.Status> weakStatusChangeListener = new WeakChangeListener<>(statusChangeListener);
	private final ChangeListener<Boolean> muteChangeListener = (observable, oldValue, newValue) -> handleMuteChanged(observable, oldValue, newValue);
	private final WeakChangeListener<Boolean> weakMuteChangeListener = new WeakChangeListener<>(muteChangeListener);
	private final ChangeListener<Duration> currentTimeChangeListener = (observable, oldValue, newValue) -> handleCurrentTimeChanged(observable, oldValue, newValue);
	private final WeakChangeListener<Duration> weakCurrentTimeChangeListener = new WeakChangeListener<>(currentTimeChangeListener);
	/**
	 * Stopping at the end returns the player to STOPPED, so the next play starts over.
	 */
	private final Runnable handleOnEndOfMedia = () -> getMediaPlayer().stop();
	
	
	public VideoControlsView(){
		statusLabel.textProperty().bind(status);
		getStyleClass().add(CSS_CLASS);
		
		// PLAY/PAUSE
		playPauseButton.setOnAction(event -> { event.consume(); playPause(); });
		
		// VOLUME
		volumeSlider.setMin(0);
		// The slider runs from 0 to 100 and is divided by 100 for the player's 0 to 1 volume; the
		// initial value of 100 is not sent to any player because it is not a user drag.
		volumeSlider.setMax(100);
		volumeSlider.setValue(100);
		volumeSlider.valueProperty().addListener((ChangeListener<Number>) (observable, oldValue, newValue) -> {
			MediaPlayer mediaPlayer = getMediaPlayer();
			if (null == mediaPlayer) { return; }
			if (volumeSlider.isValueChanging())
				mediaPlayer.setVolume(volumeSlider.getValue() / 100d);
		});
		// Listeners and the volume-slider binding are removed from the old player before being
		// attached to the new one, so only one player drives the view at a time.
		mediaPlayer.addListener((ChangeListener<MediaPlayer>) (observable, oldValue, newValue) -> {
			if (null != oldValue) {
				oldValue.statusProperty().removeListener(weakStatusChangeListener);
				oldValue.muteProperty().removeListener(weakMuteChangeListener);
				oldValue.currentTimeProperty().removeListener(weakCurrentTimeChangeListener);
				oldValue.setOnEndOfMedia(null);
				// Unbinding first is required, because binding an already bound property to a new
				// player would throw.
				volumeSlider.disableProperty().unbind();
			}
			
			if (null != newValue) {
				newValue.statusProperty().addListener(weakStatusChangeListener);
				newValue.muteProperty().addListener(weakMuteChangeListener);
				newValue.currentTimeProperty().addListener(weakCurrentTimeChangeListener);
				newValue.setOnEndOfMedia(handleOnEndOfMedia);
				// Disables the volume slider for as long as the player is muted.
				volumeSlider.disableProperty().bind(newValue.muteProperty());
			}
		});
		
		// MUTE
		muteButton.setOnAction(event -> {
			MediaPlayer mediaPlayer = getMediaPlayer();
			// With no player the click is ignored and the event is left unconsumed.
			if (null == mediaPlayer) { return; }
			event.consume();
			mediaPlayer.setMute(!mediaPlayer.isMute());
		});
		// Stays hidden until a READY status reports a known, finite duration.
		durationControls.setVisible(false);
		
		// Duration
		durationSlider.setMin(0);
		durationSlider.setMax(100);
		// Treats the slider value as a percentage of total duration, and only while the user
		// drags. Example: total 200 s and slider 25 seeks to 50 s. It relies on a player being set
		// at that moment.
		durationSlider.valueProperty().addListener((InvalidationListener) observable -> {
			if (!durationSlider.isValueChanging()) { return; }
			MediaPlayer mediaPlayer = getMediaPlayer();
			Duration duration = mediaPlayer.getTotalDuration();
			mediaPlayer.seek(duration.multiply(durationSlider.getValue()/100));
		});
		
		getChildren().addAll(playPauseButton, statusLabel, muteButton, durationSlider, durationTextFlow, volumeSlider);
	}
	
	/**
	 * PLAYING pauses, while PAUSED, READY and STOPPED play. HALTED, STALLED, UNKNOWN and a null
	 * status or player do nothing.
	 */
	public void playPause(){
		MediaPlayer mediaPlayer = getMediaPlayer();
		if (null == mediaPlayer) { return; }
		MediaPlayer.Status status = mediaPlayer.getStatus();
		if (null == status) { return; }
		switch (status) {
		case PLAYING:
			mediaPlayer.pause();
			break;
		case HALTED:
			break;
		case PAUSED:
		case READY:
		case STOPPED:
			mediaPlayer.play();
			break;
		case STALLED:
			break;
		case UNKNOWN:
			break;
		}
	}
	
	private void handleCurrentTimeChanged(ObservableValue<? extends Duration> observableValue, Duration oldValue, Duration newValue){
		updateDurationLabel();
		Duration totalDuration = getMediaPlayer().getTotalDuration();
		// Skipped during a user drag so the slider does not jump under the pointer, and when total
		// duration is not above zero. Example: 30 s of 120 s sets 25.
		if (durationSlider.isVisible() && totalDuration.greaterThan(Duration.ZERO) && !durationSlider.isValueChanging()) { durationSlider.setValue(newValue.toMillis()/totalDuration.toMillis() * 100); }
	}
	
	/**
	 * Only the elapsed time changes here; the total is written once, when the player turns READY.
	 */
	private void updateDurationLabel(){
		MediaPlayer mediaPlayer = getMediaPlayer();
		String currentTime = DurationUtil.format(mediaPlayer.getCurrentTime());
		currentTimeText.setText(currentTime);
	}
	
	private void handleMuteChanged(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue){
		if (newValue) {
			muteButton.setIcon(GlyphIcon.MUTE);
		} else {
			muteButton.setIcon(GlyphIcon.VOLUME_UP);
		}
	}
	
	/**
	 * Sets the status text, play/pause icon and button enablement for each player state. HALTED
	 * and any unlisted state only disable the button and keep the last status text.
	 */
	private void handleStatusChanged(ObservableValue<? extends MediaPlayer.Status> observableValue, MediaPlayer.Status oldStatus, MediaPlayer.Status newStatus){
		switch (newStatus) {
		case READY:
			status.setValue("Ready");
			Duration duration = getMedia().getDuration();
			playPauseButton.setDisable(false);
			playPauseButton.setIcon(GlyphIcon.PLAY);
			// Shows seek controls only for a known, finite duration; an indefinite one, as for a
			// live stream, keeps them hidden.
			durationControls.setVisible(!duration.isUnknown() && !duration.isIndefinite());
			totalDurationText.setText(DurationUtil.format(duration));
			break;
		case PAUSED:
			status.setValue("Paused");
			playPauseButton.setDisable(false);
			playPauseButton.setIcon(GlyphIcon.PLAY);
			break;
		case STOPPED:
			status.setValue("Stopped");
			playPauseButton.setDisable(false);
			playPauseButton.setIcon(GlyphIcon.PLAY);
			break;
		case PLAYING:
			status.setValue("Playing");
			playPauseButton.setDisable(false);
			playPauseButton.setIcon(GlyphIcon.PAUSE);
			break;
		case UNKNOWN:
			playPauseButton.setDisable(true);
			status.setValue("Unknown");
			durationControls.setVisible(false);
			break;
		case STALLED:
			status.setValue("Buffering");
			playPauseButton.setDisable(true);
			break;
		case HALTED:
		default:
			playPauseButton.setDisable(true);
			break;
		}
	}
	
	@Override
	protected void layoutChildren(){
		Insets insets = getInsets();
		double y = insets.getTop();
		double x = insets.getLeft();
		double height = getHeight() - y - insets.getBottom();
		double width = getWidth() - x + insets.getRight();
		// From the left: play button 30 wide, a 10 gap, then the 75-wide status label.
		playPauseButton.resizeRelocate(x, y, 30, height);
		x += 40;
		statusLabel.resizeRelocate(x, y, 75, height);
		x += 75;
		// From the right: volume slider 60 wide, then the mute button starting 40 pixels left of
		// it.
		double rightX = width - 60 - insets.getRight();
		volumeSlider.resizeRelocate(rightX, y, 60, height);
		rightX -= 40;
		muteButton.resizeRelocate(rightX, y, 30, height);
		
		durationTextFlow.autosize();
		Bounds durationTextFlowLayoutBounds = durationTextFlow.getLayoutBounds();
		
		double durationTextWidth = durationTextFlowLayoutBounds.getWidth();
		double durationTextHeight = durationTextFlowLayoutBounds.getHeight();
		// The time text sits a 10-pixel gap left of the mute button and is centred vertically.
		// Example with zero insets, width 500 and text 80 wide: volume at 440, mute at 400, text
		// at 310.
		rightX -= (durationTextWidth + 10);
		durationTextFlow.relocate(rightX, y + (height-durationTextHeight)/2);
		
		// The seek slider fills the space between the status label and the time text, less 10. In
		// the example above it runs from 115 and is 185 wide.
		double durationSliderWidth = rightX - x - 10;
		durationSlider.resizeRelocate(x, y, durationSliderWidth, height);
	}
	
	/**
	 * Needs a player set, since it reads the media straight from the current player.
	 */
	public Media getMedia(){ return getMediaPlayer().getMedia(); }
	public MediaPlayer getMediaPlayer(){ return mediaPlayer.get(); }
	public ObjectProperty<MediaPlayer> mediaPlayerProperty(){ return mediaPlayer; }
	public void setMediaPlayer(MediaPlayer mediaPlayer){ this.mediaPlayer.set(mediaPlayer); }
}
