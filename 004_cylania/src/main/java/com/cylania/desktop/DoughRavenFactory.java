/*
 * Makes the Raven error reporter buffer events on disk, in a sentry folder under the desktop data
 * directory. Events that cannot be sent right away are kept there instead of in memory.
 */
package com.cylania.desktop;

import com.cylania.desktop.util.OperatingSystem;
import com.getsentry.raven.DefaultRavenFactory;
import com.getsentry.raven.buffer.Buffer;
import com.getsentry.raven.buffer.DiskBuffer;
import com.getsentry.raven.dsn.Dsn;

import java.io.File;

/**
 * Configures raven persistence for offline event storage.
 */
public class DoughRavenFactory extends DefaultRavenFactory {

    @Override
    protected Buffer getBuffer(Dsn dsn) {
        // The directory is resolved on each call from the current operating system's data path.
        String bufferDir = OperatingSystem.get().getTastyworksDesktopData().resolve("sentry").toString();
        return new DiskBuffer(new File(bufferDir), 50);
    }

}
