/*
 * A control bar for a JavaFX MediaPlayer, which is held in an observable property. Setting a
 * player moves the status, mute and current-time listeners from the old player to the new one, and
 * installs an end-of-media handler that stops playback. Status changes set the play/pause icon,
 * whether the button is enabled, the status text and whether the restart button shows. On READY
 * they also set whether the seek slider and time text show. Time changes move the slider along a 0
 * to 100 percent scale, and user drags seek the player on the same scale. layoutChildren packs
 * controls from both edges and gives the slider the gap between them.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.tastylive.TastyLiveVideoView;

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
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.Slider;
import javafx.scene.layout.Region;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.text.Text;
import javafx.scene.text.TextFlow;
import javafx.util.Duration;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.IconButton;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.DurationUtil;
import com.cylania.javafx.control.NodeGroup;
import com.cylania.javafx.util.NodeUtil;

public class VideoControlsView extends Region {

    public static final String CSS_CLASS = "live-media-stream-controls";

    /**
     * The button handlers and pause() return early while this is null; the listeners below only
     * run while a player is attached.
     */
    private final ObjectProperty<MediaPlayer> mediaPlayer = new SimpleObjectProperty<>(this, "mediaPlayer");

    private final IconButton playPauseButton = NodeUtil.addStyleClass(new IconButton(), "live-media-stream-controls-button");
    private final Label statusLabel = new Label();
    /**
     * Shown through the binding in the constructor; it stays "Loading" until the attached player
     * first changes status.
     */
    private final StringProperty status = new SimpleStringProperty(this, "status", "Loading");

    private final IconButton muteButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.VOLUME_UP), "live-media-stream-controls-button");
    private final Slider durationSlider = new Slider();
    private final Text currentTimeText = new PlainText("00:00");
    private final Text totalDurationText = new PlainText("00:00");
    private final TextFlow durationTextFlow = new TextFlow(currentTimeText, new PlainText(" / "), totalDurationText);
    private final NodeGroup durationControls = new NodeGroup(durationSlider, durationTextFlow);

    /**
     * The strong lambdas live in fields so that the weak wrappers stay usable as long as this view
     * lives, while the player holds only the weak wrappers and does not keep the view reachable.
     */
    private final ChangeListener<MediaPlayer.Status> statusChangeListener = (observable, oldValue, newValue) -> handleStatusChanged(observable, oldValue, newValue);
    private final WeakChangeListener<MediaPlayer.Status> weakStatusChangeListener = new WeakChangeListener<>(statusChangeListener);
    private final ChangeListener<Boolean> muteChangeListener = (observable, oldValue, newValue) -> handleMuteChanged(observable, oldValue, newValue);
    private final WeakChangeListener<Boolean> weakMuteChangeListener = new WeakChangeListener<>(muteChangeListener);
    private final ChangeListener<Duration> currentTimeChangeListener = (observable, oldValue, newValue) -> handleCurrentTimeChanged(observable, oldValue, newValue);
    private final WeakChangeListener<Duration> weakCurrentTimeChangeListener = new WeakChangeListener<>(currentTimeChangeListener);
    /**
     * Stopping at the end moves the player to STOPPED, which shows the restart button and a play
     * icon.
     */
    private final Runnable handleOnEndOfMedia = () -> getMediaPlayer().stop();

    /**
     * Visible only in PAUSED and STOPPED; its action hands the restart to the video view passed to
     * the constructor.
     */
    private final Button restartButton = new Button("Go Live", IconView.with(GlyphIcon.REFRESH));

    public static final double STATUS_WIDTH = 75.0;

    public VideoControlsView(TastyLiveVideoView videoView) {
        statusLabel.textProperty().bind(status);
        getStyleClass().add(CSS_CLASS);

        playPauseButton.setOnAction(event -> {
            event.consume();
            playPause();
        });

        restartButton.getStyleClass().add("no-border");
        restartButton.setVisible(false);
        restartButton.setOnAction(event -> {
            event.consume();
            videoView.restart();
        });

        // Detaching from the old player first means a replaced player no longer updates this view.
        // Adding a listener does not fire it, so the UI reflects the new player only after its
        // next status, mute or time change.
        mediaPlayer.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                oldValue.statusProperty().removeListener(weakStatusChangeListener);
                oldValue.muteProperty().removeListener(weakMuteChangeListener);
                oldValue.currentTimeProperty().removeListener(weakCurrentTimeChangeListener);
                oldValue.setOnEndOfMedia(null);
            }
            if (null != newValue) {
                newValue.statusProperty().addListener(weakStatusChangeListener);
                newValue.muteProperty().addListener(weakMuteChangeListener);
                newValue.currentTimeProperty().addListener(weakCurrentTimeChangeListener);
                newValue.setOnEndOfMedia(handleOnEndOfMedia);
            }
        });

        // The event is consumed only when a player exists, so without one it continues to
        // propagate.
        muteButton.setOnAction((event) -> {
            MediaPlayer mediaPlayer = getMediaPlayer();
            if (null == mediaPlayer) {
                return;
            }
            event.consume();

            mediaPlayer.setMute(!mediaPlayer.isMute());
        });

        // Stays hidden until a READY status reports a known, finite duration.
        durationControls.setVisible(false);

        // The slider works in percent of the total duration, not in time units.
        durationSlider.setMin(0);
        durationSlider.setMax(100);
        // Only user drags seek; the programmatic setValue in handleCurrentTimeChanged runs while
        // not changing, so it does not loop back into a seek. For example, dragging to 25 on an
        // 8-minute clip seeks to 2 minutes.
        durationSlider.valueProperty().addListener((InvalidationListener) observable -> {
            // Do nothing unless the value is changing
            if (!durationSlider.isValueChanging()) {
                return;
            }

            MediaPlayer mediaPlayer = getMediaPlayer();
            Duration duration = mediaPlayer.getTotalDuration();

            mediaPlayer.seek(duration.multiply(durationSlider.getValue() / 100));
        });

        // The slider and text flow are added directly as children; the durationControls group only
        // toggles their visibility.
        getChildren().addAll(playPauseButton, statusLabel,
                muteButton, durationSlider, durationTextFlow, restartButton
        );
    }

    public void pause() {
        MediaPlayer mediaPlayer = getMediaPlayer();
        if (null == mediaPlayer) {
            return;
        }

        mediaPlayer.pause();
    }

    /**
     * Plays from READY, PAUSED or STOPPED and pauses from PLAYING. UNKNOWN, STALLED, HALTED and
     * DISPOSED leave the player untouched.
     */
    public void playPause() {
        MediaPlayer mediaPlayer = getMediaPlayer();
        if (null == mediaPlayer) {
            return;
        }

        MediaPlayer.Status status = mediaPlayer.getStatus();
        if (null == status) {
            return;
        }

        switch (status) {
            case READY:
            case PAUSED:
            case STOPPED:
                mediaPlayer.play();
                break;
            case PLAYING:
                mediaPlayer.pause();
                break;
            default:
                break;
        }
    }

    /**
     * The slider is set only when total duration is positive, which avoids dividing by zero or by
     * an unknown duration, and not during a drag so the thumb stays under the user. For example,
     * 30 s into 120 s gives 25.0.
     */
    private void handleCurrentTimeChanged(ObservableValue<? extends Duration> observableValue, Duration oldValue, Duration newValue) {
        // Update the time label
        updateDurationLabel();

        // Update the duration slider position
        Duration totalDuration = getMediaPlayer().getTotalDuration();
        if (durationSlider.isVisible() && totalDuration.greaterThan(Duration.ZERO) && !durationSlider.isValueChanging()) {
            durationSlider.setValue(newValue.toMillis() / totalDuration.toMillis() * 100.0);
        }
    }

    /**
     * Only the current time is refreshed here; the total text is set once, when the status becomes
     * READY.
     */
    private void updateDurationLabel() {
        MediaPlayer mediaPlayer = getMediaPlayer();

        String currentTime = DurationUtil.format(mediaPlayer.getCurrentTime());
        currentTimeText.setText(currentTime);
    }

    private void handleMuteChanged(ObservableValue<? extends Boolean> observableValue, Boolean oldValue, Boolean newValue) {
        if (newValue) {
            muteButton.setIcon(GlyphIcon.MUTE);
        } else {
            muteButton.setIcon(GlyphIcon.VOLUME_UP);
        }
    }

    /**
     * Each case sets the status text, the play/pause enabled state and the restart visibility.
     * STALLED and UNKNOWN disable play/pause. The default case (HALTED, DISPOSED) also disables it
     * but leaves the previous status text. Only READY reads the media, and it shows the duration
     * controls when the duration is neither unknown nor indefinite.
     */
    private void handleStatusChanged(ObservableValue<? extends MediaPlayer.Status> observableValue, MediaPlayer.Status oldStatus, MediaPlayer.Status newStatus) {
        switch (newStatus) {
            case READY: {
                status.setValue("Ready");
                Duration duration = getMedia().getDuration();

                playPauseButton.setDisable(false);
                playPauseButton.setIcon(GlyphIcon.PLAY);
                durationControls.setVisible(false == duration.isUnknown() && false == duration.isIndefinite());
                totalDurationText.setText(DurationUtil.format(duration));
                restartButton.setVisible(false);
                break;
            }
            case PAUSED:
                status.setValue("Paused");
                playPauseButton.setDisable(false);
                playPauseButton.setIcon(GlyphIcon.PLAY);
                restartButton.setVisible(true);
                break;
            case STOPPED:
                status.setValue("Stopped");
                playPauseButton.setDisable(false);
                playPauseButton.setIcon(GlyphIcon.PLAY);
                restartButton.setVisible(true);
                break;
            case PLAYING:
                status.setValue("Playing");
                playPauseButton.setDisable(false);
                playPauseButton.setIcon(GlyphIcon.PAUSE);
                restartButton.setVisible(false);
                break;
            case UNKNOWN:
                playPauseButton.setDisable(true);
                status.setValue("Unknown");
                durationControls.setVisible(false);
                restartButton.setVisible(false);
                break;
            case STALLED:
                status.setValue("Buffering");
                playPauseButton.setDisable(true);
                restartButton.setVisible(false);
                break;
            default:
                playPauseButton.setDisable(true);
                restartButton.setVisible(false);
                break;
        }
    }

    /**
     * From the left come play/pause (30 wide), a 10 gap and the status label (75). From the right
     * come mute (30), then the restart button and the time text at their preferred widths, with 10
     * gaps between them. The slider fills what remains minus 10. With width 600 and zero insets:
     * status ends at 115, mute at 570, an 80-wide restart at 480, 70-wide text at 400, and the
     * slider is 275 wide.
     */
    @Override
    protected void layoutChildren() {
        Insets insets = getInsets();

        final double vInset = insets.getTop();
        final double startX = insets.getLeft();
        final double autoHeight = getHeight() - vInset - insets.getBottom();
        final double stopX = getWidth() - startX + insets.getRight();

        final double iconWidth = 30;
        final double mediumWidth = 75;
        final double padding = 10;
        double currentX = startX;

        playPauseButton.resizeRelocate(currentX, vInset, iconWidth, autoHeight);

        currentX += iconWidth + padding;

        statusLabel.resizeRelocate(currentX, vInset, mediumWidth, autoHeight);

        currentX += mediumWidth;

        // The duration slider starts right after the status label
        final double sliderStartX = currentX;

        currentX = stopX - iconWidth - insets.getRight();

        muteButton.resizeRelocate(currentX, vInset, iconWidth, autoHeight);

        {
            // autosize first so the layout bounds read below are the button's preferred size.
            restartButton.autosize();

            // Right-size the restart button
            Bounds restartButtonBounds = restartButton.getLayoutBounds();
            final double restartButtonWidth = restartButtonBounds.getWidth();
            final double restartButtonHeight = restartButtonBounds.getHeight();

            currentX -= padding + restartButtonWidth;
            restartButton.relocate(currentX, (autoHeight - restartButtonHeight)/2.0);
        }

        // Right-size the duration text flow
        {
            // Same as the restart button: size to preferred first, then step left by its width
            // plus padding.
            durationTextFlow.autosize();
            Bounds durationBounds = durationTextFlow.getLayoutBounds();

            final double durationTextWidth = durationBounds.getWidth();
            final double durationTextHeight = durationBounds.getHeight();

            currentX -= durationTextWidth + padding;
            durationTextFlow.relocate(currentX, vInset + (autoHeight - durationTextHeight)/2.0);
        }

        final double durationSliderWidth = currentX - sliderStartX - padding;
        durationSlider.resizeRelocate(sliderStartX, vInset, durationSliderWidth, autoHeight);
    }


    public MediaPlayer getMediaPlayer() {
        return mediaPlayer.get();
    }

    public ObjectProperty<MediaPlayer> mediaPlayerProperty() {
        return mediaPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer.set(mediaPlayer);
    }

    /**
     * Requires a player to be set; it is called on READY, when one is attached.
     */
    public Media getMedia() {
        return getMediaPlayer().getMedia();
    }
}
