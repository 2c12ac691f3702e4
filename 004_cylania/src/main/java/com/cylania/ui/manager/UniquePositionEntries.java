/*
 * Merges the position entries of many UnderlyingPositionEntries groups for one underlying
 * security. entries holds every attached entry, and validEntries holds those reporting isValid.
 * attach subscribes to a group's flattened entries and copies them in, and detach reverses that.
 * Array observers mirror later additions and removals in a group, and a quantity observer on each
 * entry moves it in or out of validEntries as its validity changes.
 */
package com.cylania.ui.manager;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.boule.WeakObserver;
import com.cylania.trade.model.PositionEntry;
import com.cylania.trade.model.Security;
import com.cylania.trade.model.UnderlyingPositionEntries;
import com.cylania.util.ArrayProxy;
import com.cylania.util.ArrayProxyMap;
import com.cylania.util.KeyAccessor;

import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedList;

public class UniquePositionEntries implements Iterable<PositionEntry> {

  /**
   * Every attached entry, in arrival order, in a LinkedList-backed observable array.
   */
  private final ArrayProxy<PositionEntry> entries = new ArrayProxy<PositionEntry>(
      new LinkedList<PositionEntry>());
  /**
   * Each entry is its own key, which lets removeByKey drop an entry by passing the entry itself;
   * set is unsupported because the key cannot change.
   */
  private final ArrayProxyMap<PositionEntry, PositionEntry> validEntries = new ArrayProxyMap<PositionEntry, PositionEntry>(
      PositionEntry.class,
      new KeyAccessor<PositionEntry, PositionEntry>() {
        @Override
        public PositionEntry get(PositionEntry object) {
          return object;
        }

        @Override
        public void set(PositionEntry object, PositionEntry value) {
          throw new UnsupportedOperationException();
        }
      });
  private final Security underlyingSecurity;

  /**
   * Lets the manager's bucket map find a bucket by its underlying security; keys are fixed at
   * construction, so set is unsupported.
   */
  public static final KeyAccessor<Security, UniquePositionEntries> KEY_ACCESSOR = new KeyAccessor<Security, UniquePositionEntries>() {
    @Override
    public Security get(UniquePositionEntries object) {
      return object.getUnderlyingSecurity();
    }

    @Override
    public void set(UniquePositionEntries object, Security key) {
      throw new UnsupportedOperationException();
    }
  };
  /**
   * Used by findByKeyElseCreate to build an empty bucket for a security that has none.
   */
  public static final ArrayProxyMap.Creator<Security, UniquePositionEntries> CREATOR = new ArrayProxyMap.Creator<Security, UniquePositionEntries>() {
    @Override
    public UniquePositionEntries createItem(Security param) {
      return new UniquePositionEntries(param);
    }
  };

  /**
   * Re-checks validity after a quantity change: an entry that became valid is added to
   * validEntries, one that became invalid is removed.
   */
  private final Observer<ChangeEvent> quantityObserver = new Observer<ChangeEvent>() {
    @Override
    public void observe(ChangeEvent event) {
      PositionEntry entry = (PositionEntry) event.getSource();
      if (entry.isValid()) {
        validEntries.add(entry);
      } else {
        validEntries.removeByKey(entry);
      }
    }
  };
  /**
   * This one wrapper instance is registered on and removed from entries, so each removal matches
   * the earlier registration.
   */
  private final WeakObserver<ChangeEvent> weakQuantityObserver = new WeakObserver<ChangeEvent>(
      quantityObserver);

  private final Observer<ArrayEvent> handleBeforeArrayEvent = new Observer<ArrayEvent>() {
    @Override
    public void observe(ArrayEvent event) {
      // Runs before the group changes, while the removed entries can still be read from it; each
      // is dropped from both arrays and stops being watched.
      for (PositionEntry entry : event
          .toRemovedIterable((BouleArray<PositionEntry>) event.getSource())) {
        entries.remove(entry);
        // cleanup
        entry.removeObserver(PositionEntry.Property.quantity, weakQuantityObserver);
        validEntries.remove(entry);
      }
    }
  };
  private final Observer<ArrayEvent> handleAfterArrayEvent = new Observer<ArrayEvent>() {
    @Override
    public void observe(ArrayEvent event) {
      for (PositionEntry entry : event
          .toAddedIterable((BouleArray<PositionEntry>) event.getSource())) {
        // Runs after the group grows: each new entry is added, watched for quantity changes and,
        // if already valid, put in validEntries.
        entries.add(entry);
        entry.addObserver(PositionEntry.Property.quantity, weakQuantityObserver);
        if (entry.isValid()) {
          validEntries.add(entry);
        }
      }
    }
  };

  public UniquePositionEntries(Security underlyingSecurity) {
    this.underlyingSecurity = underlyingSecurity;
  }

  public Security getUnderlyingSecurity() {
    return underlyingSecurity;
  }

  public ArrayProxy<PositionEntry> getEntries() {
    return entries;
  }

  public BouleArray<PositionEntry> getValidEntries() {
    return validEntries;
  }

  /**
   * Touches only entries; validEntries and quantity observers are not updated.
   */
  public boolean add(PositionEntry entry) {
    return entries.add(entry);
  }

  public boolean remove(PositionEntry entry) {
    return entries.remove(entry);
  }

  @Override
  public Iterator<PositionEntry> iterator() {
    return entries.iterator();
  }

  public Observer<ArrayEvent> addArrayBeforeObserver(Observer<ArrayEvent> observer) {
    return entries.addArrayBeforeObserver(observer);
  }

  public void removeArrayBeforeObserver(Observer<ArrayEvent> observer) {
    entries.removeArrayBeforeObserver(observer);
  }

  public Observer<ArrayEvent> addArrayObserver(Observer<ArrayEvent> observer) {
    return entries.addArrayObserver(observer);
  }

  public void removeArrayObserver(Observer<ArrayEvent> observer) {
    entries.removeArrayObserver(observer);
  }

  /**
   * Validity is checked once here; later changes reach validEntries only after attach registers
   * the quantity observer.
   */
  public void addAll(Collection<PositionEntry> flattenedEntries) {
    entries.addAll(flattenedEntries);
    for (PositionEntry entry : flattenedEntries) {
      if (entry.isValid()) {
        validEntries.add(entry);
      }
    }
  }

  public void removeAll(Collection<PositionEntry> flattenedEntries) {
    entries.removeAll(flattenedEntries);
    validEntries.removeAll(flattenedEntries);
  }

  /**
   * Subscribes to the group before copying, then registers the quantity observer on each copied
   * entry.
   */
  public void attach(UnderlyingPositionEntries entries) {
    ArrayProxyMap<Security, PositionEntry> flattenedEntries = entries.getFlattenedEntries();
    flattenedEntries.addArrayBeforeObserver(handleBeforeArrayEvent);
    flattenedEntries.addArrayObserver(handleAfterArrayEvent);
    addAll(flattenedEntries);
    for (PositionEntry entry : flattenedEntries) {
      entry.addObserver(PositionEntry.Property.quantity, weakQuantityObserver);
    }
  }

  /**
   * Reverse of attach: unsubscribes from the group and its entries first, so no events arrive
   * while its entries are removed from both arrays.
   */
  public void detach(UnderlyingPositionEntries entries) {
    ArrayProxyMap<Security, PositionEntry> flattenedEntries = entries.getFlattenedEntries();
    flattenedEntries.removeArrayBeforeObserver(handleBeforeArrayEvent);
    flattenedEntries.removeArrayObserver(handleAfterArrayEvent);
    for (PositionEntry entry : flattenedEntries) {
      entry.removeObserver(PositionEntry.Property.quantity, weakQuantityObserver);
    }
    removeAll(flattenedEntries);
  }

}
