/*
 * Shows one bundled art image that scales to fill the region while keeping its aspect ratio. The
 * image sits in a centered stack pane, which layout sizes to the content area inside the insets.
 */
package com.cylania.desktop.login;

import javafx.geometry.Pos;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;

public class IgArtCard extends Region {
	private static final String ART_CARD = "tasty/desktop/ig-tastytrade-art-card.png";

	private final ImageView imageView = new ImageView();

	private final StackPane imageContainer = NodeUtil.build(
			new StackPane(imageView),
			stackPane -> {
				stackPane.setAlignment(Pos.CENTER);
			}
	);

	public IgArtCard() {
		// Decodes the image synchronously at a requested width of 2540 pixels; the zero height
		// lets the preserve-ratio flag derive the height.
		imageView.setImage(new Image(ART_CARD, 2540, 0, true, true, false));
		imageView.setPreserveRatio(true);
		imageView.setSmooth(true);
		imageView.setCache(true);
		imageView.fitHeightProperty().bind(heightProperty());
		imageView.fitWidthProperty().bind(widthProperty());

		getChildren().setAll(imageContainer);
	}

	@Override
	protected void layoutChildren() {
		InsetsHelper insets = InsetsHelper.create(this);
		insets.resizeRelocate(imageContainer);
	}

}
