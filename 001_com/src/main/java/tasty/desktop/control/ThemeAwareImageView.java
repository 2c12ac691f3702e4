/*
 * Shows one of two images, a dark and a light version, and swaps between them when the application
 * colour scheme changes. Both are loaded up front at the requested height, with a width of 0 so
 * the aspect ratio sets it. They are smoothed and loaded synchronously. The listener from
 * ScenesManager is kept in a field so it remains referenced as long as the view.
 */
package tasty.desktop.control;

import com.cylania.desktop.manager.ScenesManager;
import com.cylania.ui.model.Scheme;

import javafx.beans.value.ChangeListener;
import javafx.scene.image.Image;
import javafx.scene.image.ImageView;

public class ThemeAwareImageView extends ImageView {
    private final Image darkImage;
    private final Image lightImage;
    private final ChangeListener<Scheme> schemeObserver;

    public ThemeAwareImageView(final String darkImagePath, final String lightImagePath, double requestedHeight) {
        setPreserveRatio(true);
        setCache(true);

        darkImage = new Image(darkImagePath, 0, requestedHeight, true, true, false);
        lightImage = new Image(lightImagePath, 0, requestedHeight, true, true, false);
        
        schemeObserver = ScenesManager.registerForSchemeChange(darkImage, lightImage, this::setImage);
    }
}
