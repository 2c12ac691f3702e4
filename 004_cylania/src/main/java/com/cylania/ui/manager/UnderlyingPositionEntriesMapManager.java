/*
 * Keeps one bucket of position entries per underlying security, merged across every selected
 * account. Selected-accounts events attach or detach each account's underlying-positions map.
 * Observers on those maps detach removed groups before a change and attach added groups after it.
 * Keys pass through UnderlyingUtil.translateToUnderlying, using the active futures contract helper
 * when a service is present, so a bare futures root shares its active contract's bucket.
 * Underlyings added to the order-status manager's underlying list also get an empty bucket, so
 * callers can observe them before any position arrives.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.Observer;
import com.cylania.trade.model.Account;
import com.cylania.trade.model.FuturesContractHelper;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.trade.model.UnderlyingPositionEntriesMap;
import com.cylania.trade.service.FuturesContractsService;
import com.cylania.util.ArrayProxyMap;

import java.util.Collection;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UnderlyingPositionEntriesMapManager {

  /**
   * Buckets keyed by the translated underlying; findByKeyElseCreate builds missing ones through
   * UniquePositionEntries.CREATOR, and the same map is handed out by getEntries.
   */
  private final ArrayProxyMap<Security, UniquePositionEntries> underlyingEntries;

  private final SelectedAccountsManager selectedAccountsManager;
  private final UnderlyingOrderStatusesManager underlyingOrderStatusesManager;

  /**
   * Runs before an account's map changes, while the removed groups can still be read from the
   * source array, so they can be detached from their buckets.
   */
  private final Observer<ArrayEvent> handleBeforeArrayEvent = new Observer<ArrayEvent>() {
    @Override
    public void observe(ArrayEvent event) {
      removeEntries(event.toRemovedIterable((BouleArray<UnderlyingPositionEntries>) event.getSource()));
    }
  };
  /**
   * Runs after the change, when the added groups are present in the source and can be attached.
   */
  private final Observer<ArrayEvent> handleAfterArrayEvent = new Observer<ArrayEvent>() {
    @Override
    public void observe(ArrayEvent event) {
      addEntries(event.toAddedIterable((BouleArray<UnderlyingPositionEntries>) event.getSource()));
    }
  };

  /**
   * Reads the securities being removed from the order-status underlying list while they are still
   * in it.
   */
  private final Observer<ArrayEvent> handleBeforeOrderStatusUnderlyingsChanged = new Observer<ArrayEvent>() {
    @Override
    public void observe(ArrayEvent event) {
      Iterable<Security> securities = event
          .toRemovedIterable(underlyingOrderStatusesManager.getUnderlyingSecurities());
      removeUnderlyingEntries(securities);
    }
  };

  /**
   * After the order-status underlying list grows, makes sure a bucket exists for each added
   * security.
   */
  private final Observer<ArrayEvent> handleAfterOrderStatusUnderlyingsChanged = new Observer<ArrayEvent>() {
    @Override
    public void observe(ArrayEvent event) {
      Iterable<Security> securities = event
          .toAddedIterable(underlyingOrderStatusesManager.getUnderlyingSecurities());
      addUnderlyingEntries(securities);
    }
  };
  /**
   * Null when the two-argument constructor is used; activeContractHelper then returns null and
   * futures roots are not translated.
   */
  private final FuturesContractsService futuresContractsService;

  /**
   * Without a futures contracts service (the session graph binds none): futures underlyings are
   * kept as they come instead of being translated to their active contract.
   */
  public UnderlyingPositionEntriesMapManager(SelectedAccountsManager selectedAccountsManager,
      UnderlyingOrderStatusesManager underlyingOrderStatusesManager) {
    this(selectedAccountsManager, underlyingOrderStatusesManager, null);
  }

  @Inject
  public UnderlyingPositionEntriesMapManager(SelectedAccountsManager selectedAccountsManager,
      UnderlyingOrderStatusesManager underlyingOrderStatusesManager,
      FuturesContractsService futuresContractsService) {
    this.selectedAccountsManager = selectedAccountsManager;
    this.underlyingOrderStatusesManager = underlyingOrderStatusesManager;
    this.futuresContractsService = futuresContractsService;

    // Built before the account observer and the initial add below, because both fill buckets.
    underlyingEntries = new ArrayProxyMap<Security, UniquePositionEntries>(
        UniquePositionEntries.class, UniquePositionEntries.KEY_ACCESSOR,
        UniquePositionEntries.CREATOR);
    // Accounts selected or deselected later are routed to updateSelectedAccounts.
    selectedAccountsManager.addObserver(new Observer<SelectedAccountsEvent>() {
      @Override
      public void observe(SelectedAccountsEvent event) {
        updateSelectedAccounts(event);
      }
    });
    // Attaches the accounts already selected at construction; without this their positions would
    // be missing until the next selection event.
    add(selectedAccountsManager.getSelectedAccounts());

    BouleArray<Security> underlyingSecurities = underlyingOrderStatusesManager
        .getUnderlyingSecurities();
    // The before observer is needed because removed securities must be read from the list before
    // they leave it.
    underlyingSecurities.addArrayBeforeObserver(handleBeforeOrderStatusUnderlyingsChanged);
    underlyingSecurities.addArrayObserver(handleAfterOrderStatusUnderlyingsChanged);
  }

  /**
   * Returns the merged entries, creating an empty bucket if none exists; the argument is
   * translated first, so asking for a bare futures root with an active contract returns that
   * contract's bucket.
   */
  public BouleArray<PositionEntry> get(Security underlyingSecurity) {
    return findOrCreate(underlyingSecurity).getEntries();
  }

  /**
   * Same lookup as get, but returns only the entries that currently report isValid.
   */
  public BouleArray<PositionEntry> getValidEntries(Security underlyingSecurity) {
    return findOrCreate(underlyingSecurity).getValidEntries();
  }

  /**
   * Any event that is not an add is treated as a removal of its accounts.
   */
  protected void updateSelectedAccounts(SelectedAccountsEvent event) {
    if (event.isAdded()) {
      add(event.getAccounts());
    } else {
      remove(event.getAccounts());
    }
  }

  protected void add(Iterable<Account> accounts) {
    for (Account account : accounts) {
      add(account);
    }
  }

  /**
   * Subscribes before attaching the current groups. The observers are fields so that
   * remove(Account) can unregister the same instances.
   */
  protected void add(Account account) {
    UnderlyingPositionEntriesMap underlyingPositionsMap = account.getUnderlyingPositionsMap();
    underlyingPositionsMap.addArrayBeforeObserver(handleBeforeArrayEvent);
    underlyingPositionsMap.addArrayObserver(handleAfterArrayEvent);
    addEntries(underlyingPositionsMap);
  }

  protected void remove(Collection<Account> accounts) {
    for (Account account : accounts) {
      remove(account);
    }
  }

  /**
   * Unsubscribes first, so the detach below cannot be interleaved with events from the account's
   * map.
   */
  protected void remove(Account account) {
    UnderlyingPositionEntriesMap underlyingPositionsMap = account.getUnderlyingPositionsMap();
    underlyingPositionsMap.removeArrayBeforeObserver(handleBeforeArrayEvent);
    underlyingPositionsMap.removeArrayObserver(handleAfterArrayEvent);
    removeEntries(underlyingPositionsMap);
  }

  /**
   * Asked for on every call rather than stored, so each lookup uses whatever helper the service
   * reports at that moment.
   */
  private FuturesContractHelper activeContractHelper() {
    return null == futuresContractsService ? null
        : futuresContractsService.fetchActiveContractHelper().getValue();
  }

  /**
   * A futures security whose symbol equals its root symbol becomes the helper's active contract.
   * Any other security becomes its getUnderlyingSecurity().
   */
  private UniquePositionEntries findOrCreate(Security underlyingSecurity) {
    FuturesContractHelper futuresContractHelper = activeContractHelper();
    return underlyingEntries
        .findByKeyElseCreate(UnderlyingUtil.translateToUnderlying(underlyingSecurity, futuresContractHelper));
  }

  /**
   * The helper is fetched once per batch, so every group in one batch is keyed with the same
   * translation.
   */
  private void addEntries(Iterable<UnderlyingPositionEntries> underlyingPositionsMap) {
    FuturesContractHelper futuresContractHelper = activeContractHelper();
    for (UnderlyingPositionEntries entries : underlyingPositionsMap) {
      Security underlyingSecurity = entries.getUnderlyingSecurity();
      underlyingSecurity = UnderlyingUtil.translateToUnderlying(underlyingSecurity, futuresContractHelper);
      UniquePositionEntries uniquePositionEntries = underlyingEntries
          .findByKeyElseCreate(underlyingSecurity);
      uniquePositionEntries.attach(entries);
    }
  }

  private void removeEntries(Iterable<UnderlyingPositionEntries> underlyingPositionsMap) {
    FuturesContractHelper futuresContractHelper = activeContractHelper();
    for (UnderlyingPositionEntries entries : underlyingPositionsMap) {
      Security underlyingSecurity = entries.getUnderlyingSecurity();
      underlyingSecurity = UnderlyingUtil.translateToUnderlying(underlyingSecurity, futuresContractHelper);
      // Uses findByKey rather than findByKeyElseCreate, so removal never creates a bucket; a group
      // with no bucket is skipped.
      UniquePositionEntries uniquePositionEntries = underlyingEntries.findByKey(underlyingSecurity);
      if (null != uniquePositionEntries) {
        uniquePositionEntries.detach(entries);
        // A bucket is dropped only when a detach leaves it empty; empty buckets made by get or by
        // the order-status list stay until then.
        if (uniquePositionEntries.getEntries().isEmpty()) {
          handleEmptyRemovedEntries(underlyingSecurity, uniquePositionEntries);
        }
      }
    }
  }

  /**
   * Called when removing positions leaves an underlying's bucket empty; drops the bucket.
   */
  protected void handleEmptyRemovedEntries(Security underlyingSecurity,
      UniquePositionEntries uniquePositionEntries) {
    // Uses the translated key, the same one the bucket was found under.
    underlyingEntries.removeByKey(underlyingSecurity);
  }

  /**
   * Creates empty buckets so views of these underlyings have an array to observe before positions
   * arrive.
   */
  private void addUnderlyingEntries(Iterable<Security> underlyings) {
    FuturesContractHelper futuresContractHelper = activeContractHelper();
    for (Security underlying : underlyings) {
      underlying = UnderlyingUtil.translateToUnderlying(underlying, futuresContractHelper);
      underlyingEntries.findByKeyElseCreate(underlying);
    }
  }

  private void removeUnderlyingEntries(Iterable<Security> underlyings) {
    for (Security underlying : underlyings) {
    }
  }

  /**
   * The live bucket map, which grows and shrinks as accounts and underlyings change.
   */
  public BouleArray<UniquePositionEntries> getEntries() {
    return underlyingEntries;
  }

}
