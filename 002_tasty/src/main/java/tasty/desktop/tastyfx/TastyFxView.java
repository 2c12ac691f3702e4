/*
 * Hosts a web view obtained through a helper from MicroFrontendHelperFactory and can show an
 * onboarding banner in its place. Two callbacks given to the helper swap the children: the first
 * puts in the banner and requests layout, the second puts in the stored web view node. The
 * helper's async result fills the inherited webViewHelper and webViewNode fields, which
 * layoutChildren then sizes below the banner.
 */
package tasty.desktop.tastyfx;

import com.cylania.desktop.trade.LoadingOverlay;
import com.cylania.json.JsonBuilderFactory;
import com.cylania.net.JsonResponseConverter;

import javafx.application.Platform;
import javafx.scene.Node;

import javax.inject.Inject;
import javax.inject.Provider;

import tasty.desktop.TearDownableWebView;
import tasty.desktop.control.MicroFrontendHelperFactory;
import com.cylania.javafx.util.InsetsHelper;

public class TastyFxView extends TearDownableWebView {
    static final String STYLE_CLASS = "tasty-fx";

    private final OnboardingIncompleteBanner onboardingIncompleteBanner;

    @Inject
    public TastyFxView(
        MicroFrontendHelperFactory microFrontendHelperFactory,
        JsonResponseConverter jsonResponseConverter,
        JsonBuilderFactory jsonBuilderFactory,
        Provider<OnboardingIncompleteBanner> onboardingIncompleteBannerProvider
    ) {
        // The banner is taken once and kept, so the first callback always re-adds this same
        // instance and layoutChildren can find it with contains.
        onboardingIncompleteBanner = onboardingIncompleteBannerProvider.get();
        microFrontendHelper = microFrontendHelperFactory.createTastyFxHelper(
            jsonResponseConverter,
            jsonBuilderFactory,
            () -> {
                // show the onboarding banner in place of the web view
                getChildren().setAll(onboardingIncompleteBanner);
                requestLayout();
            },
            () -> {
                // runLater queues the swap on the JavaFX application thread, so this callback can
                // be invoked from another thread.
                Platform.runLater(() -> getChildren().setAll(webViewNode));
            }
        );

        // Only stores the helper and its node; layoutChildren skips the web view until webViewNode
        // is non-null.
        setupResultHelper = microFrontendHelper.thenAccept(helper -> {
            webViewHelper = helper;
            webViewNode = webViewHelper.getNode();
            // do not show until loading is complete via callback above
        });
    }

    @Override
    protected void layoutChildren() {
        if (getChildren().isEmpty()) {
            return;
        }

        Node child = getChildren().get(0);
        // Layout goes on after sizing the overlay, so a banner or web view node is still
        // positioned under it.
        if (child instanceof LoadingOverlay) {
            // if its a loading overlay, it should take up the entire view
            child.resizeRelocate(0, 0, getWidth(), getHeight());
        }

        InsetsHelper insertHelper = InsetsHelper.create(this);
        double y = insertHelper.contentY;

        // place onboarding at top of view
        if (getChildren().contains(onboardingIncompleteBanner)) {
            // y moves past the banner so the web view starts beneath it.
            y = insertHelper.topToBottom(onboardingIncompleteBanner, y, onboardingIncompleteBanner.prefHeight(-1));
        }

        // place the web view underneath
        if (null != webViewNode) {
            // The web view gets all the height left below y, which is the whole content height
            // when no banner is shown.
            double height = insertHelper.remainingHeightBottom(y);
            insertHelper.topToBottom(webViewNode, y, height);
        }
    }
}
