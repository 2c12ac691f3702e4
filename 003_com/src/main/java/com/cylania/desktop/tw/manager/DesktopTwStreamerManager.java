/*
 * Adds desktop pieces to the shared TwStreamerManager. getIncludedAccounts is answered from the
 * UnifiedAccountsManager, and the streamerState property is mirrored into a JavaFX
 * ReadOnlyProperty. Construction runs the base class first, then the field initializer that builds
 * the adapter, then the constructor body that attaches the adapter to this object.
 */
package com.cylania.desktop.tw.manager;

import com.cylania.boule.BouleArray;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.net.SocketStateSupport;
import com.cylania.trade.model.Account;
import com.cylania.trade.service.AccountService;
import com.cylania.tw.net.AppTwSession;
import com.cylania.tw.net.TwAncillaryStreamer;
import com.cylania.tw.net.TwRunLoopWebSocketStreamer;
import com.cylania.tw.service.TwLastStateTimestampService;
import com.cylania.tw.service.TwSessionService;
import com.cylania.tw.streamer.TwStreamerEventHandler;
import com.cylania.tw.ui.manager.TwStreamerManager;
import com.cylania.ui.manager.BrokerageStreamerManager;
import com.cylania.util.DoughLoggerFactory;

import dagger.Reusable;

import java.util.Set;

import javafx.beans.property.ReadOnlyProperty;

import javax.inject.Inject;

import com.cylania.runloop.RunLoop;
import tasty.ui.account.UnifiedAccountsManager;

/**
 * Desktop streamer manager. It exposes the streamer state as a JavaFX property. Dagger's Reusable
 * allows instances to be cached but does not promise a single shared one.
 */
@Reusable
public class DesktopTwStreamerManager extends TwStreamerManager {
    private final UnifiedAccountsManager unifiedAccountsManager;
    /**
     * Keyed to Property.streamerState and read through getStreamerState, so the JavaFX side shows
     * the same SocketStateSupport.State value the base class reports.
     */
    private final ReadOnlyPropertyAdapter<BrokerageStreamerManager, SocketStateSupport.State> jfxStreamerStateProperty = new ReadOnlyPropertyAdapter<>(this, BrokerageStreamerManager.Property.streamerState, BrokerageStreamerManager::getStreamerState);

    @Inject
    public DesktopTwStreamerManager(RunLoop runLoop, DoughLoggerFactory loggerFactory, TwRunLoopWebSocketStreamer webSocketStreamer, AppTwSession appTwSession, AccountService accountService, UnifiedAccountsManager unifiedAccountsManager, TwLastStateTimestampService lastAccountStateService, TwAncillaryStreamer ancillaryStreamer, TwSessionService twSessionService, Set<TwStreamerEventHandler> twStreamerEventHandlers) {
        // runLoop comes first in this constructor but seventh in the super call, and
        // unifiedAccountsManager is kept here only, not passed up.
        super(loggerFactory, webSocketStreamer, appTwSession, accountService, lastAccountStateService, twStreamerEventHandlers, runLoop, ancillaryStreamer, twSessionService);
        this.unifiedAccountsManager = unifiedAccountsManager;
        // Runs after super returns and after field initializers, so the adapter is attached to a
        // fully built base object.
        jfxStreamerStateProperty.setTargetBoule(this);
    }

    /**
     * Delegates every call, so the result follows whatever UnifiedAccountsManager currently
     * includes; nothing is cached here.
     */
    protected BouleArray<Account> getIncludedAccounts() {
        return unifiedAccountsManager.getIncludedAccounts();
    }

    /**
     * Exposes the adapter typed as read-only, so callers can observe or bind to the state but not
     * set it through this reference.
     */
    public ReadOnlyProperty<SocketStateSupport.State> jfxStreamerStateProperty() {
        return jfxStreamerStateProperty;
    }
}
