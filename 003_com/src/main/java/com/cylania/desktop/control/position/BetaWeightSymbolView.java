/*
 * Label that shows the account's beta-weighting symbol, passed through TwSymbolUtil's translation.
 * It refreshes whenever that preference fires a change event. The observer lambda is kept in a
 * field of the view and registered through a WeakObserver wrapper.
 */
package com.cylania.desktop.control.position;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.preference.account.AccountPreferences;
import com.cylania.trade.util.TwSymbolUtil;

import javafx.geometry.Insets;
import javafx.scene.control.Label;

public class BetaWeightSymbolView extends Label {

    private final AccountPreferences accountPreferences;

    private final Observer<ChangeEvent> betaSymbolObserver = event -> update();
    private final WeakObserver<ChangeEvent> weakBetaSymbolObserver = new WeakObserver<>(betaSymbolObserver);

    public BetaWeightSymbolView() {
        this(DesktopApp.CONFIG.getAppSession().getAccountPreferences());
        // Only the no-argument constructor adds the 5-pixel left padding; a view built with
        // explicit preferences gets none.
        setPadding(new Insets(0, 0, 0, 5));
    }

    public BetaWeightSymbolView(AccountPreferences accountPreferences) {
        this.accountPreferences = accountPreferences;
        accountPreferences.addObserver(AccountPreferences.Property.betaWeightingSymbol, weakBetaSymbolObserver);
        // Initial fill, so the label shows the current symbol before any change event arrives.
        update();
    }

    private void update() {
        setText(TwSymbolUtil.INSTANCE.translate(accountPreferences.getBetaWeightingSymbol()));
    }
}
