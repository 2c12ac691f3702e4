/*
 * Control bar for a MediaPlayer, holding a play/pause button, a status text, a seek slider with
 * current and total time, a "Go Live" button and a mute toggle. Setting the mediaPlayer property
 * moves the status, mute and current-time listeners and the end-of-media handler from the old
 * player to the new one. Those listeners then drive the button icons, the status text, the slider
 * and the time text. The listeners are registered as WeakChangeListener wrappers whose strong
 * lambdas are held in this view's fields. The slider works in percent, 0 to 100 of the total
 * duration.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.tastytrade.TastyTradeVideoView;

import javafx.beans.Observable;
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
     * Changes to this property are handled by the listener added in the constructor, which moves
     * every player hook from the old player to the new one.
     */
    private final ObjectProperty<MediaPlayer> mediaPlayer = new SimpleObjectProperty<MediaPlayer>(
            VideoControlsView.this, "mediaPlayer");
    private final IconButton playPauseButton = NodeUtil.addStyleClass(new IconButton(), "live-media-stream-controls-button");
    private final Label statusLabel = new Label();
    private final StringProperty status = new SimpleStringProperty(VideoControlsView.this, "status", "Loading");
    private final IconButton muteButton = NodeUtil.addStyleClass(new IconButton(GlyphIcon.VOLUME_UP),
            "live-media-stream-controls-button");
    private final Slider durationSlider = new Slider();
    private final Text currentTimeText = new PlainText("00:00");
    private final Text totalDurationText = new PlainText("00:00");
    private final TextFlow durationTextFlow = new TextFlow(currentTimeText, new PlainText(" / "), totalDurationText);
    private final NodeGroup durationControls = new NodeGroup(durationSlider, durationTextFlow);
    /**
     * The field keeps the lambda strongly reachable. The weak wrapper alone would let it be
     * collected, and the player's status events would then stop reaching this view.
     */
    private final ChangeListener<MediaPlayer.Status> statusChangeListener = (o,
            oldValue, newValue) -> handleStatusChanged(o, oldValue, newValue);
    private final WeakChangeListener<MediaPlayer.Status> weakStatusChangeListener
            = new WeakChangeListener<>(statusChangeListener);
    private final ChangeListener<Boolean> muteChangeListener = (o, oldValue, newValue) -> handleMuteChanged(o, oldValue, newValue);
    private final WeakChangeListener<Boolean> weakMuteChangeListener = new WeakChangeListener<>(muteChangeListener);
    private final ChangeListener<Duration> currentTimeChangeListener = (o, oldValue,
            newValue) -> handleCurrentTimeChanged(o, oldValue, newValue);
    private final WeakChangeListener<Duration> weakCurrentTimeChangeListener
            = new WeakChangeListener<>(currentTimeChangeListener);
    /**
     * Stopping at the end of the media moves the player to STOPPED, and handleStatusChanged then
     * shows the restart button.
     */
    private final Runnable handleOnEndOfMedia = () -> getMediaPlayer().stop();
    private final Button restartButton = new Button("Go Live", IconView.with(GlyphIcon.REFRESH));

    /**
     * videoView is captured only by the restart action. The other constructor passes null and
     * replaces that action.
     */
    public VideoControlsView(TastyTradeVideoView videoView) {
        statusLabel.textProperty().bind(status);

        getStyleClass().add(CSS_CLASS);
        playPauseButton.setOnAction(e -> {
            e.consume();
            playPause();
        });

        restartButton.getStyleClass().add("no-border");
        restartButton.setVisible(false);
        restartButton.setOnAction(e -> {
            e.consume();
            videoView.restart();
        });

        // Detaching from the old player first leaves a replaced player with no link back to this
        // view; a null on either side is skipped.
        mediaPlayer.addListener((observable, oldValue, newValue) -> {
            final MediaPlayer oldPlayer = oldValue;
            final MediaPlayer newPlayer = newValue;
            if (null != oldPlayer) {
                oldPlayer.statusProperty().removeListener(weakStatusChangeListener);
                oldPlayer.muteProperty().removeListener(weakMuteChangeListener);
                oldPlayer.currentTimeProperty().removeListener(weakCurrentTimeChangeListener);
                oldPlayer.setOnEndOfMedia(null);
            }
            if (null != newPlayer) {
                newPlayer.statusProperty().addListener(weakStatusChangeListener);
                newPlayer.muteProperty().addListener(weakMuteChangeListener);
                newPlayer.currentTimeProperty().addListener(weakCurrentTimeChangeListener);
                newPlayer.setOnEndOfMedia(handleOnEndOfMedia);
            }
        });

        // Without a player the click does nothing and is not consumed. The icon is not changed
        // here; it follows the mute listener.
        muteButton.setOnAction(e -> {
            final MediaPlayer mediaPlayer = getMediaPlayer();
            if (null == mediaPlayer) {
                return;
            }
            e.consume();
            mediaPlayer.setMute(!mediaPlayer.isMute());
        });

        // Hidden until the READY status reports a known, finite duration.
        durationControls.setVisible(false);
        durationSlider.setMin(0);
        durationSlider.setMax(100);
        // Seeking happens only while the user is dragging. Updates made by
        // handleCurrentTimeChanged come while isValueChanging is false, so they cause no seek.
        // Example: a value of 25 on a 200 second media seeks to 50 seconds.
        durationSlider.valueProperty().addListener((Observable o) -> {
            if (!durationSlider.isValueChanging()) {
                return;
            }

            final MediaPlayer mediaPlayer = getMediaPlayer();
            final Duration duration = mediaPlayer.getTotalDuration();
            mediaPlayer.seek(duration.multiply(durationSlider.getValue() / 100.0));
        });

        getChildren().addAll(playPauseButton, statusLabel, muteButton,
                durationSlider, durationTextFlow, restartButton);
    }

    /**
     * Controls of the older VideoView: "Go Live" restarts that view's current media.
     */
    public VideoControlsView(VideoView videoView) {
        // Builds the bar with no TastyTradeVideoView, then replaces the restart action, so that
        // null is never used.
        this((TastyTradeVideoView) null);
        restartButton.setOnAction(e -> {
            e.consume();
            videoView.restart();
        });
    }

    public void pause() {
        final MediaPlayer mediaPlayer = getMediaPlayer();
        if (null == mediaPlayer) {
            return;
        }
        mediaPlayer.pause();
    }

    /**
     * READY, PAUSED and STOPPED start playback and PLAYING pauses. Every other status, or a
     * missing player or status, leaves the player unchanged.
     */
    public void playPause() {
        final MediaPlayer mediaPlayer = getMediaPlayer();
        if (null == mediaPlayer) {
            return;
        }
        final MediaPlayer.Status status = mediaPlayer.getStatus();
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
        }
    }

    /**
     * Runs on each current-time change of the attached player and updates both the time text and
     * the slider.
     */
    private void handleCurrentTimeChanged(ObservableValue<? extends Duration> o, Duration oldValue, Duration newValue) {
        updateDurationLabel();

        final Duration totalDuration = getMediaPlayer().getTotalDuration();
        // A total of zero would divide by zero, and moving the slider during a drag would fight
        // the user. Example: 30 seconds of 120 gives 25.
        if (durationSlider.isVisible()
                && totalDuration.greaterThan(Duration.ZERO)
                && !durationSlider.isValueChanging()) {
            durationSlider.setValue(newValue.toMillis() / totalDuration.toMillis() * 100);
        }
    }

    /**
     * Only the current time is refreshed here; the total is written once, when the status becomes
     * READY.
     */
    private void updateDurationLabel() {
        final MediaPlayer mediaPlayer = getMediaPlayer();
        final String currentTime = DurationUtil.format(mediaPlayer.getCurrentTime());
        currentTimeText.setText(currentTime);
    }

    /**
     * newMuted is unboxed, and the icon shows the current state: MUTE while muted, VOLUME_UP
     * otherwise.
     */
    private void handleMuteChanged(ObservableValue<? extends Boolean> o, Boolean oldMuted, Boolean newMuted) {
        if (newMuted) {
            muteButton.setIcon(GlyphIcon.MUTE);
        } else {
            muteButton.setIcon(GlyphIcon.VOLUME_UP);
        }
    }

    /**
     * Maps each player status to the status text, the play/pause state and icon, and the restart
     * button's visibility.
     */
    private void handleStatusChanged(ObservableValue<? extends MediaPlayer.Status> o, MediaPlayer.Status oldValue,
            MediaPlayer.Status newValue) {
        switch (newValue) {
            case READY: {
                status.setValue("Ready");
                // getMedia needs a player to be set; this handler is only registered on a set
                // player.
                final Duration duration = getMedia().getDuration();
                playPauseButton.setDisable(false);
                playPauseButton.setIcon(GlyphIcon.PLAY);
                // Duration controls appear only when the duration is neither unknown nor
                // indefinite.
                durationControls.setVisible(!duration.isUnknown()
                        && !duration.isIndefinite());
                totalDurationText.setText(DurationUtil.format(duration));
                restartButton.setVisible(false);
            }
            break;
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
            // Unlike STALLED, UNKNOWN also hides the duration controls.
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
            // Covers HALTED and DISPOSED: play/pause is disabled and the status text keeps its
            // previous value.
            default:
                playPauseButton.setDisable(true);
                restartButton.setVisible(false);
                break;
        }
    }
    public static final double STATUS_WIDTH = 75;

    /**
     * The left side holds play/pause (30 wide, with the next item starting at x + 40) and then the
     * status label. The right side is filled inward: mute, then restart and the time text, each
     * with a 10 pixel gap. The slider takes what remains. Example: width 600 with zero insets puts
     * mute at 570. An 80 wide restart button moves rightX to 480 and 70 wide time text moves it to
     * 400. The slider then starts at 115 and is 400 - 115 - 10 = 275 wide.
     */
    @Override
    protected void layoutChildren() {
        final Insets insets = getInsets();
        double y = insets.getTop();
        double x = insets.getLeft();
        final double h = getHeight() - y - insets.getBottom();
        final double w = getWidth() - x + insets.getRight();
        final double buttonW = 30;
        playPauseButton.resizeRelocate(x, y, buttonW, h);
        x += 40;
        statusLabel.resizeRelocate(x, y, STATUS_WIDTH, h);
        x += STATUS_WIDTH;
        double rightX = w - buttonW - insets.getRight();
        muteButton.resizeRelocate(rightX, y, buttonW, h);

        restartButton.autosize();
        rightX -= 10 + restartButton.getLayoutBounds().getWidth();
        restartButton.relocate(rightX, (h - restartButton.getLayoutBounds()
                .getHeight()) / 2);

        durationTextFlow.autosize();
        final Bounds durationTextFlowLayoutBounds = durationTextFlow.
                getLayoutBounds();
        final double durationTextWidth = durationTextFlowLayoutBounds.getWidth();
        final double durationTextHeight = durationTextFlowLayoutBounds.getHeight();
        rightX -= durationTextWidth + 10;
        durationTextFlow.relocate(rightX, (y + (h - durationTextHeight) / 2));
        final double durationSliderW = rightX - x - 10;
        durationSlider.resizeRelocate(x, y, durationSliderW, h);
    }

    /**
     * Requires a media player to be set.
     */
    public Media getMedia() {
        return getMediaPlayer().getMedia();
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
}
