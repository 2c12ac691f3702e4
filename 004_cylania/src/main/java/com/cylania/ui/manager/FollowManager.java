/*
 * Holds the state for a follow view: the loaded traders, the public orders fetched for them, and
 * the filters for security, order type and date range. Changing a filter or a trader's hidden flag
 * schedules a debounced fetch, so rapid changes lead to fewer requests. A new-trade event from the
 * streamer sets the new-trades flag, and a finished public-order fetch clears it. Changes to
 * traders, public orders and the flag are broadcast to observers under the Property keys.
 */
package com.cylania.ui.manager;

import com.cylania.boule.BouleObject;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.boule.Observer;
import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.follow.model.PublicOrders;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import com.cylania.follow.service.TraderService;
import com.cylania.model.preference.FollowPreference;
import com.cylania.net.AppSession;
import com.cylania.runloop.Debounce;
import com.cylania.trade.model.Security;
import com.cylania.ui.net.TraderEvent;
import com.cylania.ui.net.TraderStreamerManager;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.List;

public class FollowManager extends BouleObject {

    public enum Property implements Key {
        traders,
        publicOrders,
        newTradesAvailable
    }

    private final TraderStreamerManager traderStreamerManager;
    private final TraderService traderService;
    private final AppSession appSession;
	private final AsyncTaskService asyncTaskService;
    private final Debounce updater;

    private Traders traders;
    private PublicOrders publicOrders;
    private Security selectedSecurity;
    private PublicOrderDateRange dateRange;
    private PublicOrderType orderType;
    private boolean isNewTradesAvailable;

    public FollowManager(TraderStreamerManager traderStreamerManager, TraderService traderService, AppSession appSession, AsyncTaskService asyncTaskService) {
        this.traderStreamerManager = traderStreamerManager;
        this.traderService = traderService;
        this.appSession = appSession;
        this.asyncTaskService = asyncTaskService;

        traderStreamerManager.addObserver(TraderStreamerManager.Property.newTrade, new Observer<TraderEvent>() {
            @Override public void observe(TraderEvent theEvent) {
                setIsNewTradesAvailable(true);
            }
        });
        // The number is passed to createDebounce as its timing argument; every filter setter and
        // toggleTraderHidden go through this debounce.
        updater = asyncTaskService.createDebounce(33, new Runnable() {
            @Override public void run() {
                FollowManager.this.fetchPublicOrders();
            }
        });
    }

    /*-----------------------------------*
     * Data fetching
     *-----------------------------------*/
    public void fetchPublicOrders() {
        // A null selected security means no security filter, sent as an empty list; otherwise the
        // list has exactly that one security.
        List<Security> securities = selectedSecurity == null ? Collections.<Security>emptyList() : Collections.singletonList(selectedSecurity);
        final PublicOrders fetchedPublicOrders = traderService.getPublicOrders(getVisibleTraders(), securities, getOrderType(), getDateRange());
        // The orders and the cleared flag are published only when the request completes, so
        // observers never see a partly loaded result.
        fetchedPublicOrders.addCompleteListener(new RequestState.CompleteListener() {
            @Override public void onComplete(RequestState theRequest) {
                setPublicOrders(fetchedPublicOrders);
                setIsNewTradesAvailable(false);
            }
        });
    }

    public void fetchTraders() {
        final Traders fetchedTraders = traderStreamerManager.getTraders();
        // Public orders depend on the trader list, so they are fetched right after the traders
        // load, directly rather than through the debounce.
        fetchedTraders.addCompleteListener(new RequestState.CompleteListener() {
            @Override public void onComplete(RequestState theRequest) {
                setTraders(fetchedTraders);
                fetchPublicOrders();
            }
        });
    }

    public void toggleTraderHidden(Trader trader) {
        if (null == trader) return;
        // Flips the trader between hidden and visible in the user's follow preference, then
        // schedules a refetch so the public orders match.
        FollowPreference fp = appSession.getUser().getPreference().getFollow();
        if (isTraderVisible(trader)) {
            fp.unfollowTrader(trader);
        } else {
            fp.followTrader(trader);
        }
        updater.schedule();
    }

    /*-----------------------------------*
     * Getters / Setters
     *-----------------------------------*/

    public Traders getTraders() {
        return traders;
    }

    public void setTraders(Traders traders) {
        // The change event is built from the old and new values before the assignment and fired
        // after it, so observers that read the getter see the new value.
        ChangeEvent willChange = willTrigger(Property.traders, this.traders, traders);
        this.traders = traders;
        trigger(willChange);
    }

    /**
     * Filters the traders list returning those visible for orders based on user following preference.
     * @return The subset of traders to include in public orders.
     */
    public Traders getVisibleTraders() {
        // Returns null while traders have not been loaded, rather than an empty list.
        if (traders == null) {
            return null;
        }
        // Builds a fresh Traders list, so the stored list is never changed by filtering.
        Traders visibleList = new Traders();
        for (Trader trader : traders) {
            if (isTraderVisible(trader)) visibleList.add(trader);
        }
        return visibleList;
    }

    public boolean isTraderVisible(Trader trader) {
        if (null == trader) return false;
        FollowPreference fp = appSession.getUser().getPreference().getFollow();
        // A trader is hidden when its id is in the preference's hidden ids. For example, hidden
        // ids [5, 9] make trader 9 invisible and trader 7 visible; a null trader is never visible.
        Integer[] hiddenTraderIds = fp.getHiddenTraderIds().getValue();
        for(Integer id : hiddenTraderIds) {
            if (id.equals(trader.getIdInt())) {
                return false;
            }
        }
        return true;
    }

    public void setPublicOrders(PublicOrders publicOrders) {
        ChangeEvent willChange = willTrigger(Property.publicOrders, this.publicOrders, publicOrders);
        this.publicOrders = publicOrders;
        trigger(willChange);
    }

    public PublicOrders getPublicOrders() {
        return publicOrders;
    }

    public Security getSelectedSecurity() {
        return selectedSecurity;
    }

    public void setSelectedSecurity(Security selectedSecurity) {
        // The filter setters do not fire change events; they only schedule a refetch that uses the
        // new value.
        this.selectedSecurity = selectedSecurity;
        updater.schedule();
    }

    public PublicOrderDateRange getDateRange() {
        return dateRange;
    }

    public void setDateRange(PublicOrderDateRange dateRange) {
        this.dateRange = dateRange;
        updater.schedule();
    }

    public PublicOrderType getOrderType() {
        return orderType;
    }

    public void setOrderType(PublicOrderType orderType) {
        this.orderType = orderType;
        updater.schedule();
    }

    public boolean isNewTradesAvailable() {
        return isNewTradesAvailable;
    }

    public void setIsNewTradesAvailable(boolean newTradesAvailable) {
        // Follows the same pattern as setTraders: the event is captured with the old flag, the
        // field is updated, and then observers are notified.
        ChangeEvent willChange = willTrigger(Property.newTradesAvailable, isNewTradesAvailable, newTradesAvailable);
        isNewTradesAvailable = newTradesAvailable;
        trigger(willChange);
    }
}
