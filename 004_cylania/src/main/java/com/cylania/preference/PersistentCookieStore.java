/*
 * Wraps an in-memory cookie store from CookieManager and keeps its cookies in a named JSON file,
 * loading them at construction and saving them from a shutdown hook. The file holds one array of
 * cookies per URI string. Each stored URI is written under itself with the cookies whose secure
 * flag matches its scheme, and under an https form with the secure ones. The time each cookie was
 * added is tracked, so the saved maxAge is the remaining lifetime; loading re-adds every cookie as
 * if it were newly set.
 */
package com.cylania.preference;

import com.cylania.runtime.json.JsonObjectHelper;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.CookieHandler;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.CookieStore;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PersistentCookieStore implements CookieStore {
    private static final Logger logger = LoggerFactory.getLogger(PersistentCookieStore.class);

    /**
     * Every CookieStore operation delegates here; this class adds only persistence and timing.
     */
    private final CookieStore cookieStore = new CookieManager().getCookieStore();

    // Time each cookie was added to this store, used to persist its remaining lifetime.
    private final Map<HttpCookie, Long> addedTimes = new IdentityHashMap<>();

    /**
     * Installs the store as the JVM-wide cookie handler, accepting cookies only from the server
     * that sent them.
     */
    public static CookieStore setup(String storeName) {
        final PersistentCookieStore store = new PersistentCookieStore(storeName);
        CookieHandler.setDefault(new CookieManager(store, CookiePolicy.ACCEPT_ORIGINAL_SERVER));
        return store;
    }

    public PersistentCookieStore(String storeName) {
        load(storeName);
        // Cookies reach the file only at normal JVM exit or when save is called directly.
        Runtime.getRuntime().addShutdownHook(new Thread(() -> save(storeName)));
    }

    public void save(String storeName) {
        //HTTP and HTTPS cookies are saved under separate entries per URI
        JsonFileStore store = new JsonFileStore(storeName, false);
        JsonObject root = store.getJson();
        getURIs().forEach(uri -> {
            // -------
            // Save the 'uri' cookie store
            // -------
            saveCookies(root, uri);

            // -------
            // Save the 'https://uri' cookie store
            // -------
            final URI secure = getSecureUri(uri);
            // The https key receives only cookies with the secure flag set.
            saveCookies(root, secure);
        });

        store.save();
    }

    private void saveCookies(JsonObject root, URI uri) {
        List<HttpCookie> cookies = get(uri);
        JsonArray cookieArray = new JsonArray();
        // root.add replaces an existing key, so the later write wins when two calls use the same
        // URI string.
        root.add(uri.toString(), cookieArray);
        // Matching the flag to the scheme keeps secure cookies out of the plain entry and plain
        // cookies out of the https entry.
        final boolean secure = "https".equals(uri.getScheme());
        cookies.stream().filter(cookie -> cookie.getSecure() == secure).forEach(cookie -> {
            cookieArray.add(serializeCookie(cookie));
        });
    }

    public void load(String storeName) {
        JsonFileStore store = new JsonFileStore(storeName, true);
        try {
            JsonObject root = store.getJson();
            for (Map.Entry<String, JsonElement> entry : root.entrySet()) {
                // A bad key, a non-array value or a non-object element stops loading at that
                // point; cookies already added stay, and the rest of the file is skipped.
                URI uri = URI.create(entry.getKey());
                JsonArray array = entry.getValue().getAsJsonArray();
                for (JsonElement cookieEntry : array) {
                    HttpCookie cookie = deserializeCookie((JsonObject) cookieEntry);
                    // Going through add records the load time as the added time, so the saved
                    // remaining lifetime counts down again from here.
                    add(uri, cookie);
                }
            }
        } catch (Exception e) {
            logger.warn("Failed to parse cookie file", e);
        }
    }

    private static URI getSecureUri(URI uri) {
        try {
            // Only host, path and fragment are kept; port, user info and query are not carried
            // over.
            return new URI("https", uri.getHost(), uri.getPath(), uri.getFragment());
        } catch (URISyntaxException e) {
            throw new RuntimeException(e);
        }
    }

    private JsonObject serializeCookie(HttpCookie cookie) {
        final JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name", cookie.getName());
        jsonObject.addProperty("value", cookie.getValue());
        jsonObject.addProperty("domain", cookie.getDomain());
        // Saving the remaining lifetime means a reload does not restart the full original
        // lifetime.
        jsonObject.addProperty("maxAge", remainingMaxAge(cookie));
        jsonObject.addProperty("path", cookie.getPath());
        jsonObject.addProperty("secure", cookie.getSecure());
        jsonObject.addProperty("httpOnly", cookie.isHttpOnly());
        jsonObject.addProperty("version", cookie.getVersion());
        return jsonObject;
    }
    
    /**
     * Returns maxAge unchanged when it is zero or negative, or when no add time is known.
     * Otherwise it subtracts whole elapsed seconds, never going below 0. Example: maxAge 3600
     * added 90500 ms ago gives 3600 - 90 = 3510.
     */
    private long remainingMaxAge(HttpCookie cookie) {
        final long maxAge = cookie.getMaxAge();
        final Long added;
        synchronized (addedTimes) {
            added = addedTimes.get(cookie);
        }
        if (maxAge <= 0 || added == null) {
            return maxAge;
        }
        return Math.max(0, maxAge - (System.currentTimeMillis() - added) / 1000);
    }

    private HttpCookie deserializeCookie(JsonObject jsonObject) {
        final JsonObjectHelper helper = new JsonObjectHelper(jsonObject);
        final String name = helper.getString("name");
        final String value = helper.getString("value");

        final HttpCookie cookie = new HttpCookie(name, value);
        cookie.setDomain(helper.getString("domain"));
        cookie.setMaxAge(helper.getLong("maxAge"));
        cookie.setPath(helper.get("path"));
        cookie.setSecure(helper.getBoolean("secure"));
        cookie.setHttpOnly(helper.getBoolean("httpOnly"));
        cookie.setVersion(helper.getInt("version"));

        return cookie;
    }

    @Override
    public void add(URI uri, HttpCookie cookie) {
        cookieStore.add(uri, cookie);
        synchronized (addedTimes) {
            // The map compares keys by identity, so an earlier cookie that equals the new one is
            // removed here by equals, along with expired cookies; this keeps stale entries from
            // piling up.
            addedTimes.keySet().removeIf(c -> c.hasExpired() || c.equals(cookie));
            addedTimes.put(cookie, System.currentTimeMillis());
        }
    }

    @Override
    public List<HttpCookie> get(URI uri) {
        return cookieStore.get(uri);
    }

    @Override
    public List<HttpCookie> getCookies() {
        return cookieStore.getCookies();
    }

    @Override
    public List<URI> getURIs() {
        return cookieStore.getURIs();
    }

    @Override
    public boolean remove(URI uri, HttpCookie cookie) {
        return cookieStore.remove(uri, cookie);
    }

    @Override
    public boolean removeAll() {
        return cookieStore.removeAll();
    }
}
