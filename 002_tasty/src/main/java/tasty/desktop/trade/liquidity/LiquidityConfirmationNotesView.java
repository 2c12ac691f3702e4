/*
 * Notes row of the liquidity confirmation view: a fixed-width Notes label beside a
 * ConfirmationNotesPane. It watches the trading state's preflightResult. Each change empties the
 * pane at once, and once the new result completes, the pane is filled with notes built by
 * ConfirmationNoteUtil.
 */
package tasty.desktop.trade.liquidity;

import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.util.BouleUtil;
import com.cylania.desktop.trade.confirmation.control.ConfirmationNotesPane;
import com.cylania.orderEntry.model.PreflightResult;
import com.cylania.trade.model.confirmation.ConfirmationNote;
import com.cylania.trade.util.ConfirmationNoteUtil;
import com.cylania.util.ArrayProxy;

import javafx.collections.FXCollections;
import javafx.scene.control.Label;
import javafx.scene.layout.Region;

import javax.inject.Inject;
import javax.inject.Provider;

import com.cylania.javafx.util.InsetsHelper;
import com.cylania.javafx.util.LayoutUtil;
import com.cylania.javafx.util.NodeUtil;
import tasty.ui.liquidity.LiquidityPoolsManager;
import tasty.ui.liquidity.LiquidityTradingState;

public class LiquidityConfirmationNotesView extends Region {
    private static final String CSS_CLASS = "confirmation-notes";
    
    private final Label label = NodeUtil.addStyleClass(new Label("Notes"), "confirmation-notes-label");
    
    protected final ConfirmationNotesPane collectionPane;
    
    /**
     * Working list of notes. After each change the pane is given a new observable list built from
     * it, not the working list itself.
     */
    private final BouleArray<ConfirmationNote> notesList =  new ArrayProxy<>();

    private final Observer<ChangeEvent> preflightResultObserver;

    @Inject
    public LiquidityConfirmationNotesView(LiquidityPoolsManager liquidityPoolsManager,
                                          Provider<ConfirmationNotesPane> confirmationNotesPaneProvider) {
        collectionPane = confirmationNotesPaneProvider.get();

        getStyleClass().add(CSS_CLASS);
        
        LayoutUtil.setFixedWidth(label, 60);

        // Observer reference kept in a field so the view holds it for its own lifetime.
        preflightResultObserver = BouleUtil.addWeakObserver(
            liquidityPoolsManager.getTradingState(),
            LiquidityTradingState.Property.preflightResult,
            event -> {
                // Clearing first means a null result, or one still pending, leaves the pane empty
                // instead of showing the previous notes.
                notesList.clear();
                collectionPane.setItems(FXCollections.observableArrayList(notesList));

                PreflightResult newValue = liquidityPoolsManager.getTradingState().getPreflightResult();
                
                if (null != newValue) {
                    // Notes are built only when this result completes, and a null result adds no
                    // listener.
                    newValue.addCompleteListener(state -> updateNotes(newValue));
                }
            });

        getChildren().addAll(label, collectionPane);
    }
    
    private void updateNotes(PreflightResult preflightResult) {
        notesList.setAll(ConfirmationNoteUtil.createNotes(preflightResult));
        
        collectionPane.setItems(FXCollections.observableArrayList(notesList));
        
        // A new set of notes can change what the pane shows, so a fresh layout pass is requested.
        requestLayout();
    }
    
    @Override
    protected void layoutChildren() {
        InsetsHelper helper = InsetsHelper.create(this);

        double y = helper.contentY;
        // The label sits at the left at its preferred width, fixed to 60 above. The pane starts
        // where the label ends and is given the full content width and height.
        double x = helper.leftToRight(label, helper.contentX, y, label.prefWidth(-1), 30.0);

        helper.leftToRight(collectionPane, x, y, helper.contentWidth, helper.contentHeight);
    }
}
