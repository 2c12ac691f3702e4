/*
 * Gives ready-made completed futures for callers that have no value to return.
 */
package tasty.common.util;

import java.util.concurrent.CompletableFuture;

public enum CompletableFutureUtil {
    ;

    /**
     * A future already completed with a null result.
     */
    public static <T> CompletableFuture<T> nullSuccess() {
        return CompletableFuture.completedFuture(null);
    }
}
