/*
 * Shows the fixed-income web view by handing the helper future to TearDownableWebView, which
 * manages the overlay and teardown.
 */
package tasty.desktop;

import javax.inject.Inject;

import tasty.desktop.control.MicroFrontendHelperFactory;

public class FixedIncomeView extends tasty.desktop.TearDownableWebView {

    @Inject
    public FixedIncomeView(tasty.desktop.control.MicroFrontendHelperFactory microFrontendHelperFactory) {
        super(microFrontendHelperFactory.createFixedIncomeHelper());
    }
}
