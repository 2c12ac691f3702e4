/*
 * Login-screen carousel that fetches marketing art cards, then cross-fades between them with two
 * stacked image views that take turns. After the fetch, primary shows card 0 and secondary card 1,
 * and each fade's finish handler loads the next card into the view that just faded out and starts
 * the opposite fade, giving an endless loop. Clicking a view opens the link stored in its
 * properties. tearDown stops both fades, which ends the loop.
 */
package com.cylania.desktop.login;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.tw.model.TwMarketingArtCard;
import com.cylania.tw.service.TwMarketingService;

import java.util.ArrayList;
import java.util.List;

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

    /**
     * Each fade waits this long before starting, so a card stays on screen about 15 seconds.
     */
    private static final Duration DELAY = Duration.seconds(15);
    private static final Duration FADE_IN_TIME = Duration.millis(200);
    private static final Duration FADE_OUT_TIME = Duration.millis(300);
    /**
     * Passed to the image URL helper together with a width of 1270.
     */
    private static final int IMAGE_QUALITY = 75;

    /**
     * Key in each ImageView's properties map that holds the link of the card it shows.
     */
    public static final String LINK_URL = "linkUrl";

    private final List<DesktopArtImage> artImages = new ArrayList<>();

    private ImageView createImageView() {
        ImageView imageView = new ImageView();
        imageView.setPreserveRatio(true);
        imageView.setSmooth(true);
        return imageView;
    }

    /**
     * Two views stacked in one StackPane; secondary is the later child, so it lies on top.
     */
    private ImageView primary = createImageView();
    private ImageView secondary = createImageView();

    private final StackPane imageContainer = NodeUtil.build(new StackPane(primary, secondary), pane -> {
        pane.setAlignment(Pos.CENTER);
    });

    private final LoadingOverlay loadingOverlay = new LoadingOverlay();

    private final SequentialTransition primaryToSecondary;
    private final SequentialTransition secondaryToPrimary;

    /**
     * Index of the card loaded into primary; secondary always holds the card after it. With 3
     * cards the order shown is 0, 1, 2, 0, 1, 2.
     */
    private int currentIndex = 0;

    @Inject
    public ArtCardCarousel(HostServices hostServices, TwMarketingService marketingService) {
        getChildren().setAll(loadingOverlay, imageContainer);
        loadingOverlay.setVisible(true);
        // If the fetch fails, the overlay stays and shows the error text instead of images.
        marketingService.fetchArtCards()
                .thenAccept(this::loaded)
                .onError(error -> {
                    loadingOverlay.setText(error.getErrorMessage());
                });
        bindImageSize(primary);
        bindImageSize(secondary);
        primary.setOnMouseClicked(event -> {
            event.consume();
            openLink(hostServices, primary);
        });
        // Secondary starts transparent and hidden, so clicks reach primary until the first fade
        // finishes.
        secondary.setOpacity(0);
        secondary.setVisible(false);
        secondary.setOnMouseClicked(event -> {
            event.consume();
            openLink(hostServices, secondary);
        });
        // Fades primary out over 300ms, then secondary in over 200ms, after the 15s delay; its
        // finish handler starts the reverse fade.
        primaryToSecondary = new SequentialTransition(
                new Timeline(
                        new KeyFrame(FADE_OUT_TIME, new KeyValue(primary.opacityProperty(), 0))
                ),
                new Timeline(
                  new KeyFrame(FADE_IN_TIME, new KeyValue(secondary.opacityProperty(), 1))
                )
        );
        primaryToSecondary.setDelay(DELAY);
        primaryToSecondary.setOnFinished(this::primaryDone);
        secondaryToPrimary = new SequentialTransition(
                new Timeline(
                        new KeyFrame(FADE_OUT_TIME, new KeyValue(secondary.opacityProperty(), 0))
                ),
                new Timeline(
                        new KeyFrame(FADE_IN_TIME, new KeyValue(primary.opacityProperty(), 1))
                )
        );
        secondaryToPrimary.setDelay(DELAY);
        secondaryToPrimary.setOnFinished(this::secondaryDone);
    }

    private void bindImageSize(ImageView image) {
        image.fitHeightProperty().bind(heightProperty());
        image.fitWidthProperty().bind(widthProperty());
    }

    private void openLink(HostServices hostServices, ImageView imageView) {
        String linkUrl = (String)imageView.getProperties().get(LINK_URL);
        // Cards with no link do nothing when clicked.
        if (StringUtil.isEmpty(linkUrl)) { return; }
        hostServices.showDocument(linkUrl);
    }

    private void primaryDone(ActionEvent actionEvent) {
        primary.setVisible(false);
        secondary.setVisible(true);
        // Primary is now hidden, so it takes the card two ahead of its last one: with 4 cards,
        // index 0 becomes 2 while secondary shows 1.
        currentIndex = (currentIndex + 2) % artImages.size();
        updateArtCardImage(primary, artImages.get(currentIndex));
        secondaryToPrimary.playFromStart();
    }

    private void secondaryDone(ActionEvent actionEvent) {
        secondary.setVisible(false);
        primary.setVisible(true);
        // Secondary likewise takes the card after primary's: with currentIndex 2 and 4 cards, it
        // gets card 3.
        int imageIndex = (currentIndex + 1) % artImages.size();
        updateArtCardImage(secondary, artImages.get(imageIndex));
        primaryToSecondary.playFromStart();
    }

    /**
     * The overlay is removed for good, since only a successful fetch reaches here.
     */
    private void loaded(List<TwMarketingArtCard> artCards) {
        loadingOverlay.setVisible(false);
        getChildren().remove(loadingOverlay);
        artCards.stream().map(DesktopArtImage::new).forEach(artImages::add);

        // With no cards the image area is hidden; with exactly one, primary shows it and no fade
        // is ever started.
        if (artCards.isEmpty()) {
            imageContainer.setVisible(false);
            return;
        }
        updateArtCardImage(primary, artImages.get(0));
        if (artCards.size() > 1) {
            updateArtCardImage(secondary, artImages.get(1));
            primaryToSecondary.playFromStart();
        }
    }

    private void updateArtCardImage(ImageView imageView, DesktopArtImage desktopArtImage) {
        imageView.setImage(desktopArtImage.image);
        imageView.getProperties().put(LINK_URL, desktopArtImage.artCard.getLinkUrl());
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper insetHelper = InsetsHelper.create(this);
        insetHelper.resizeRelocate(loadingOverlay);
        insetHelper.resizeRelocate(imageContainer);
    }

    @Override
    public void tearDown() {
        primaryToSecondary.stop();
        secondaryToPrimary.stop();
    }


    static class DesktopArtImage {

        private final TwMarketingArtCard artCard;
        private final Image image;

        DesktopArtImage(TwMarketingArtCard artCard) {
            this.artCard = artCard;
            // The true flag loads the image in the background, so building a card does not wait
            // for the download.
            this.image = new Image(TwMarketingArtCard.getImageUrlWithWidthAndQuality(artCard.getImageUrl(), 1270, IMAGE_QUALITY), true);
        }
    }
}
