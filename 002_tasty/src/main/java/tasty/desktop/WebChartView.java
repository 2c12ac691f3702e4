/*
 * Shows a chart web view by passing a chart helper future, built with the run loop and JSON
 * builder factory, to TearDownableWebView.
 */
package tasty.desktop;

import com.cylania.json.JsonBuilderFactory;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;
import com.cylania.runloop.RunLoop;

public class WebChartView extends TearDownableWebView {

    @Inject
    public WebChartView(MicroFrontendHelperFactory microFrontendHelperFactory, RunLoop runLoop, JsonBuilderFactory jsonBuilderFactory) {
        super(microFrontendHelperFactory.createChartHelper(runLoop, jsonBuilderFactory));
    }
}
