/*
 * Fetches marketing art cards for a location derived from the system time zone and cycles through
 * their images by cross-fading two stacked ImageViews. When the fetch completes, loaded drops
 * cards with no image URL or a GIF path and wraps the rest as DesktopArtImage, which starts
 * loading each image in the background. Two SequentialTransitions alternate: each waits 15
 * seconds, fades one view out and the other in, and its finish handler swaps visibility, loads the
 * next image into the now-hidden view and starts the opposite transition. Clicking the shown image
 * opens the link stored on that view, and tearDown stops both transitions.
 */
package com.cylania.desktop.login;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.tw.model.TwMarketingArtCard;
import com.cylania.tw.service.TwMarketingService;

import java.time.ZoneId;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.SequentialTransition;
import javafx.animation.Timeline;
import javafx.application.HostServices;
import javafx.event.ActionEvent;
import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.util.Duration;

import javax.inject.Inject;

import com.cylania.util.StringUtil;
import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class ArtCardCarousel extends Region implements TearDownable {
    private static final Duration DELAY = Duration.seconds(15);
    private static final Duration FADE_IN_TIME = Duration.millis(200);
    private static final Duration FADE_OUT_TIME = Duration.millis(300);

    private static final int IMAGE_QUALITY = 75;

    public static final String LINK_URL = "linkUrl";

    private final List<DesktopArtImage> artImages = new ArrayList<>();

    /**
     * primary starts as the shown view; secondary starts transparent and hidden, set in the
     * constructor.
     */
    private ImageView primary = createImageView(), secondary = createImageView();
    private final StackPane imageContainer = NodeUtil.build(new StackPane(primary, secondary), pane ->
            pane.setAlignment(Pos.CENTER));

    private final LoadingOverlay loadingOverlay = new LoadingOverlay();

    private final SequentialTransition primaryToSecondary;
    private final SequentialTransition secondaryToPrimary;

    /**
     * Index of the card last loaded into primary; secondary always receives the card after it.
     */
    private int currentIndex = 0;

    private ImageView createImageView() {
        final ImageView imageView = new ImageView();
        imageView.setPreserveRatio(true);
        imageView.setSmooth(true);
        return imageView;
    }

    @Inject
    public ArtCardCarousel(HostServices hostServices, TwMarketingService marketingService) {
        getChildren().setAll(loadingOverlay, imageContainer);

        loadingOverlay.setVisible(true);

        bindImageSize(primary);
        bindImageSize(secondary);

        // Each click handler reads the link from its own view, so it follows whichever card that
        // view currently holds.
        primary.setOnMouseClicked(e -> {
            e.consume();
            openLink(hostServices, primary);
        });

        secondary.setOpacity(0);
        secondary.setVisible(false);
        secondary.setOnMouseClicked(e -> {
            e.consume();
            openLink(hostServices, secondary);
        });

        // Each transition waits DELAY, fades the outgoing view to 0 over 300 ms, then fades the
        // incoming view to 1 over 200 ms.
        primaryToSecondary = new SequentialTransition(
                new Timeline(new KeyFrame(FADE_OUT_TIME, new KeyValue(primary.opacityProperty(), 0))),
                new Timeline(new KeyFrame(FADE_IN_TIME, new KeyValue(secondary.opacityProperty(), 1)))
        );
        primaryToSecondary.setDelay(DELAY);
        primaryToSecondary.setOnFinished(this::primaryDone);

        secondaryToPrimary = new SequentialTransition(
                new Timeline(new KeyFrame(FADE_OUT_TIME, new KeyValue(secondary.opacityProperty(), 0))),
                new Timeline(new KeyFrame(FADE_IN_TIME, new KeyValue(primary.opacityProperty(), 1)))
        );
        secondaryToPrimary.setDelay(DELAY);
        secondaryToPrimary.setOnFinished(this::secondaryDone);

        // load the marketing cards from the server
        String timeZoneId = ZoneId.systemDefault().getId();
        String location = LocationDetector.detectLocation(timeZoneId).name();

        // If the fetch fails, the loading overlay stays visible and shows the error message
        // instead of images.
        marketingService.fetchArtCards(location)
                .thenAccept(this::loaded)
                .onError(errorResponse -> loadingOverlay.setText(errorResponse.getErrorMessage()));
    }

    private void bindImageSize(ImageView image) {
        image.fitHeightProperty().bind(heightProperty());
        image.fitWidthProperty().bind(widthProperty());
    }

    private void openLink(HostServices hostServices, ImageView imageView) {
        // The link is kept in the node's properties map under LINK_URL by updateArtCardImage; an
        // empty or missing link makes the click do nothing.
        String linkUrl = (String) imageView.getProperties().get(LINK_URL);

        if (StringUtil.isEmpty(linkUrl)) {
            return;
        }

        hostServices.showDocument(linkUrl);
    }

    /**
     * Invisible nodes do not receive mouse events while opacity-0 ones still do, so swapping
     * visibility sends clicks to the view actually shown; with three cards, currentIndex goes 0 to
     * 2 here, and the next primaryDone gives (2+2)%3 = 1.
     */
    private void primaryDone(ActionEvent actionEvent) {
        primary.setVisible(false);
        secondary.setVisible(true);
        currentIndex = (currentIndex + 2) % artImages.size();
        updateArtCardImage(primary, artImages.get(currentIndex));
        secondaryToPrimary.playFromStart();
    }

    private void secondaryDone(ActionEvent actionEvent) {
        secondary.setVisible(false);
        primary.setVisible(true);
        // Continuing the three-card example, currentIndex 2 gives (2+1)%3 = 0, so the order shown
        // is 0, 1, 2, 0, 1, 2.
        int nextIndex = (currentIndex + 1) % artImages.size();
        updateArtCardImage(secondary, artImages.get(nextIndex));
        primaryToSecondary.playFromStart();
    }

    /**
     * Transitions start only when at least two cards survive filtering, so the modulo in the
     * finish handlers never divides by zero; one card stays static and none hides the container.
     */
    private void loaded(List<TwMarketingArtCard> artCards) {
        loadingOverlay.setVisible(false);
        getChildren().remove(loadingOverlay);

        artCards.stream()
                .filter(card -> {
                    final String imageUrl = card.getImageUrl();
                    if (null == imageUrl) return false;
                    // The URL is cut at the first '?' or '#' before the extension check, so
                    // "a/b.GIF?x=1" becomes "a/b.GIF", lowercases to end in ".gif" and is dropped.
                    final String path = imageUrl.split("[?#]", 2)[0];
                    return !path.toLowerCase(Locale.ROOT).endsWith(".gif");
                })
                .map(DesktopArtImage::new)
                .forEach(artImages::add);

        if (artImages.isEmpty()) {
            imageContainer.setVisible(false);
            return;
        }

        updateArtCardImage(primary, artImages.get(0));

        if (artImages.size() > 1) {
            updateArtCardImage(secondary, artImages.get(1));
            primaryToSecondary.playFromStart();
        }
    }

    private void updateArtCardImage(ImageView imageView, DesktopArtImage artCard) {
        imageView.setImage(artCard.image);
        imageView.getProperties().put(LINK_URL, artCard.artCard.getLinkUrl());
    }

    @Override
    protected void layoutChildren() {
        final InsetsHelper insetHelper = InsetsHelper.create(this);

        insetHelper.resizeRelocate(loadingOverlay);
        insetHelper.resizeRelocate(imageContainer);
    }

    @Override
    public void tearDown() {
        primaryToSecondary.stop();
        secondaryToPrimary.stop();

        artImages.clear();
    }

    static class DesktopArtImage {
        private final TwMarketingArtCard artCard;
        private final Image image;

        DesktopArtImage(TwMarketingArtCard artCard) {
            this.artCard = artCard;
            // Image arguments request width 1270 with height 0 and preserveRatio true, so height
            // follows the aspect ratio, plus smoothing and background loading so the constructor
            // does not wait for the download.
            image = new Image(TwMarketingArtCard.getImageUrlWithWidthAndQuality(artCard.getImageUrl(), 1270, IMAGE_QUALITY), 1270, 0, true, true, true);
        }
    }
}
