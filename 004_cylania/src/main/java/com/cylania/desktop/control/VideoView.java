/*
 * Plays a video in a region that shows a scaled MediaView above a fixed-height strip of playback
 * controls. Setting the media property creates a new MediaPlayer and stores it in the mediaPlayer
 * property. Both the view and the controls are bound to that property, so they always show the
 * same player. layoutChildren sizes the video from its height-to-width ratio and places the
 * controls directly beneath it.
 */
package com.cylania.desktop.control;

import com.cylania.desktop.icon.GlyphIcon;
import com.cylania.desktop.icon.IconView;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.layout.Region;
import javafx.scene.media.Media;
import javafx.scene.media.MediaPlayer;
import javafx.scene.media.MediaView;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class VideoView extends Region {

	private static final Logger logger = LoggerFactory.getLogger(VideoView.class);
	
	private ObjectProperty<Media> media = new SimpleObjectProperty<>(this, "mediaProperty");
	private ObjectProperty<MediaPlayer> mediaPlayer = new SimpleObjectProperty<>();
	
	private final MediaView mediaView;
	private final VideoControlsView mediaControls;
	
	public VideoView() {
		mediaView = new MediaView();
		mediaView.setPreserveRatio(true);
		mediaView.setSmooth(true);
		mediaView.mediaPlayerProperty().bind(mediaPlayer);
		mediaView.setOnError(event -> {
			logger.warn("Failed to play video", event.getMediaError());
			HackNotifications.create()
				.owner(getScene().getWindow())
				.title("Failed to play video")
				.text(event.getMediaError().getMessage())
				.graphic(new IconView(GlyphIcon.PLAY))
				.show();
		});
		
		mediaControls = new VideoControlsView(this);
		mediaControls.mediaPlayerProperty().bind(mediaPlayer);

		// A click on the video toggles playback through the controls, and consuming the event
		// stops it from reaching parent nodes.
		mediaView.setOnMouseClicked(event -> {
			event.consume();
			mediaControls.playPause();
		});
		
		getChildren().addAll(mediaView, mediaControls);
		
		
		media.addListener((observable, oldValue, newValue) -> {
			// The old player is disposed before its replacement is created, which releases its
			// resources. A null new value leaves no player bound to the view or the controls.
			if (null != oldValue) getMediaPlayer().dispose();
			if (null != newValue) setMediaPlayer(new MediaPlayer(newValue));
			else setMediaPlayer(null);
		});
	}

	public double getRatio() {
		Media media = getMedia();
		if (null == media) return 1.0;
		// Height over width, so 1280x720 media gives 0.5625.
		return ((double)media.getHeight()) / ((double)media.getWidth());
	}
	
	@Override
	protected void layoutChildren() {
		if (null == mediaPlayer) {
			return;
		}

		final double x = 0;
		final double width = getWidth();
		final double mediaControlsHeight = 30.0;
		double ratio = getRatio();
		double prefMediaHeight = ratio * width;

        // Resize media to fill the width if the video is small and the controls will fit
		final double height = getHeight();
        // Example: in an 800x600 region with ratio 0.5625, the video wants a height of 450, and
        // 450+30+1 < 600. So it is drawn full width at y = (600-450-30)/2 = 60, with the controls
        // at 510. In a region only 400 high, the else branch fits the video to 370 and centres it
        // horizontally.
        if (prefMediaHeight + mediaControlsHeight + 1.0 < height) {
        	double y = (height - prefMediaHeight - mediaControlsHeight) / 2;

        	mediaView.setFitWidth(width);
        	mediaView.setFitHeight(-1);
        	mediaView.resizeRelocate(x, y, width, prefMediaHeight);
        	mediaControls.resizeRelocate(x, y + prefMediaHeight, width, mediaControlsHeight);
        } else {
	        final double mediaHeight = height - mediaControlsHeight;

	        mediaView.setFitWidth(-1);
	        mediaView.setFitHeight(mediaHeight);
	        // With only the fit height set, the preferred width follows the video's aspect ratio,
	        // and that width is used to centre it.
	        double mediaWidth = mediaView.prefWidth(-1);
	        mediaView.resizeRelocate((width - mediaWidth)/2, 0, mediaWidth, mediaHeight);
	        mediaControls.resizeRelocate(x, mediaHeight, width, mediaControlsHeight);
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

	/**
	 * The controls' "Go Live": reloads the current source into a fresh player and plays it.
	 */
	public void restart() {
		// A new Media from the same source fires the media listener, which disposes the old player
		// and installs a fresh one. Autoplay is then set on that new player.
		setMedia(new Media(getMedia().getSource()));
		getMediaPlayer().setAutoPlay(true);
	}
}
