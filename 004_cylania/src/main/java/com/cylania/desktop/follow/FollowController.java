/*
 * Holds the state behind a list of traders' public orders. Traders come from the streamer manager
 * and are filtered by the hidden-trader ids in the follow preference, and the user can select some
 * of them. Changes to the security, date range, strategy and type properties, or to the filtered
 * or selected trader lists, schedule a fetch through a 250 ms debounce. That fetch asks the trader
 * service for public orders and shows them newest first through getTrades. A loading flag tracks
 * the latest request, and a separate flag turns true whenever the streamer reports a new trade.
 */
package com.cylania.desktop.follow;

import com.cylania.desktop.follow.model.TraderImageCache;
import com.cylania.desktop.trade.OrderEntryController;
import com.cylania.follow.model.PublicOrder;
import com.cylania.follow.model.PublicOrderDateRange;
import com.cylania.follow.model.PublicOrderType;
import com.cylania.follow.model.PublicOrders;
import com.cylania.follow.model.Trader;
import com.cylania.follow.model.Traders;
import com.cylania.follow.service.TraderService;
import com.cylania.javafx.boule.ObservableListAdapter;
import com.cylania.javafx.boule.ReadOnlyPropertyAdapter;
import com.cylania.javafx.util.JavaFxRunLoop;
import com.cylania.model.preference.FollowPreference;
import com.cylania.model.preference.TastyworksPreference;
import com.cylania.net.AppSession;
import com.cylania.runloop.Debounce;
import com.cylania.service.QuoteService;
import com.cylania.strategy.model.Strategy;
import com.cylania.trade.model.Security;
import com.cylania.ui.net.TraderStreamerManager;
import com.cylania.ui.orderEntry.manager.OrderEntryManager;
import com.cylania.util.RequestState;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ChangeListener;
import javafx.beans.value.ObservableValue;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.collections.transformation.SortedList;
import javafx.scene.image.Image;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FollowController {

    //<editor-fold desc="Public Orders">

    @Inject   TraderStreamerManager traderStreamerManager;
    /**
     * Set by field injection only after the constructor returns, so these fields are null inside
     * the constructor and in field initializers.
     */
    @Inject   TraderService traderService;
    @Inject   OrderEntryManager orderEntryManager;
    @Inject   OrderEntryController orderEntryController;
    @Inject   AppSession appSession;
    @Inject   QuoteService quoteService;

    /**
     * Filled lazily by getFollowPreference; read it through that method, not directly.
     */
    private FollowPreference followPreference;
    /**
     * Each fetch points this adapter at a new result array, and the sorted view below follows it.
     */
    private final ObservableListAdapter<PublicOrder> trades = new ObservableListAdapter<>( );
    /**
     * Reversed comparison sorts newest first: an order executed at 10:05 comes before one executed
     * at 10:00.
     */
    private final SortedList<PublicOrder> sortedTrades = new SortedList<>(
            trades.getObservableList( ),
            (o1, o2) -> o2.getExecutedAt( ).compareTo( o1.getExecutedAt( ) ) );

    @Inject
    public FollowController( ) {
        // Instance field initializers run before this body whatever their textual position, so the
        // properties, lists and fetchTradesRunnable declared further down already exist here.
        ChangeListener<Object> changeListener = (observable, oldValue, newValue) -> scheduleFetchTrades( );
        filteredSecurity.addListener( changeListener );
        dateRange.addListener( changeListener );
        strategy.addListener( changeListener );
        type.addListener( changeListener );

        // A predicate reset in toggleTraderHidden and every selection change both reach this
        // listener, so each reschedules the debounced fetch.
        ListChangeListener<? super Trader> listChangeListener = c -> scheduleFetchTrades();
        filteredTraders.addListener( listChangeListener );
        selectedTraders.addListener( listChangeListener );
    }

    private boolean listeningToNewTrades = false;
    /**
     * The flag makes repeated calls register only one observer. It needs the injected streamer
     * manager, so call it after injection. The observer only sets newTradesAvailable;
     * resetNewTradesAvailable clears it.
     */
    public void listenForNewTrades( ) {
        if ( listeningToNewTrades ) return;
        listeningToNewTrades = true;

        traderStreamerManager.addObserver(TraderStreamerManager.Property.newTrade,
            event -> newTradesAvailable.set( true )
        );
    }

    public TraderService getTraderService( ) {
        return traderService;
    }

    public void openOrderEntry( ) {
        orderEntryController.openOrderEntry( );
    }

    public OrderEntryManager getOrderEntryManager( ) {
        return orderEntryManager;
    }

    public void scheduleFetchTrades( ) {
        fetchTradesRunnable.schedule( );
    }

    /**
     * Asks the streamer manager every time, but binds the trader adapter only while it has no
     * array yet, that is, on the first call. That first call also registers a completion listener,
     * because fetchTrades does nothing until the traders are loaded; the listener runs it again
     * once they are.
     */
    public Traders getTraders( ) {
        Traders traders = traderStreamerManager.getTraders( );
        if ( null == tradersAdapter.getBouleArray( ) ) {
            tradersAdapter.setBouleArray( traders );
            traders.addCompleteListener( state -> fetchTrades( ) );
        }
        return traders;
    }

    /**
     * Read once from the session user and kept for later calls.
     */
    public FollowPreference getFollowPreference( ) {
        if ( null == followPreference ) {
            followPreference = appSession.getUser( ).getPreference( ).getFollow( );
        }
        return followPreference;
    }

    /**
     * Unlike the follow preference, this is read from the session on every call.
     */
    public TastyworksPreference getTastyworksPreference( ) {
        return appSession.getUser( ).getPreference( ).getTastyworks( );
    }

    //</editor-fold>

    //<editor-fold desc="Traders">
    private final TraderImageCache imageCache = new TraderImageCache( this );

    private Traders traders;

    private Set<Integer> hiddenTraderIds;

    private final ObservableListAdapter<Trader> tradersAdapter = new ObservableListAdapter<>( );
    /**
     * The predicate reads the hidden ids when it runs, so visibility changes take effect only when
     * the predicate is set again.
     */
    private final FilteredList<Trader> filteredTraders = new FilteredList<>(
            tradersAdapter.getObservableList( ),
            this::isTraderVisible );

    private final ObservableList<Trader> selectedTraders = FXCollections.observableArrayList( );

    /**
     * Level last applied by selectTradersByExperience. Any single select or deselect resets it to
     * null, so a later call with the same level selects instead of clearing.
     */
    private final ObjectProperty<Trader.ExperienceLevel> experienceLevel = new SimpleObjectProperty<>( this, "experienceLevel" );

    public TraderImageCache getTraderImageCache( ) {
        return imageCache;
    }

    public Image getImageForTrader( Trader trader ) {
        return getTraderImageCache( ).get( trader.getId( ) );
    }

    /**
     * Goes through getTraders, so it also binds the trader adapter on first use.
     */
    public Trader getTraderById( String traderId ) {
        return getTraders( ).findByKey( traderId );
    }

    public boolean isTraderVisible( Trader trader ) {
        return !isTraderHidden( trader );
    }

    /**
     * A null trader counts as not hidden. Otherwise it scans the preference's hidden id array each
     * time; for example, ids [3, 7] and trader id 7 give true.
     */
    public boolean isTraderHidden( Trader trader ) {
        if ( null == trader ) return false;
        Integer traderId = trader.getIdInt( );
        Integer[] hiddenIds = getFollowPreference( ).getHiddenTraderIds( ).getValue( );
        for ( Integer hiddenId : hiddenIds ) {
            if ( Objects.equals( traderId, hiddenId ) ) return true;
        }
        return false;
    }

    /**
     * A visible trader is unfollowed and also removed from the selection, so tradersForRequest no
     * longer sends it. A hidden trader is followed again.
     */
    public void toggleTraderHidden( Trader trader ) {
        if ( null == trader ) return;

        FollowPreference followPreference = getFollowPreference( );
        if ( isTraderVisible( trader ) ) {
            followPreference.unfollowTrader( trader );
            deselectTrader( trader );
        } else {
            followPreference.followTrader( trader );
        }

        // Setting the predicate again makes the filtered list re-check every trader against the
        // updated hidden ids; its change then schedules a new fetch.
        filteredTraders.setPredicate( this::isTraderVisible );
    }
    //</editor-fold>

    //<editor-fold desc="Filters">

    public ObservableList<Trader> getFilteredTraders( ) {
        return filteredTraders;
    }

    public ObservableList<PublicOrder> getTrades() {
        return sortedTrades;
    }

    private final ObjectProperty<Security> filteredSecurity = new SimpleObjectProperty<>( this, "security" );
    private final ObjectProperty<PublicOrderDateRange> dateRange = new SimpleObjectProperty<>( this, "dateRange" );
    private final ObjectProperty<Strategy> strategy = new SimpleObjectProperty<>( this, "strategy" );
    private final ObjectProperty<PublicOrderType> type = new SimpleObjectProperty<>( this, "type" );

    /**
     * True while the request set by fetchTrades has not completed, since it inverts that request's
     * isCompleted.
     */
    private final ReadOnlyPropertyAdapter<RequestState, Boolean> loading = new ReadOnlyPropertyAdapter<>(
            this, "loading",
            RequestState.Property.isCompleted, state -> !state.isCompleted( )
    );

    /**
     * Converting milliseconds to milliseconds leaves 250.
     */
    private static final long DELAY = TimeUnit.MILLISECONDS.toMillis( 250 );

    public Security getFilteredSecurity( ) {
        return filteredSecurity.get( );
    }

    public ObjectProperty<Security> filteredSecurityProperty( ) {
        return filteredSecurity;
    }

    public void setFilteredSecurity( Security filteredSecurity ) {
        this.filteredSecurity.set( filteredSecurity );
    }

    public PublicOrderDateRange getDateRange( ) {
        return dateRange.get( );
    }

    public ObjectProperty<PublicOrderDateRange> dateRangeProperty( ) {
        return dateRange;
    }

    public void setDateRange( PublicOrderDateRange dateRange ) {
        this.dateRange.set( dateRange );
    }

    public Strategy getStrategy( ) {
        return strategy.get( );
    }

    public ObjectProperty<Strategy> strategyProperty( ) {
        return strategy;
    }

    public void setStrategy( Strategy strategy ) {
        this.strategy.set( strategy );
    }

    public PublicOrderType getType( ) {
        return type.get( );
    }

    public ObjectProperty<PublicOrderType> typeProperty( ) {
        return type;
    }

    public ObservableValue<Boolean> loadingProperty( ) {
        return loading;
    }

    public void setType( PublicOrderType type ) {
        this.type.set( type );
    }

    public ObservableList<Trader> getSelectedTraders( ) {
        return selectedTraders;
    }

    /**
     * Toggles membership of the trader in the selection, and either path clears experienceLevel.
     */
    public void toggleSelectedTrader( Trader trader ) {
        ObservableList<Trader> selectedTraders = getSelectedTraders( );
        if ( selectedTraders.contains( trader ) ) {
            deselectTrader( trader );
        } else {
            selectTrader( trader );
        }
    }

    private void deselectTrader( Trader trader ) {
        getSelectedTraders( ).remove( trader );
        experienceLevel.set( null );
    }

    private void selectTrader( Trader trader ) {
        getSelectedTraders( ).add( trader );
        experienceLevel.set( null );
    }

    /**
     * The selection is cleared in both cases. Calling twice with the same level first selects the
     * matching visible traders and then clears the selection and the level, acting as an on/off
     * switch.
     */
    public void selectTradersByExperience( Trader.ExperienceLevel level ) {
        Trader.ExperienceLevel currentLevel = experienceLevel.get( );
        getSelectedTraders( ).clear( );

        if ( currentLevel == level ) {
            experienceLevel.set( null );
            return;
        }

        // The selection was just cleared, so each toggle adds the trader. Each add also nulls
        // experienceLevel, so the level is set only after the loop.
        filteredTraders.stream( )
                .filter( t -> t.getExperienceLevel( ) == level )
                .forEach( this::toggleSelectedTrader );

        experienceLevel.set( level );
    }

    /**
     * Debounced fetchTrades with a 250 ms delay, created through JavaFxRunLoop;
     * scheduleFetchTrades goes through it.
     */
    private final Debounce fetchTradesRunnable = JavaFxRunLoop.createDebounce( DELAY, this::fetchTrades );

    /**
     * An empty security list means no security filter; a set security becomes a single-element
     * list.
     */
    public void fetchTrades( ) {
        Traders traders = getTraders( );
        Security filteredSecurity = getFilteredSecurity( );

        List<Security> securities = null == filteredSecurity
                ? Collections.emptyList( )
                : Collections.singletonList( filteredSecurity );

        // While traders are still loading nothing is requested; the completion listener added in
        // getTraders calls this method again afterwards.
        if ( traders.isLoaded( ) ) {
            PublicOrders trades = traderService.getPublicOrders(
                    tradersForRequest( ),
                    securities,
                    getType( ),
                    getDateRange( ),
                    getStrategy( ) );

            // Both the loading flag and the shown orders switch to the new request.
            loading.setTargetBoule( trades );
            this.trades.setBouleArray( trades );
        }
    }

    /**
     * With no selection, every visible trader is used. Either way the live list itself is
     * returned.
     */
    private List<Trader> tradersForRequest( ) {
        ObservableList<Trader> selectedTraders = getSelectedTraders( );
        if ( selectedTraders.isEmpty( ) ) {
            return filteredTraders;
        }
        return selectedTraders;
    }
    //</editor-fold>

    //<editor-fold desc="New Orders">
    private final BooleanProperty newTradesAvailable = new SimpleBooleanProperty( this, "newTradesAvailable", false );

    public boolean isNewTradesAvailable() {
        return newTradesAvailable.get();
    }

    /**
     * Exposed read-only; changes go through setNewTradesAvailable or resetNewTradesAvailable.
     */
    public ReadOnlyBooleanProperty newTradesAvailableProperty() {
        return newTradesAvailable;
    }

    public void setNewTradesAvailable( boolean flag ) {
        newTradesAvailable.set( flag );
    }

    public void resetNewTradesAvailable( ) {
        newTradesAvailable.set( false );
    }
    //</editor-fold>
}
