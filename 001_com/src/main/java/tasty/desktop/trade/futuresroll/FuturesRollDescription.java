/*
 * Shows the roll as one row: source contract symbol and expiration date on the left, an arrow in
 * the centre, and destination symbol and date on the right. Separate observers on the entry state
 * refresh each side when its contract changes. A null contract gives a null security and null date
 * text instead of an error. layoutChildren places the left group left to right, centres the arrow
 * on the whole content width, and builds the right group from the right edge inwards.
 */
package tasty.desktop.trade.futuresroll;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.control.FuturesContractSymbolView;
import com.cylania.trade.model.FuturesContract;
import com.cylania.trade.model.Security;
import com.cylania.util.DateFormatter;

import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryManager;
import tasty.ui.orderentry.futuresroll.FuturesRollEntryState;

/**
 * Displays the name of the {@link tasty.ui.orderentry.futuresroll.FuturesRollEntryState#getSourceContract() source}
 * and {@link tasty.ui.orderentry.futuresroll.FuturesRollEntryState#getDestinationContract() destination} contracts.
 */
public class FuturesRollDescription extends Region {
    /**
     * Public, so callers can refer to the same style class used for this control.
     */
    public static final String CSS_CLASS = "futures-roll-description";

    protected final FuturesContractSymbolView sourceSymbol = new FuturesContractSymbolView();
    protected final Label sourceDateLabel = NodeUtil.addStyleClass(new Label(), "futures-roll-description-date");
    protected final Label arrow = NodeUtil.addStyleClass(new Label("➔"), "futures-roll-description-arrow");
    protected final FuturesContractSymbolView destinationSymbol = new FuturesContractSymbolView();
    protected final Label destinationDateLabel = NodeUtil.addStyleClass(new Label(), "futures-roll-description-date");

    /**
     * The observer for the source contract property.
     */
    private final Observer<ChangeEvent> sourceContractChanged;
    /**
     * The observer for the destination contract property.
     */
    private final Observer<ChangeEvent> destinationContractChanged;

    public FuturesRollDescription(FuturesRollEntryManager manager) {
        getStyleClass().add(CSS_CLASS);

        FuturesRollEntryState entryState = manager.getEntryState();
        // Symbol and date for one side are updated together, from the same contract read, whenever
        // that side's contract changes and once at registration.
        sourceContractChanged = BouleUtil.addWeakObserverAndTrigger(entryState, FuturesRollEntryState.Property.sourceContract,
                event -> {
                    sourceSymbol.setSecurity(getSecurity(entryState.getSourceContract()));
                    sourceDateLabel.setText(formatDate(entryState.getSourceContract()));
                });
        destinationContractChanged = BouleUtil.addWeakObserverAndTrigger(entryState, FuturesRollEntryState.Property.destinationContract,
                event -> {
                    destinationSymbol.setSecurity(getSecurity(entryState.getDestinationContract()));
                    destinationDateLabel.setText(formatDate(entryState.getDestinationContract()));
                });

        getChildren().setAll(sourceSymbol, sourceDateLabel, arrow, destinationSymbol, destinationDateLabel);
    }

    private static Security getSecurity(FuturesContract contract) {
        // Returns null for a null contract, so the symbol view is cleared rather than failing when
        // no contract is set.
        return null == contract ? null : contract.getSecurity();
    }

    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);
        // leftToRight returns the x after the placed node, which becomes the start of the date
        // label, so the date follows the symbol directly.
        double x = helper.leftToRight(sourceSymbol, helper.contentX);
        helper.leftToRight(sourceDateLabel, x);

        // The arrow is sized at the content height and centred on the whole content area,
        // independent of how wide either side is.
        double arrowW = arrow.prefWidth(helper.contentHeight);
        double x1 = helper.calcCenterX(arrowW);
        arrow.resizeRelocate(x1, helper.contentY, arrowW, helper.contentHeight);

        // The right side is built from the right edge inwards: the date is placed first, then the
        // symbol to its left, mirroring the source side.
        double x2 = helper.rightToLeft(destinationDateLabel, helper.getRightToLeftStart());
        helper.rightToLeft(destinationSymbol, x2);
    }

    private static String formatDate(FuturesContract contract) {
        if (null == contract) {
            // Returns null rather than text, matching the null security from getSecurity.
            return null;
        }

        // The leading space separates the date from the symbol drawn just before it.
        return " " + DateFormatter.ABBREV_MONTH_YEAR_DATE.format(contract.getExpirationDate());
    }
}
