/*
 * Passes a URL to the JavaFX host services so the platform opens it outside the application.
 */
package tasty.desktop.handoff;

import dagger.Reusable;

import javafx.application.HostServices;

import javax.inject.Inject;

import com.cylania.util.StringUtil;

@Reusable
public class ExternalBrowserHandoff {

    private final HostServices hostServices;

    @Inject
    public ExternalBrowserHandoff(HostServices hostServices) {
        this.hostServices = hostServices;
    }

    public void open(final String externalUrl) {
        // URLs that StringUtil.isPresent rejects are ignored and nothing is opened.
        if (StringUtil.isPresent(externalUrl)) {
            hostServices.showDocument(externalUrl);
        }
    }
}
