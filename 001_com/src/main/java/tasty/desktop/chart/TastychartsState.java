/*
 * Adds two boolean flags, embedded and showControls, to the grid chart state. Each has a getter, a
 * setter and a JavaFX property, and both start true.
 */
package tasty.desktop.chart;

import dagger.Reusable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import javax.inject.Inject;

@Reusable
public class TastychartsState extends GridChartState {

    /**
     * Nothing shown here ties this flag to preferences, so each new state starts embedded.
     * showControls, by contrast, is bound to preferences by the container view.
     */
    private final BooleanProperty embedded = new SimpleBooleanProperty(this, "embedded", true);
    private final BooleanProperty showControls = new SimpleBooleanProperty(this, "showControls", true);

    @Inject
    public TastychartsState() {}

    public boolean isEmbedded() {
        return embedded.get();
    }

    public BooleanProperty embeddedProperty() {
        return embedded;
    }

    public void setEmbedded(boolean embedded) {
        this.embedded.set(embedded);
    }

    public boolean isShowControls() {
        return showControls.get();
    }

    public BooleanProperty showControlsProperty() {
        return showControls;
    }

    public void setShowControls(boolean showControls) {
        this.showControls.set(showControls);
    }
}
