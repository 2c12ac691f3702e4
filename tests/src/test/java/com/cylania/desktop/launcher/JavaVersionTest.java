// Ordering the Java versions of the installed and the offered program.
package com.cylania.desktop.launcher;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertTrue;

class JavaVersionTest {

    @Test
    void aReleaseIsNewerThanTheSameVersionWithATag() {
        assertTrue(JavaVersion.parse("1.8.0_202").compareTo(JavaVersion.parse("1.8.0_202-ea")) > 0);
    }
}
