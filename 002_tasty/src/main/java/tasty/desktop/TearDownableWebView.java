/*
 * Base for views backed by an asynchronously created web-view helper. It shows a loading overlay,
 * swaps in the helper's node once the future completes, and records the helper so tearDown can
 * release it. tearDown chains on the setup stage, so a teardown requested before loading finishes
 * is deferred until then.
 */
package tasty.desktop;

import com.cylania.boule.TearDownable;
import com.cylania.desktop.trade.LoadingOverlay;

import java.util.concurrent.CompletableFuture;

import javafx.scene.Node;
import javafx.scene.layout.StackPane;

import tasty.desktop.control.MicroFrontendHelperFactory;

public abstract class TearDownableWebView extends StackPane implements TearDownable {

    protected CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;
    protected MicroFrontendHelperFactory.DesktopWebViewHelper webViewHelper;
    protected CompletableFuture<Void> setupResultHelper;
    protected Node webViewNode;

    public TearDownableWebView(CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper) {
        // Delegating to the no-arg constructor installs the loading overlay before the callback
        // below can replace it.
        this();
        this.microFrontendHelper = microFrontendHelper;

        // Stores the helper and node and then swaps the children. If the future is already
        // complete, this runs during construction. If the future fails, setupResultHelper fails as
        // well.
        setupResultHelper = microFrontendHelper.thenAccept(helper -> {
            this.webViewHelper = helper;
            webViewNode = helper.getNode();
            getChildren().setAll(webViewNode);
        });
    }

    protected TearDownableWebView() {
        getChildren().setAll(new LoadingOverlay());
    }

    @Override
    public void tearDown() {
        // Null when the no-arg constructor was used, in which case tearDown does nothing.
        if (setupResultHelper != null) {
            // Runs only after setup has finished, so webViewHelper is set by then. If setup
            // failed, thenRun skips the action and the helper is never torn down.
            setupResultHelper.thenRun(() -> {
                if (webViewHelper != null) {
                    webViewHelper.tearDown();
                }
            });
        }
    }
}
