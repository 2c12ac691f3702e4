/*
 * Shows the research web view. It builds a research helper future, which receives the order
 * starter, run loop and JSON builder factory, and passes it to TearDownableWebView, which handles
 * the overlay and teardown.
 */
package tasty.desktop;

import com.cylania.json.JsonBuilderFactory;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;
import tasty.desktop.control.OrderStarter;
import com.cylania.runloop.RunLoop;

public class ResearchView extends tasty.desktop.TearDownableWebView {

    @Inject
    public ResearchView(tasty.desktop.control.MicroFrontendHelperFactory microFrontendHelperFactory, tasty.desktop.control.OrderStarter orderStarter, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
        super(microFrontendHelperFactory.createResearchHelper(orderStarter, runLoop, jsonBuilderFactory));
    }
}
