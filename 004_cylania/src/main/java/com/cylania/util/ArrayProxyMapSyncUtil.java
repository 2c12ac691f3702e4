/*
 * Reconciles an ArrayProxyMap with a sequence of inputs. Entries whose key appears again are
 * updated in place. New keys get an entry that is created and filled before it is added. Entries
 * whose key no longer appears are torn down and removed. A SyncOps supplies each input's key and
 * the update and create steps, and SimpleSyncOps fills in creation by asking the map for a new
 * item.
 */
package com.cylania.util;

import com.cylania.boule.Bouleable;

import java.util.HashSet;
import java.util.Set;

public final class ArrayProxyMapSyncUtil {
    public static abstract class SimpleSyncOps<KeyType, EntryType, InputType> implements SyncOps<KeyType, EntryType, InputType> {
        /**
         * Ignores the input and lets the map build the item for the key; the sync then applies
         * updateEntry to it.
         */
        public EntryType createEntry(KeyType key, ArrayProxyMap<KeyType, EntryType> entries, InputType input) {
            return entries.createItem(key);
        }
    }

    public interface SyncOps<KeyType, EntryType, InputType> {
        KeyType getInputKey(InputType input);

        void updateEntry(InputType input, EntryType entry);

        EntryType createEntry(KeyType key, ArrayProxyMap<KeyType, EntryType> entries, InputType input);
    }

    public static <KeyType, EntryType extends Bouleable, InputType> void syncInputsToMap(ArrayProxyMap<KeyType, EntryType> entries, Iterable<InputType> inputs, SyncOps<KeyType, EntryType, InputType> syncOps) {
        final Set<KeyType> keySet = entries.keySet();
        // Every existing key starts out marked for removal and each matching input strikes its key
        // off, so what is left after the loop are the keys no input named.
        Set<KeyType> keysToRemove = new HashSet<>(keySet);

        for (InputType input : inputs) {
            KeyType key = syncOps.getInputKey(input);
            // Inputs without a key are skipped: they neither create an entry nor keep an existing
            // one alive.
            if (null == key) {
                continue;
            }

            if (keySet.contains(key)) {
                keysToRemove.remove(key);

                EntryType entry = entries.findByKey(key);
                syncOps.updateEntry(input, entry);

            } else {
                EntryType entry = syncOps.createEntry(key, entries, input);
                // The new entry is filled from its input before it goes into the map, so it enters
                // the map already updated.
                syncOps.updateEntry(input, entry);
                entries.add(entry);
            }
        }

        for (KeyType key : keysToRemove) {
            EntryType entry = entries.findByKey(key);
            // Each stale entry is torn down before it leaves the map. Example: map keys {a, b},
            // inputs with keys b and c: b is updated, c is created and added, a is torn down and
            // removed.
            entry.tearDown();
            entries.removeByKey(key);
        }
    }
}
