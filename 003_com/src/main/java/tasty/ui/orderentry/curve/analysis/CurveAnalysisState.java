package tasty.ui.orderentry.curve.analysis;

import com.cylania.boule.BouleBooleanProperty;
import com.cylania.boule.BouleBooleanReadOnlyProperty;
import com.cylania.boule.BouleObject;
import com.cylania.boule.Key;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Whether the curve shows the analysis (P/L at a price and date) instead of the plain curve.
 */
@Singleton
public class CurveAnalysisState extends BouleObject {

    public enum Property implements Key {
        showAnalysis
    }

    private final BouleBooleanProperty showAnalysis = new BouleBooleanProperty(this, Property.showAnalysis, false);

    @Inject
    public CurveAnalysisState() {
    }

    public boolean isShowAnalysis() {
        return showAnalysis.getValue();
    }

    public void setShowAnalysis(boolean showAnalysis) {
        this.showAnalysis.setValue(showAnalysis);
    }

    public BouleBooleanReadOnlyProperty showAnalysisProperty() {
        return showAnalysis.getReadOnlyProperty();
    }
}
