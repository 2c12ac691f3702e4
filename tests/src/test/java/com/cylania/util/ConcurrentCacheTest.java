package com.cylania.util;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

class ConcurrentCacheTest {

    @Test
    void creatorErrorReachesTheCaller() {
        ConcurrentCache<String, String> cache = new ConcurrentCache<>(key -> {
            throw new IllegalArgumentException("no value for " + key);
        });
        assertEquals("no value for a", assertThrows(IllegalArgumentException.class, () -> cache.get("a")).getMessage());
    }
}
