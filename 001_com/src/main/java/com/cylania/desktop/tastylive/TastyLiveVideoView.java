/*
 * Plays tastylive video in a region that stacks a media view above a row of video controls.
 * Setting the media property disposes the previous player, creates a new one and publishes it
 * through the player property, which both the media view and the controls are bound to. On
 * construction the view fetches live streams, then stores the live HLS address and sets it as
 * media, or shows a notification on failure. Layout sizes the video by its aspect ratio.
 */
package com.cylania.desktop.tastylive;

import com.cylania.desktop.control.VideoControlsView;
import com.cylania.tastylive.TastyliveStreamService;
import com.cylania.tastylive.TastyliveStreams;
import com.cylania.util.WrappedRequestState;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.Node;
import javafx.scene.layout.Region;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.cylania.util.StringUtil;
import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.control.HackNotifications;
import com.cylania.desktop.icon.IconView;
import com.cylania.javafx.util.InsetsHelper;

public class TastyLiveVideoView extends Region {
    private static final Logger logger = LoggerFactory.getLogger(TastyLiveVideoView.class);

    private ObjectProperty<Media> media = new SimpleObjectProperty<Media>(this, "mediaProperty");

    /**
     * Changed through setMediaPlayer, which the media listener calls each time the media changes.
     */
    private ObjectProperty<MediaPlayer> mediaPlayer = new SimpleObjectProperty<MediaPlayer>();

    private final MediaView mediaView;
    private final VideoControlsView mediaControls;
    private String liveStreamSource;
    private final TastyliveStreamService tastyliveStreamService;

    @Inject
    public TastyLiveVideoView(TastyliveStreamService tastyliveStreamService) {
        this.tastyliveStreamService = tastyliveStreamService;
        getStyleClass().add("tastylive-video-view");

        mediaView = new MediaView();
        mediaView.setPreserveRatio(true);
        mediaView.setSmooth(true);

        mediaView.mediaPlayerProperty().bind(mediaPlayer);

        // getScene() is null if the view is not attached yet when a media error is raised.
        mediaView.setOnError(event -> {
            logger.warn("Failed to play video", event.getMediaError());
            HackNotifications.create()
                    .owner(getScene() == null ? null : getScene().getWindow())
                    .title("Failed to play video")
                    .text(event.getMediaError().getMessage())
                    .graphic(new IconView(GlyphIcon.PLAY))
                    .show();
        });

        mediaControls = new VideoControlsView(this);
        mediaControls.mediaPlayerProperty().bind(mediaPlayer);

        mediaView.setOnMouseClicked(event -> {
            // Consuming the click keeps it from reaching parent nodes, so a click on the video
            // only toggles play and pause.
            event.consume();
            mediaControls.playPause();
        });

        getChildren().addAll(new Node[]{mediaView, mediaControls});

        media.addListener((observable, oldValue, newValue) -> {
            if (null != oldValue) {
                // The property still holds the old player at this point, so this disposes it
                // before its replacement is created.
                getMediaPlayer().dispose();
            }

            if (null != newValue) {
                setMediaPlayer(new MediaPlayer(newValue));
            } else {
                setMediaPlayer(null);
            }
        });

        WrappedRequestState<TastyliveStreams> wrappedRequestState = tastyliveStreamService.fetchLiveVideoStreams();
        // The source is stored only on a loaded result, so a failed fetch leaves liveStreamSource
        // null.
        wrappedRequestState.addCompleteListener(rs -> {
            if (rs.isLoaded()) {
                liveStreamSource = wrappedRequestState.getValue().getLiveHls();
                logger.debug("Live stream url: {}", liveStreamSource);
                // No autoplay is set here, and a MediaPlayer does not autoplay by default, so the
                // stream waits for play from the controls or a later loadLiveStream call.
                setMedia(new Media(liveStreamSource));
            } else {
                logger.warn("Failed to fetch streams: {}", rs.getDetailedStatus());
                HackNotifications.create()
                        .owner(getScene() == null ? null : getScene().getWindow())
                        .title("Failed to fetch tastylive stream")
                        .text(rs.getDetailedStatus())
                        .graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
                        .show();
            }
        });
    }

    /**
     * Height over width of the current media, or 1 when none is set; for 1920 by 1080 media it
     * gives 0.5625.
     */
    public double getRatio() {
        Media media = getMedia();
        if (null == media) return 1;

        double ratio = (double) media.getHeight() / media.getWidth();
        return ratio;
    }

    @Override
    protected void layoutChildren() {
        // With no player there is nothing to size, so the children keep their previous bounds.
        if (null == mediaPlayer.get()) return;

        InsetsHelper helper = InsetsHelper.create(this);
        final double width = helper.contentWidth;
        final double height = helper.contentHeight;
        final double mediaControlsHeight = 30;

        double ratio = getRatio();
        double prefMediaHeight = ratio * width;

        // Example: width 400 and height 300 with 16:9 media give prefMediaHeight 225; since 30 +
        // 225 + 1 < 300, the video starts 22.5 below contentY and the controls sit 5 below the
        // video.
        if (mediaControlsHeight + prefMediaHeight + 1 < height) {
            // we can show the controls and the media fully
            double y = helper.contentY + (height - prefMediaHeight - mediaControlsHeight)/2;
            mediaView.setFitWidth(width);
            mediaView.setFitHeight(-1);
            mediaView.resizeRelocate(helper.contentX, y, width, prefMediaHeight);

            mediaControls.resizeRelocate(
                    helper.contentX,
                    y + prefMediaHeight + 5,
                    width,
                    mediaControlsHeight
            );
        } else {
            // the panel isn't tall enough, fit the media to the available height and center it horizontally
            double mediaHeight = height - mediaControlsHeight - 5;

            // Clearing the fit width and fixing the fit height lets the preserved ratio choose the
            // width, which prefWidth(-1) then reads; a height of 200 gives mediaHeight 165 and,
            // for 16:9 media, about 293 wide.
            mediaView.setFitWidth(-1);
            mediaView.setFitHeight(mediaHeight);
            double mediaWidth = mediaView.prefWidth(-1);

            mediaView.resizeRelocate(
                    helper.contentX + (width - mediaWidth) / 2,
                    helper.contentY,
                    mediaWidth,
                    mediaHeight
            );

            mediaControls.resizeRelocate(
                    helper.contentX,
                    helper.contentY + mediaHeight + 5,
                    width,
                    mediaControlsHeight
            );
        }
    }

    public Media getMedia() {
        return media.get();
    }

    public ObjectProperty<Media> mediaProperty() {
        return media;
    }

    public void setMedia(Media media) {
        this.media.set(media);
    }

    public MediaPlayer getMediaPlayer() {
        return mediaPlayer.get();
    }

    ObjectProperty<MediaPlayer> mediaPlayerProperty() {
        return mediaPlayer;
    }

    void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mediaPlayer.set(mediaPlayer);
    }

    public String getLiveStreamSource() {
        return liveStreamSource;
    }

    public void pause() {
        mediaControls.pause();
    }

    public void loadVideoUrl(String url) {
        logger.debug("play video url {}", url);
        Media media = new Media(url);
        setMedia(media);
        // setMedia runs the media listener synchronously, so the player read here is the new one,
        // and autoplay starts it once it is ready.
        getMediaPlayer().setAutoPlay(true);
    }

    public void loadLiveStream() {
        // Plays only after the constructor's fetch has stored a source; otherwise it just logs.
        if (StringUtil.isPresent(liveStreamSource)) {
            logger.debug("play live stream");
            loadVideoUrl(liveStreamSource);
        } else {
            logger.warn("live stream not present");
        }
    }

    public void restart() {
        // Reloads the same source as a new Media, which through the listener disposes and replaces
        // the current player.
        loadVideoUrl(getMedia().getSource());
    }
}
