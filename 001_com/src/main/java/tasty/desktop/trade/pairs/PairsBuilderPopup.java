/*
 * Popup listing pairs in two tabs, the user's own pairs and presets, inside a titled popup
 * container. The container's close button does not hide the popup itself; it only sets the
 * controller's showBuilder flag to false.
 */
package tasty.desktop.trade.pairs;

import com.cylania.desktop.control.SimpleTabPaneSkin;
import com.cylania.desktop.manager.WindowDimensionManager;

import javafx.scene.control.Skin;
import javafx.scene.control.Tab;
import javafx.scene.control.TabPane;
import javafx.stage.Popup;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.javafx.TastyPopupContainer;

public class PairsBuilderPopup extends Popup {
    public static final double WIDTH = 240.0;
    public static final double HEIGHT = 294.0;

    private final TastyPopupContainer container;

    @Inject
    public PairsBuilderPopup(
            final PairsTradingController pairsTradingController,
            final Provider<PairsEquationTableUser> pairsEquationTableUserProvider,
            final Provider<PairsEquationTablePreset> pairsEquationTablePresetProvider,
            final WindowDimensionManager windowDimensionManager
    ) {
        final TabPane content = new TabPane() {
            @Override
            protected Skin<?> createDefaultSkin() {
                return new SimpleTabPaneSkin(this, 0.0, 30.0);
            }
        };

        // Each tab gets a fresh table from its provider, so each popup has its own pair of tables.
        content.getTabs().addAll(
                new Tab("My Pairs", pairsEquationTableUserProvider.get()),
                new Tab("Presets", pairsEquationTablePresetProvider.get())
        );

        content.getStyleClass().add("pairs-trading-builder-tab-container");

        container = new TastyPopupContainer("Pairs List", content);
        container.setCloseButtonAction(event -> {
            event.consume();

            pairsTradingController.setShowBuilder(false);
        });
        container.getStyleClass().add("pairs-trading-builder-popup");

        // The fixed WIDTH and HEIGHT go to the window dimension manager as the content's preferred
        // size rather than being set on the node directly.
        windowDimensionManager.registerZoomOutOnlyPrefWidth(content, WIDTH);
        windowDimensionManager.registerZoomOutOnlyPrefHeight(content, HEIGHT);

        // With auto-fix off, JavaFX leaves the popup where it is placed instead of moving it to
        // keep it on screen.
        setAutoFix(false);
        getContent().add(container);
    }

    /**
     * Passing -1 asks for the width with no height constraint.
     */
    public double containerPrefWidth() {
        return container.prefWidth(-1.0);
    }
}
