/*
 * Small circle whose look the UnifiedAccountsManager sets for the account it shows. A change of
 * account and any change to the manager's included accounts both schedule a refresh through
 * ScheduleOnce on the JavaFX run loop. The refresh passes this circle and its current account to
 * updateIndicator, so the look is applied on the run loop rather than inside the listener that saw
 * the change.
 */
package com.cylania.desktop.account.control;

import com.cylania.boule.util.SimpleArrayObserver;
import com.cylania.boule.util.SimpleWeakArrayObserver;
import com.cylania.desktop.DesktopApp;
import com.cylania.desktop.manager.UnifiedAccountsManager;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.runloop.ScheduleOnce;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.BelongsToAccount;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.shape.Circle;

public class ColoredAccountIndicator extends Circle {
    private static final String CSS_CLASS = "colored-account-indicator";
    private final UnifiedAccountsManager unifiedAccountsManager;
    private final ObjectProperty<Account> account = new SimpleObjectProperty<Account>();
    /**
     * The runnable reads the account when it runs, not when it was scheduled, so it uses the
     * latest value. The manager field it reads is set in the constructor before anything can
     * schedule it.
     */
    private final ScheduleOnce scheduleOnce = new ScheduleOnce(JavaFxRunLoop.INSTANCE, new Runnable(){
        @Override
        public void run() {
            unifiedAccountsManager.updateIndicator(ColoredAccountIndicator.this, getAccount());
        }
    });
    /**
     * Wraps scheduleOnce, so changes to the array it is attached to in the constructor lead to the
     * same refresh.
     */
    private final SimpleArrayObserver arrayObserver = new SimpleWeakArrayObserver(scheduleOnce);

    public ColoredAccountIndicator() {
        this(DesktopApp.TRADING_CONFIG.getUnifiedAccountsManager());
    }

    public ColoredAccountIndicator(UnifiedAccountsManager unifiedAccountsManager) {
        this.unifiedAccountsManager = unifiedAccountsManager;
        getStyleClass().addAll(CSS_CLASS, "account-indicator");
        // A radius of 5 gives a circle 10 units across.
        setRadius(5);
        // Any change of account, including to or from null, schedules a refresh.
        account.addListener((observable, oldValue, newValue) -> scheduleOnce.schedule());
        arrayObserver.setSource(unifiedAccountsManager.getIncludedAccounts());
    }

    public Account getAccount() {
        return account.get();
    }

    public ObjectProperty<Account> accountProperty() {
        return account;
    }

    public void setAccount(Account account) {
        this.account.set(account);
    }

    /**
     * Same effect as setAccount.
     */
    public void setSource(Account source) {
        this.account.setValue(source);
    }

    /**
     * Accepts anything tied to an account; null clears the indicator's account.
     */
    public void setSource(BelongsToAccount source) {
        if (null == source) {
            this.account.setValue(null);
        } else {
            this.account.setValue(source.getAccount());
        }
    }
}
