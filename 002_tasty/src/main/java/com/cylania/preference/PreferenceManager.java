/*
 * Runs one session of remote preferences. start creates and publishes a default root for each
 * plugin, fetches each namespace's document, parses it with change tracking muted, and only then
 * observes that namespace's hasChanges. When hasChanges becomes true the debounce is scheduled,
 * and its action is flush, which writes each namespace's changes into a nested JSON document
 * through put and sends it. stop detaches the observers and forgets the roots, so fetch
 * completions left over from an earlier start are ignored. completeWhenAll merges many request
 * states into the one returned by start or flush.
 */
package com.cylania.preference;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Observer;
import com.cylania.json.JsonArrayBuilder;
import com.cylania.json.JsonObjectBuilder;
import com.cylania.mapping.OptionalSourceHelper;
import com.cylania.mapping.SourceHelper;
import com.cylania.model.preference.Path;
import com.cylania.model.preference.PropertyPath;
import com.cylania.net.JsonResponseConverter;
import com.cylania.preference.model.NamespacePreferences;
import com.cylania.model.preference.PreferenceUpdateState;
import com.cylania.runloop.Debounce;
import com.cylania.runloop.RunLoop;
import com.cylania.tw.service.TwPreferenceService;
import com.cylania.util.AsyncTaskService;
import com.cylania.util.DoughLogger;
import com.cylania.util.DoughLoggerFactory;
import com.cylania.util.RequestState;
import com.cylania.util.WrappedRequestState;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Loads the remote preferences of every namespace plugin when a session starts, publishes them
 * through the plugins, and saves later edits: a burst of changes is sent once, SAVE_TIMEOUT after
 * the last one, or at once on flush.
 */
@Singleton
public class PreferenceManager {

    /**
     * Quiet period before a save, in milliseconds.
     */
    public static final long SAVE_TIMEOUT = 3000L;

    private final TwPreferenceService preferenceService;
    private final Set<PreferenceNamespacePlugin> plugins;
    private final DoughLogger logger;
    private final Debounce saveDebounce;
    private final Observer<ChangeEvent> changesObserver;

    /**
     * Roots of the current session; a late callback tells whether it still belongs here by
     * checking membership.
     */
    private final List<NamespacePreferences> loaded = new ArrayList<>();
    /**
     * False after stop; fetch callbacks check it before touching a root.
     */
    private boolean started;

    @Inject
    public PreferenceManager(RunLoop runLoop,
                             AsyncTaskService asyncTaskService,
                             TwPreferenceService preferenceService,
                             Set<PreferenceNamespacePlugin> plugins,
                             DoughLoggerFactory loggerFactory,
                             JsonResponseConverter jsonResponseConverter) {
        this.preferenceService = preferenceService;
        this.plugins = plugins;
        this.logger = loggerFactory.getLogger(PreferenceManager.class);
        // Debounced saves call flush, so they take the same path as an explicit flush.
        this.saveDebounce = asyncTaskService.createDebounce(SAVE_TIMEOUT, this::flush);
        this.changesObserver = event -> {
            // Only a switch to true schedules a save; a switch back to false does not.
            if (Boolean.TRUE.equals(event.getNewValue())) {
                saveDebounce.schedule();
            }
        };
    }

    /**
     * Publishes a default preferences root for every namespace at once, then fills each from its
     * stored document. The returned state completes when every namespace has loaded, and is an
     * error if any of them failed (that namespace then keeps its defaults).
     */
    public RequestState start() {
        // stop runs first, so a second start leaves no observers or roots of the earlier session
        // attached.
        stop();
        started = true;

        RequestState all = new RequestState();
        List<RequestState> pending = new ArrayList<>();
        for (PreferenceNamespacePlugin plugin : plugins) {
            PreferenceUpdateState updateState = new PreferenceUpdateState();
            NamespacePreferences preferences = plugin.createPreferences(updateState);
            // The default root is published before any fetch, so readers see defaults at once, and
            // the same object is later filled in place.
            plugin.accept(preferences);
            loaded.add(preferences);

            WrappedRequestState<SourceHelper> fetch = preferenceService.fetchPreferences(plugin.getNamespace());
            pending.add(fetch);
            fetch.addCompleteListener(rs -> {
                // A completion from a stopped or restarted session is dropped, because stop
                // cleared loaded and the old root is no longer in it.
                if (!started || !loaded.contains(preferences)) {
                    return;
                }
                if (fetch.isLoaded()) {
                    parse(preferences, fetch.getValue());
                } else {
                    logger.warn("Failed to load preferences {}: {}", plugin.getNamespace(), rs.getErrorMessage());
                }
                // Attached only after parsing, for loaded and failed namespaces alike, so the
                // initial parse never schedules a save, and a namespace that failed to load still
                // saves later edits.
                updateState.addObserver(PreferenceUpdateState.Property.hasChanges, changesObserver);
            });
        }
        // With no plugins, pending is empty and all is loaded at once.
        completeWhenAll(all, pending);
        return all;
    }

    /**
     * Stops saving; pending changes that were not flushed are dropped.
     */
    public void stop() {
        started = false;
        // Cancelling removes the scheduled flush, so changes not yet flushed are never sent.
        saveDebounce.cancel();
        for (NamespacePreferences preferences : loaded) {
            preferences.getUpdateState().removeObserver(PreferenceUpdateState.Property.hasChanges, changesObserver);
        }
        loaded.clear();
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * Sends the pending changes of every namespace now. The returned state completes when all
     * sends have completed; it is loaded at once when nothing is pending.
     */
    public RequestState flush() {
        // Cancels the timer so that an explicit flush is not followed by another debounced one.
        saveDebounce.cancel();
        RequestState all = new RequestState();
        List<RequestState> pending = new ArrayList<>();
        // A copy is iterated, so changes made to loaded by callbacks during the loop cannot
        // disturb the iteration.
        for (NamespacePreferences preferences : new ArrayList<>(loaded)) {
            PreferenceUpdateState updateState = preferences.getUpdateState();
            if (!updateState.hasChanges()) {
                continue;
            }
            JsonObjectBuilder document = preferenceService.createDocument();
            for (Map.Entry<PropertyPath, Object> change : updateState.drainChanges().entrySet()) {
                // Changes that share a parent path merge into one nested object; for example,
                // a.b.x and a.b.y both land under a and then b.
                put(document, change.getKey(), change.getValue());
            }
            // One request per namespace that has changes; namespaces without changes send nothing.
            RequestState save = preferenceService.updatePreferences(preferences.getNamespace(), document);
            save.addCompleteListener(rs -> {
                if (rs.isError()) {
                    logger.warn("Failed to save preferences {}: {}", preferences.getNamespace(), rs.getErrorMessage());
                }
            });
            pending.add(save);
        }
        completeWhenAll(all, pending);
        return all;
    }

    private void parse(NamespacePreferences preferences, SourceHelper document) {
        PreferenceUpdateState updateState = preferences.getUpdateState();
        // Muted so that loading stored values is not recorded as edits; the finally block restores
        // tracking even if parsing throws.
        updateState.setIgnoreChanges(true);
        try {
            // A null document is passed on as null rather than wrapped.
            preferences.parseInitialState(null == document ? null : new OptionalSourceHelper(document));
        } finally {
            updateState.setIgnoreChanges(false);
        }
    }

    private static void completeWhenAll(RequestState all, List<RequestState> pending) {
        if (pending.isEmpty()) {
            all.setLoaded();
            return;
        }
        // Single-element arrays let the listeners share a mutable count and the first error.
        // Example: with three requests where the second fails, remaining goes 3, 2, 1, 0,
        // firstError holds the second request, and all then mirrors that error through
        // syncWithAnotherRequest.
        int[] remaining = {pending.size()};
        RequestState[] firstError = {null};
        for (RequestState one : pending) {
            one.addCompleteListener(rs -> {
                // Only the first error in completion order is kept; all waits for every request
                // before it completes.
                if (rs.isError() && null == firstError[0]) {
                    firstError[0] = rs;
                }
                if (--remaining[0] == 0) {
                    if (null == firstError[0]) {
                        all.setLoaded();
                    } else {
                        all.syncWithAnotherRequest(firstError[0]);
                    }
                }
            });
        }
    }

    /**
     * Writes one change into the nested document at the path of its property.
     */
    static void put(JsonObjectBuilder document, PropertyPath path, Object value) {
        // The loop walks every element of the full path except the last, reusing a child that
        // already exists so that siblings merge. The leaf key comes from path.name(). With a full
        // path of one element or none, the value is written at the top level.
        Path[] fullPath = path.getFullPath();
        JsonObjectBuilder target = document;
        for (int i = 0; i < fullPath.length - 1; i++) {
            String name = fullPath[i].name();
            target = target.hasField(name) ? target.getChild(name) : target.createNestedObject(name);
        }
        put(target, path.name(), value);
    }

    /**
     * The checks run in order: Integer and Long keep their integral form before the Number
     * catch-all turns any other number into a double.
     */
    static void put(JsonObjectBuilder target, String name, Object value) {
        if (null == value) {
            // The cast selects the String overload, which writes an explicit JSON null.
            target.put(name, (String) null);
        } else if (value instanceof String) {
            target.put(name, (String) value);
        } else if (value instanceof Integer) {
            target.put(name, ((Integer) value).intValue());
        } else if (value instanceof Long) {
            target.put(name, ((Long) value).longValue());
        } else if (value instanceof Number) {
            target.put(name, ((Number) value).doubleValue());
        } else if (value instanceof Boolean) {
            target.put(name, ((Boolean) value).booleanValue());
        } else if (value instanceof Date) {
            target.put(name, (Date) value);
        } else if (value instanceof byte[]) {
            target.put(name, (byte[]) value);
        } else if (value instanceof List) {
            // In a list, Integer stays an int while every other number, Long included, becomes a
            // double; Booleans stay as they are, anything else is written as its toString, and
            // null as null.
            JsonArrayBuilder array = target.createNestedArray(name);
            for (Object item : (List<?>) value) {
                if (item instanceof Integer) {
                    array.add(((Integer) item).intValue());
                } else if (item instanceof Number) {
                    array.add(((Number) item).doubleValue());
                } else if (item instanceof Boolean) {
                    array.add(((Boolean) item).booleanValue());
                } else {
                    array.add(null == item ? null : item.toString());
                }
            }
        } else {
            // Any other value type, such as a Map or an enum constant, throws out of flush, after
            // earlier namespaces in that flush have already been sent.
            throw new UnsupportedOperationException("For key " + name + ", unhandled type: " + value.getClass());
        }
    }
}
