/*
 * Holds the IG web view once the helper from IgFrontendHelperFactory is ready, and stretches it
 * over the region's whole area. Setup and teardown are both chained on the same future, so
 * tearDown waits for the helper if it has not arrived yet.
 */
package tasty.desktop.ig;

import com.cylania.boule.TearDownable;

import java.util.concurrent.CompletableFuture;

import javafx.scene.Node;
import javafx.scene.layout.Region;

import javax.inject.Inject;

import tasty.desktop.control.IgFrontendHelperFactory;
import tasty.desktop.control.MicroFrontendHelperFactory;

public class TastyIgView extends Region implements TearDownable {

  private final CompletableFuture<MicroFrontendHelperFactory.DesktopWebViewHelper> microFrontendHelper;
  private Node webViewNode;

  @Inject
  public TastyIgView(IgFrontendHelperFactory igFrontendHelperFactory) {
    this.microFrontendHelper = igFrontendHelperFactory.createTastyIgHelper();
    microFrontendHelper.thenAccept(helper -> {
      webViewNode = helper.getNode();
      getChildren().setAll(webViewNode);
    });
  }

  @Override
  public void tearDown() {
    microFrontendHelper.thenAccept(helper -> {
      helper.tearDown();
      webViewNode = null;
    });
  }

  @Override
  protected void layoutChildren() {
    // Until the future completes, or after teardown, there is no node to lay out.
    if (webViewNode == null) {
      return;
    }
    webViewNode.resizeRelocate(0, 0, getWidth(), getHeight());
  }

}
