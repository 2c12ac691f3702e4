/*
 * A region that shows a video with a playback controls bar beneath it. Setting the media property
 * fires a listener that disposes the old MediaPlayer and builds a new one, and that player
 * property is bound into both the MediaView and the controls. On construction the view asks the
 * stream service for live streams; once they load, it stores the live HLS url and sets it as
 * media. loadVideoUrl, loadLiveStream and restart switch the source later with autoplay.
 * layoutChildren keeps the video's aspect ratio, filling the width when video and controls fit and
 * otherwise fitting the height.
 */
package com.cylania.desktop.tastytrade;

import com.cylania.desktop.control.VideoControlsView;
import com.cylania.tastytrade.TastytradeStreamService;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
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

public class TastyTradeVideoView extends Region {
	private static final Logger logger = LoggerFactory.getLogger(TastyTradeVideoView.class);
	
	/**
	 * Changing this property drives playback, because the listener in the constructor replaces
	 * mediaPlayer on every change.
	 */
	private ObjectProperty<Media> media = new SimpleObjectProperty<Media>(this, "mediaProperty");
	/**
	 * Bound into both the MediaView and the controls, so display and controls always share one
	 * player.
	 */
	private ObjectProperty<MediaPlayer> mediaPlayer = new SimpleObjectProperty<>();
	private final MediaView mediaView;
	private final VideoControlsView mediaControls;
	
	/**
	 * Null until the stream fetch completes with a loaded result; it stays null if the fetch
	 * fails.
	 */
	private String liveStreamSource;

	/**
	 * The constructor also assigns this field, and TastyTradeVideoView_MembersInjector writes it
	 * as well.
	 */
	@Inject TastytradeStreamService tastytradeStreamService;
	
	public TastyTradeVideoView(TastytradeStreamService tastytradeStreamService) {
		// Set first because tastytradeStreamService is used later in this constructor.
		this.tastytradeStreamService = tastytradeStreamService;
		getStyleClass().add("tastytrade-video-view");
		
		mediaView = new MediaView();
		mediaView.setPreserveRatio(true);
		mediaView.setSmooth(true);
		mediaView.mediaPlayerProperty().bind(mediaPlayer);
		mediaView.setOnError(event -> {
			logger.warn("Failed to play video", event.getMediaError());
			// The notification owner comes from getScene().getWindow(), so this handler expects
			// the view to already be shown in a window.
			HackNotifications.create()
				.owner(getScene().getWindow())
				.title("Failed to play video")
				.text(event.getMediaError().getMessage())
				.graphic(new IconView(GlyphIcon.PLAY))
				.show();
		});

		mediaControls = new VideoControlsView(this);
		
		mediaControls.mediaPlayerProperty().bind(mediaPlayer);
		mediaView.setOnMouseClicked(event -> {
			// Consuming the click keeps it from reaching parent nodes; the click itself toggles
			// between play and pause.
			event.consume();
			mediaControls.playPause();
		});
		
		getChildren().addAll(mediaView, mediaControls);
		media.addListener(((observable, oldValue, newValue) -> {
			if (null != oldValue) {
				// A non-null old media means this listener already built a player, which is
				// disposed here before its replacement is made.
				getMediaPlayer().dispose();
			}
			
			if (null != newValue) {
				setMediaPlayer(new MediaPlayer(newValue));
			} else {
				setMediaPlayer(null);
			}
		}));
		
		// On completion, a loaded result becomes liveStreamSource and the media, and the listener
		// then creates a player that does not autoplay; any other result shows its detailed status
		// in a notification.
		var wrappedRequestState = tastytradeStreamService.fetchLiveVideoStreams();
		wrappedRequestState.addCompleteListener(rs -> {
			if (rs.isLoaded()) {
				liveStreamSource = wrappedRequestState.getValue().getLiveHls();
				logger.debug("Live stream url: {}", liveStreamSource);
				setMedia(new Media(liveStreamSource));
			} else {
				logger.warn("Failed to fetch streams: {}", rs.getDetailedStatus());
				HackNotifications.create()
					.owner(getScene().getWindow())
					.title("Failed to fetch tastytrade stream")
					.text(rs.getDetailedStatus())
					.graphic(new IconView(GlyphIcon.EXCLAMATION_SIGN))
					.show();
			}
		});
	}

	/** @return ratio of height to width */
	public double getRatio() {
		var media = getMedia();
		if (null == media) return 1d;
		else {
			// Both values are cast to double before dividing; for example, 720 / 1280 gives
			// 0.5625.
			double ratio = (double) media.getHeight() / media.getWidth();
			return ratio;
		}
	}


	@Override
	protected void layoutChildren() {
		// With no player there is nothing to place, so the children keep their previous bounds.
		if (null == mediaPlayer.get()) return;
		final InsetsHelper helper = InsetsHelper.create(this);

		double width = helper.contentWidth;
		double height = helper.contentHeight;
		final double prefControlsHeight = 30d;

		var ratio = getRatio();
		// This is the video height when it fills the full width; for example, width 400 at ratio
		// 0.5625 gives 225.
		final double prefMediaHeight = ratio * width;

		if (prefControlsHeight + prefMediaHeight + 1d < height) {
			// Centers video plus controls vertically; for example, a height of 300 with 225 + 30
			// gives an offset of (300 - 225 - 30) / 2 = 22.5.
			final double y = helper.contentY + (height - prefMediaHeight - prefControlsHeight) / 2d;
			mediaView.setFitWidth(width);
			mediaView.setFitHeight(-1);
			mediaView.resizeRelocate(helper.contentX, y, width, prefMediaHeight);
			mediaControls.resizeRelocate(helper.contentX, y + prefMediaHeight + 5d, width, prefControlsHeight);
		} else {
			// Here the controls and a 5 px gap take the bottom, and the video fits the rest of the
			// height.
			final double mediaHeight = height - prefControlsHeight - 5d;
			mediaView.setFitWidth(-1);
			mediaView.setFitHeight(mediaHeight);
			// With only the height fixed, the view derives its width from the ratio, and
			// prefWidth(-1) reads that width back so the video can be centered horizontally.
			final double mediaWidth = mediaView.prefWidth(-1);
			mediaView.resizeRelocate(helper.contentX + (width - mediaWidth) / 2d, helper.contentY, mediaWidth, mediaHeight);
			mediaControls.resizeRelocate(helper.contentX, helper.contentY + mediaHeight + 5d, width, prefControlsHeight);
		}
	}
	public Media getMedia() { return media.get(); }
	public ObjectProperty<Media> mediaProperty() { return media; }
	public void setMedia(Media media) { this.media.set(media); }
	
	public MediaPlayer getMediaPlayer() { return mediaPlayer.get(); }
	ObjectProperty<MediaPlayer> mediaPlayerProperty() { return mediaPlayer; }
	void setMediaPlayer(MediaPlayer mediaPlayer) { this.mediaPlayer.set(mediaPlayer); }

	public String getLiveStreamSource() { return liveStreamSource; }
	public void pause() { mediaControls.pause(); }

	public void loadVideoUrl(String url) {
		logger.debug("play video url {}", url);
		var media = new Media(url);
		setMedia(media);
		// setMedia runs the listener synchronously, so getMediaPlayer here already returns the new
		// player for this url.
		getMediaPlayer().setAutoPlay(true);
	}
	public void loadLiveStream() {
		// When the fetch has not produced a source yet, this only logs a warning.
		if (StringUtil.isPresent(liveStreamSource)) {
			logger.debug("play live stream");
			loadVideoUrl(liveStreamSource);
		} else {
			logger.warn("live stream not present");
		}
	}
	public void restart() {
		// Expects media to be set, since getMedia() is dereferenced. Reloading the same source
		// builds a fresh player that starts from the beginning with autoplay.
		loadVideoUrl(getMedia().getSource());
	}
}
