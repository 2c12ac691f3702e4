/*
 * Sidebar label showing the symbol of the selected futures contract's ETF equivalent. It hides
 * itself when that equivalent is absent or when the account preference for showing delta ETF
 * equivalents is off. Changes to that preference or to the controller's futures contract both
 * schedule updateLabel through one ScheduleOnce. The constructor also runs updateLabel directly,
 * so the label starts in the right state.
 */
package com.cylania.desktop.trade.activetrader.control;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.trade.ActiveTraderController;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.model.FuturesContract;

import javafx.beans.value.ChangeListener;
import javafx.scene.text.Text;

import com.cylania.javafx.control.PlainText;
import com.cylania.desktop.control.TextLeftNodeRightLabel;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.javafx.util.NodeUtil;
import com.cylania.runloop.ScheduleOnce;

public class ActiveTraderDeltaEquivSymbolLabel extends TextLeftNodeRightLabel
{
    private final ScheduleOnce updateLabel = JavaFxRunLoop.createScheduleOnce(this::updateLabel);
    /**
     * Kept in a field because the preference registration below receives it only wrapped in a
     * WeakObserver. The field ties the observer's lifetime to this label.
     */
    private final Observer<ChangeEvent> changeEventObserver = event -> this.updateLabel.schedule();
    private final ActiveTraderController activeTraderController;
    private final Text symbolText;

    public ActiveTraderDeltaEquivSymbolLabel(final ActiveTraderController activeTraderController)
    {
        super("Δ Equiv Sym", NodeUtil.addStyleClass(new PlainText(), "active-trader-info-sidebar-text-value"));
        this.activeTraderController = activeTraderController;
        // The PlainText passed to super is read back through right and cast to Text for setting
        // the symbol.
        this.symbolText = (Text) right;

        // observers
        activeTraderController.getAccountPreferences().addObserver(AccountPreferences.Property.showDeltaEtfEquivalentForFutures, new WeakObserver(changeEventObserver));
        activeTraderController.futuresContractProperty().addListener((ChangeListener<FuturesContract>) (observable, oldValue, newValue) -> this.updateLabel.schedule());

        // initial values
        updateLabel();
    }

    private void updateLabel()
    {
        final var showEtfEquivWhenSelected = activeTraderController.getAccountPreferences().isShowDeltaEtfEquivalentForFutures();
        final var futures = activeTraderController.getFuturesContract();
        // All three must hold: the preference is on, a contract is selected, and that contract has
        // an ETF equivalent. Otherwise the text is cleared as well as hidden.
        if (showEtfEquivWhenSelected && null != futures && null != futures.getEtfEquivalent()) {
            setVisible(true);
            symbolText.setText(futures.getEtfEquivalent().getSecurity().getSymbol());
        } else {
            setVisible(false);
            symbolText.setText(null);
        }
    }
}
