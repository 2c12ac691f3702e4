/*
 * Gives named text lookups over Java resource bundles, and each instance adds its own key prefix
 * to every key. The shared constants are LazyLoading bundles whose prefix is the bundle name plus
 * "." and whose resource is loaded once, in English, on first use. getNested and getNestedText
 * build Simple views that share the parent's loaded bundle and extend the prefix, so an enum
 * constant maps to "<bundle>.<EnumClass>.<CONSTANT>". getText with arguments runs the looked-up
 * pattern through MessageFormat.
 */
package com.cylania.text;

import java.util.Locale;
import java.util.ResourceBundle;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Text based off of resource bundles.  Given a resource bundle, the TextBundle interface enables you to access a text
 * from the bundle.  Also this wraps the text in a TextFormatter from where it can be formatted without reassignment of the
 * text.
 */
public abstract class TextBundle {

    /**
     * Bundle names are resolved relative to this path, so LazyLoading("account") loads
     * "com/cylania/text/account".
     */
    public static final String DEFAULT_PACKAGE = "com/cylania/text/";
    /**
     * ORDER_STATUS, for example, resolves "orderStatus.<key>" from the resource
     * "com/cylania/text/orderStatus".
     */
    public static final TextBundle FOLLOW_FEED = new TextBundle.LazyLoading("followFeed");
    public static final TextBundle ORDER_STATUS = new TextBundle.LazyLoading("orderStatus");
    public static final TextBundle ORDER_ENTRY = new TextBundle.LazyLoading("orderEntry");
    public static final TextBundle ACCOUNT = new LazyLoading("account");
    public static final TextBundle EDU = new LazyLoading("edu");
    public static final TextBundle SECURITY = new LazyLoading("security");
    public static final TextBundle STRATEGY = new LazyLoading("strategy");
    public static final TextBundle TRANSACTION = new LazyLoading("transaction");
    public static final TextBundle QUOTE_ALERT = new LazyLoading("quoteAlert");
    public static final TextBundle COMPLEX_ORDER = new LazyLoading("complexOrder");
    public static final TextBundle SECURITY_PILL = new LazyLoading("securityPill");

    /**
     * The prefix is prepended verbatim, so any separating dot must already be part of it.
     */
    private final String prefix;

    TextBundle(String prefix) {
        this.prefix = prefix;
    }

    public String getText(String key) {
        String fullyQualifiedKey = prefix + key;
        // ResourceBundle.getString throws MissingResourceException for an absent key; there is no
        // fallback text.
        return getResourceBundle().getString(fullyQualifiedKey);

    }

    public String getText(String key, Object... args) {
        // Each call builds a new formatter from the pattern. A pattern such as "{0} at {1}" with
        // arguments 5 and "10.00" gives "5 at 10.00".
        TextFormatter messageFormat = getFormatter(key);
        return messageFormat.format(args);
    }

    public <T extends Enum<T>> String getText(T value) {
        // The key is the constant name directly under this bundle's prefix, without the enum class
        // segment that getNestedText adds.
        return getText(value.name());
    }

    public TextFormatter getFormatter(String key) {
        String pattern = getText(key);
        return new TextFormatter(pattern);
    }

    public TextBundle getNested(String nestedPrefix) {
        // The nested view reuses this bundle's ResourceBundle instance, which forces a lazy parent
        // to load first.
        return new TextBundle.Simple(prefix + nestedPrefix + ".", getResourceBundle());
    }

    public <T extends Enum<T>> String getNestedText(T value) {

        // A null constant gives null. ORDER_STATUS with OrderType.MARKET, for example, reads
        // "orderStatus.OrderType.MARKET".
        if (null == value) {
            return null;
        }

        String nestedPrefix = value.getDeclaringClass().getSimpleName();
        return getNested(nestedPrefix).getText(value.name());
    }

    public abstract ResourceBundle getResourceBundle();

    public static class Simple extends TextBundle {

        private final ResourceBundle resourceBundle;

        public Simple(String prefix, ResourceBundle resourceBundle) {
            super(prefix);
            this.resourceBundle = resourceBundle;
        }

        @Override
        public ResourceBundle getResourceBundle() {
            return resourceBundle;
        }

    }

    public static class LazyLoading extends TextBundle {

        /**
         * The read lock lets threads share the already-loaded bundle. The write lock makes the
         * first load happen only once, however many threads call at the same time.
         */
        private final ReadWriteLock lazyLoadLock = new ReentrantReadWriteLock();
        private final String resourceName;
        private ResourceBundle resourceBundle;

        /**
         * The one-argument form turns "account" into the prefix "account." and the resource
         * "com/cylania/text/account".
         */
        public LazyLoading(String prefix) {
            super(prefix + ".");
            resourceName = DEFAULT_PACKAGE + prefix;
        }

        /**
         * Here the prefix is used exactly as given, with no dot appended, and the resource name is
         * not joined to DEFAULT_PACKAGE.
         */
        public LazyLoading(String prefix, String resourceName) {
            super(prefix);
            this.resourceName = resourceName;
        }

        @Override
        public ResourceBundle getResourceBundle() {
            lazyLoadLock.readLock().lock();
            try {
                if (null != resourceBundle) {
                    return resourceBundle;
                }
            } finally {
                lazyLoadLock.readLock().unlock();
            }

            //now for a write
            lazyLoadLock.writeLock().lock();
            try {
                // The bundle is checked again under the write lock, because another thread may
                // have loaded it between releasing the read lock and acquiring this one.
                if (null == resourceBundle) {
                    //TODO allow to override default locale?
                    resourceBundle = ResourceBundle.getBundle(resourceName, Locale.ENGLISH);
                }

                return resourceBundle;

            } finally {
                lazyLoadLock.writeLock().unlock();
            }
        }
    }
}
