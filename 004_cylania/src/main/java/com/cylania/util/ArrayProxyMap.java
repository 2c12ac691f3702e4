/*
 * Keeps items in a list together with a hash map from each item's key to the item, so both lookups
 * by key and access by position work. Keys come from the KeyAccessor. Every mutating method
 * updates both structures and announces the change through a BouleArrayDelegate in the order
 * willTriggerArrayEvent, change, trigger, where trigger also raises a size property event when the
 * size differs from the last one reported. Adding an item whose key is already mapped replaces the
 * old item at its index instead of appending. Items for unknown keys are built by
 * findByKeyElseCreate through a Creator or by reflection.
 */
package com.cylania.util;

import com.cylania.boule.ArrayEvent;
import com.cylania.boule.BouleArray;
import com.cylania.boule.BouleArrayDelegate;
import com.cylania.boule.DeferredBlock;
import com.cylania.boule.Observer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.RandomAccess;
import java.util.Set;

public class ArrayProxyMap<KeyType, ValueType> extends RequestState implements BouleArray<ValueType>, RandomAccess
{
    private final BouleArrayDelegate<ValueType> bouleArrayDelegate = new BouleArrayDelegate<>(this);
    private final Map<KeyType, ValueType> lookup;
    private final List<ValueType> content;
    private final Class<ValueType> itemClass;
    private final KeyAccessor<KeyType, ? super ValueType> keyAccessor;
    private final Creator<KeyType, ValueType> creator;

    /**
     * Builds a new item for a key; createItem uses it when a creator was given.
     */
    public static interface Creator<K, V>
    {
        V createItem(K key);
    }

    /**
     * A creator for maps whose items are only ever added, never created from a key.
     */
    public static <K, V> Creator<K, V> noCreator() {
        // Every call throws, so findByKeyElseCreate fails for any key that is not already mapped.
        return key -> {
            throw new UnsupportedOperationException("Items are added to this map, not created for key " + key);
        };
    }

    public ArrayProxyMap(Class<ValueType> clazz, KeyAccessor<KeyType, ? super ValueType> keyAccessor, Creator<KeyType, ValueType> creator) {
        this(clazz, 10, keyAccessor, creator);
    }

    public ArrayProxyMap(Class<ValueType> clazz, KeyAccessor<KeyType, ? super ValueType> keyAccessor) {
        // Passes a null creator, so createItem falls back on reflection.
        this(clazz, 10, keyAccessor, null);
    }

    public ArrayProxyMap(Class<ValueType> clazz, int size, KeyAccessor<KeyType, ? super ValueType> keyAccessor) {
        this(clazz, size, keyAccessor, null);
    }

    public ArrayProxyMap(Class<ValueType> clazz, int size, KeyAccessor<KeyType, ? super ValueType> keyAccessor, Creator<KeyType, ValueType> creator) {
        this.keyAccessor = keyAccessor;
        itemClass = clazz;
        content = new ArrayList<>(size);
        lookup = new HashMap<>(size);
        this.creator = creator;
    }

    @Override
    public Observer<ArrayEvent> addArrayBeforeObserver(Observer<? super ArrayEvent<ValueType>> observer) {
        bouleArrayDelegate.addArrayBeforeObserver(observer);
        return (Observer) observer;
    }

    @Override
    public void removeArrayBeforeObserver(Observer<? super ArrayEvent<ValueType>> observer) {
        bouleArrayDelegate.removeArrayBeforeObserver(observer);
    }

    @Override
    public Observer<ArrayEvent> addArrayObserver(Observer<? super ArrayEvent<ValueType>> observer) {
        bouleArrayDelegate.addArrayObserver(observer);
        return (Observer) observer;
    }

    @Override
    public void removeArrayObserver(Observer<? super ArrayEvent<ValueType>> observer) {
        bouleArrayDelegate.removeArrayObserver(observer);
    }

    @Override
    public ArrayEvent willTriggerArrayEvent(int start, int removeCount, int addCount) {
        return bouleArrayDelegate.willTriggerArrayEvent(start, removeCount, addCount);
    }

    /**
     * The size as of the last size event; starts at 0, so the first change that leaves items
     * reports them.
     */
    private int reportedSize;

    @Override
    public void trigger(ArrayEvent event) {
        bouleArrayDelegate.trigger(event);
        // Compared with the size last reported, so a change announced in two events still gives
        // one correct size event.
        final int size = size();
        if (size != reportedSize) {
            final int oldSize = reportedSize;
            reportedSize = size;
            trigger(BouleArray.Property.size, oldSize, size);
        }
    }

    public KeyType extractKey(ValueType o) {
        return keyAccessor.get(o);
    }

    public ValueType findByKey(KeyType key) {
        return lookup.get(key);
    }

    public Collection<ValueType> findByKeys(Collection<KeyType> keys) {
        // Keys with no item are skipped, so the result follows the order of keys and can be
        // shorter than it.
        final List<ValueType> result = new ArrayList<>(keys.size());
        for (KeyType key : keys) {
            final ValueType item = findByKey(key);
            if (null != item) {
                result.add(item);
            }
        }
        return result;
    }

    public Set<KeyType> keySet() {
        // Returns the lookup map's own key set, a view backed by that map.
        return lookup.keySet();
    }

    public ValueType createItem(KeyType key) {
        if (null == creator) {
            // Without a creator, the item class needs a no-argument constructor reachable by
            // Class.newInstance. The key is then written into the new instance, and reflection
            // failures are rethrown unchecked.
            try {
                final ValueType instance = itemClass.newInstance();
                keyAccessor.set(instance, key);
                return instance;
            } catch (InstantiationException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        } else {
            return creator.createItem(key);
        }
    }

    public ValueType findByKeyElseCreate(KeyType key) {
        ValueType item = lookup.get(key);
        if (null != item) {
            return item;
        }
        // The new item is appended at the end and stored under the key given here, not under a key
        // read back from the item.
        item = createItem(key);

        final ArrayEvent event = willTriggerArrayEvent(content.size(), 0, 1);
        content.add(item);
        lookup.put(key, item);
        trigger(event);
        return item;
    }

    public boolean removeByKey(KeyType key) {
        final ValueType item = lookup.remove(key);
        if (item == null) {
            return false;
        }
        // indexOf matches by equals, while the check below compares identity, so the exception is
        // thrown when content holds a different but equal item before the mapped one.
        final int index = content.indexOf(item);
        final ArrayEvent event = willTriggerArrayEvent(index, 1, 0);
        final ValueType removeItem = content.remove(index);
        if (removeItem != item) {
            throw new IllegalStateException(String.format(
                "Tried to removeByKey %s:%s, but got a different item at index %di%s",
                key, item, index, removeItem));
        }
        trigger(event);
        return true;
    }

    @Override
    public boolean contains(Object o) {
        // Membership is by key: any object whose key is mapped counts as contained, even if it is
        // not the stored item.
        return lookup.containsKey(extractKey((ValueType) o));
    }

    @Override
    public boolean add(ValueType newItem) {
        if (null == newItem) {
            throw new IllegalArgumentException("Null items not supported");
        }

        final KeyType key = extractKey(newItem);
        if (null == key) {
            throw new IllegalArgumentException("Null item key not supported");
        }

        // put both stores the new item and returns the one it displaces, and that returned item
        // decides between replacing and appending.
        final ValueType previous = lookup.put(key, newItem);
        if (previous != null) { // Replace within content
            // Replacement keeps the old index: with keys A, B, C, adding another item with key B
            // puts it at index 1. Before-observers are told of one removal and after-observers of
            // one addition, built here rather than taken from the returned event. The size stays
            // the same, so no size event follows.
            int index = content.indexOf(previous);
            willTriggerArrayEvent(index, 1, 0);
            content.set(index, newItem);
            trigger(new ArrayEvent(this, index, 0, 1));
        } else {
            final ArrayEvent event = willTriggerArrayEvent(content.size(), 0, 1);
            content.add(newItem);
            trigger(event);
        }
        // Always true, so addAll reports a change for any non-empty collection.
        return true;
    }

    @Override
    public void add(int location, ValueType e) {
        if (null == e) {
            throw new IllegalArgumentException("Null items not supported");
        }

        // Unlike add, the key is not checked for null. When the key is already mapped, location is
        // ignored and the old item is replaced where it stands.
        final KeyType key = extractKey(e);
        final ValueType previous = lookup.put(key, e);
        if (previous != null) { // Replace within content
            int index = content.indexOf(previous);
            willTriggerArrayEvent(index, 1, 0);
            content.set(index, e);
            trigger(new ArrayEvent(this, index, 0, 1));
        } else {
            final ArrayEvent event = willTriggerArrayEvent(location, 0, 1);
            content.add(location, e);
            trigger(event);
        }
    }

    @Override
    public boolean remove(Object o) {
        // Removes whatever item holds o's key, which need not be o itself.
        final KeyType key = extractKey((ValueType) o);
        return removeByKey(key);
    }

    @Override
    public ValueType remove(int location) {
        final ArrayEvent event = willTriggerArrayEvent(location, 1, 0);
        final ValueType previous = content.remove(location);
        // The key is read from the removed item, so lookup drops that same entry.
        final KeyType key = extractKey(previous);
        lookup.remove(key);
        trigger(event);
        return previous;
    }

    @Override
    public boolean containsAll(Collection<?> c) {
        // Checks keys only and stops at the first key not mapped; an empty collection gives true.
        for (Object o : c) {
            final KeyType key = extractKey((ValueType) o);
            if (!lookup.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean addAll(Collection<? extends ValueType> c) {
        boolean changed = false;
        for (ValueType o : c) {
            if (add(o)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    @Deprecated
    public boolean addAll(int offset, Collection<? extends ValueType> source) {
        throw new UnsupportedOperationException();
    }

    @Override
    public boolean removeAll(Collection<?> c) {
        boolean changed = false;
        for (Object o : c) {
            if (remove(o)) {
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public boolean retainAll(Collection<?> c) {
        // Starts from every mapped key and strikes out the keys of c's items. The rest are removed
        // one by one, each with its own event, in hash set order. For keys A, B, C and c holding
        // an item with key B, A and C are removed and the method returns true.
        final Set<KeyType> keysToRemove = new HashSet<>(lookup.keySet());
        for (Object o : c) {
            final KeyType key = extractKey((ValueType) o);
            keysToRemove.remove(key);
        }
        if (keysToRemove.isEmpty()) {
            return false;
        }
        for (KeyType key : keysToRemove) {
            removeByKey(key);
        }
        return true;
    }

    @Override
    public void addObject(ValueType item) {
        add(item);
    }

    @Override
    public void addObjects(Collection<ValueType> objects) {
        addAll(objects);
    }

    @Override
    public void removeObject(ValueType item) {
        remove(item);
    }

    @Override
    public void removeObjects(Collection<ValueType> objects) {
        removeAll(objects);
    }

    @Override
    public void removeAllObjects() {
        clear();
    }

    @Override
    public ValueType getFirstObject() {
        return content.isEmpty() ? null : content.get(0);
    }

    @Override
    public ValueType getLastObject() {
        return content.isEmpty() ? null : content.get(content.size()-1);
    }

    /**
     * Returns the content list itself rather than a copy.
     */
    public List<ValueType> values() {
        return content;
    }

    @Override
    public int size() {
        return content.size();
    }

    @Override
    public boolean isEmpty() {
        return content.isEmpty();
    }

    @Override
    public Iterator<ValueType> iterator() {
        final Iterator<ValueType> iter = content.iterator();
        return new Iterator<ValueType>() {
            @Override
            public boolean hasNext() {
                return iter.hasNext();
            }

            @Override
            public ValueType next() {
                return iter.next();
            }

            @Override
            public void remove() {
                throw new UnsupportedOperationException();
            }
        };
    }

    @Override
    public Object[] toArray() {
        return content.toArray();
    }

    @Override
    public <R> R[] toArray(R[] a) {
        return content.toArray(a);
    }

    @Override
    public void clear() {
        // One event covers the whole clear, and both structures are emptied before it is
        // delivered.
        final ArrayEvent event = willTriggerArrayEvent(0, content.size(), 0);
        content.clear();
        lookup.clear();
        trigger(event);
    }

    public KeyAccessor<KeyType, ? super ValueType> getKeyAccessor() {
        return keyAccessor;
    }

    public Class<ValueType> getClazz() {
        return itemClass;
    }

    @Override
    public ValueType get(int location) {
        return content.get(location);
    }

    @Override
    public int indexOf(Object object) {
        return content.indexOf(object);
    }

    @Override
    public int lastIndexOf(Object object) {
        return content.lastIndexOf(object);
    }

    @Override
    public ListIterator<ValueType> listIterator() {
        return content.listIterator();
    }

    @Override
    public ListIterator<ValueType> listIterator(int location) {
        return content.listIterator(location);
    }

    /**
     * The old item's key is removed and the new item's key is added. If that key already belongs
     * to another index, the item is refused and nothing changes.
     */
    @Override
    public ValueType set(int location, ValueType object) {
        final ValueType existing = lookup.get(extractKey(object));
        // An item with the same key as the one at location passes, since existing is then that
        // very item. With a key held at another index, say 3 when location is 1, the item is
        // refused.
        if (existing != null && existing != content.get(location)) {
            throw new IllegalArgumentException("Item key already belongs to another index");
        }
        willTriggerArrayEvent(location, 1, 0);
        final ValueType previous = content.set(location, object);
        // The old key is removed before the new one is put, so when both keys are equal the new
        // mapping survives; the reverse order would leave the key unmapped.
        final KeyType previousKey = extractKey(previous);
        lookup.remove(previousKey);
        final KeyType objectKey = extractKey(object);
        lookup.put(objectKey, object);
        // As in add's replacement, the before-event is a removal and the after-event an addition
        // at location.
        trigger(new ArrayEvent(this, location, 0, 1));
        return previous;
    }

    @Override
    public List<ValueType> subList(int start, int end) {
        return Collections.unmodifiableList(content.subList(start, end));
    }

    public void removeByKeys(Collection<KeyType> symbolsToRemove) {
        // Keys with no item are passed over, since removeByKey then returns false without an
        // event.
        for (KeyType symbol : symbolsToRemove) {
            removeByKey(symbol);
        }
    }

    public boolean containsKey(KeyType key) {
        return lookup.containsKey(key);
    }

    public Set<Map.Entry<KeyType, ValueType>> entrySet() {
        return lookup.entrySet();
    }

    @Override
    public String toString() {
        // Prints content but not lookup.
        return "ArrayProxyMap{" +
          "content=" + content +
          ", itemClass=" + itemClass +
          ", keyAccessor=" + keyAccessor +
          '}';
    }

    public Creator<KeyType, ValueType> getCreator() {
        return creator;
    }

    @Override
    public DeferredBlock beginPropertyChanges() {
        // Returns DeferredBlock.NO_OP, and endPropertyChanges has no body, so this class keeps no
        // batching state.
        return DeferredBlock.NO_OP;
    }

    @Override
    public void endPropertyChanges() {

    }
}
