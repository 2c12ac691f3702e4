/*
 * Holds a pool size computed once at class load from the processor count, e.g. 8 threads on 4
 * processors.
 */
package tasty.javafx.util;

/**
 * Thread counts for the app's executors.
 */
public final class ThreadUtil {
    private ThreadUtil() {
    }

    /**
     * Size of the background pool: two threads per available processor.
     */
    public static final int BACKGROUND_THREAD_COUNT = Runtime.getRuntime().availableProcessors() * 2;
}
