/*
 * Builds URLClassLoaders over a desktop version stored under the data directory, creates the
 * JavaFX application from such a loader, and finds which manifest lib jars already sit on a
 * loader's classpath with matching content. The app jar path comes from data/appVersion/appJar,
 * and lib jars use the URLs the manifest carries. Every loader's parent is the loader of JavaFX's
 * Application, so the new jars share the launcher's JavaFX classes.
 */
package com.cylania.desktop.launcher.util;

import com.cylania.desktop.launcher.DesktopManifest;
import com.cylania.desktop.launcher.JarEntry;
import com.cylania.desktop.util.OperatingSystem;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javafx.application.Application;

public final class ClassLoaderUtil {

    private ClassLoaderUtil() {}

    /**
     * Both paths are normalized and the result must stay under base: for base /data and other
     * '../etc', /etc fails startsWith and IllegalArgumentException follows; startsWith compares
     * whole name elements, so /data2 does not pass.
     */
    private static Path resolveInside(Path base, String other) {
        Path normalizedBase = base.toAbsolutePath().normalize();
        Path resolved = normalizedBase.resolve(other).normalize();
        if (!resolved.startsWith(normalizedBase)) {
            throw new IllegalArgumentException("Path is outside of " + normalizedBase + ": " + other);
        }
        return resolved;
    }

    /**
     * The loader covers the app jar alone, with no lib jars.
     */
    public static ClassLoader createLauncherLoaderFrom(OperatingSystem operatingSystem, DesktopManifest manifest) {
        URL[] urls = new URL[1]; //urls for jars
        Path tastyworksDesktopData = operatingSystem.getTastyworksDesktopData();
        Path versionDirectory = resolveInside(tastyworksDesktopData, manifest.getAppVersion());
        try {
            urls[0] = resolveInside(versionDirectory, manifest.getAppJar()).toUri().toURL();

            ClassLoader classLoader = Application.class.getClassLoader();
            return new URLClassLoader(urls, classLoader);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The app jar comes first, then the lib jars in manifest order; a URLClassLoader searches its
     * URLs in that order after its parent, so an app jar class wins over a copy in a lib jar. Lib
     * URLs are used as given, without the resolveInside check.
     */
    public static ClassLoader createDesktopAppFrom(OperatingSystem operatingSystem, DesktopManifest manifest) {
        URL[] urls = new URL[1 + manifest.getLibJars().size()]; //app jar + lib jars
        Path tastyworksDesktopData = operatingSystem.getTastyworksDesktopData();
        Path versionDirectory = resolveInside(tastyworksDesktopData, manifest.getAppVersion());
        try {
            urls[0] = resolveInside(versionDirectory, manifest.getAppJar()).toUri().toURL();
            int i = 1;
            for(JarEntry entry : manifest.getLibJars()) {
                urls[i] = entry.getUrl();
                i++;
            }

            ClassLoader classLoader = Application.class.getClassLoader();
            return new URLClassLoader(urls, classLoader);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The class is loaded by its fixed name and built with its no-argument constructor; any
     * failure, such as a missing class or no accessible constructor, is rethrown as a
     * RuntimeException.
     */
    public static Application newDesktopAppClass(ClassLoader classLoader) {
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Application> appClass = (Class<? extends Application>) classLoader.loadClass("com.cylania.desktop.DesktopApp");
            return appClass.newInstance();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static Set<JarEntry> extractJarEntries(ClassLoader classLoader, DesktopManifest manifest) {
        // Only a URLClassLoader exposes its URLs, so any other loader yields an empty set.
        if(!(classLoader instanceof URLClassLoader)) {
            return Collections.emptySet();
        }

        URLClassLoader urlClassLoader = (URLClassLoader) classLoader;
        // Only URLs ending in .jar are indexed, keyed by bare file name; two of them with the same
        // file name make Collectors.toMap throw IllegalStateException.
        URL[] urls = urlClassLoader.getURLs();

        //jar file name -> classpath url
        Map<String, URL> fileIndex = Arrays.stream(urls)
                .filter(url -> url.getPath().endsWith(".jar"))
                .collect(Collectors.toMap(url -> {
                    try {
                        return Paths.get(url.toURI()).getFileName().toString();
                    } catch (URISyntaxException e) {
                        throw new RuntimeException(e);
                    }
                }, Function.identity()));

        // Each manifest lib jar found by file name is hashed and measured, and it is kept only if
        // the new JarEntry equals the manifest entry, so a jar with the right name but changed
        // content is left out. The parallel stream computes these checksums concurrently.
        Set<JarEntry> classPathEntries = manifest.getLibJars().parallelStream()
                .flatMap(manifestEntry -> {
                    URL currentClassPathUrl = fileIndex.get(manifestEntry.getFilename());
                    if(null == currentClassPathUrl) {
                        return Stream.empty(); //not on classpath
                    } else {
                        try {
                            File classPathFile = new File(currentClassPathUrl.toURI());
                            String classPathChecksum = ManifestUtil.computeChecksum(classPathFile);
                            JarEntry classPathEntry = new JarEntry(currentClassPathUrl, manifestEntry.getFilename(),
                                    classPathChecksum, classPathFile.length());
                            if(classPathEntry.equals(manifestEntry)) {
                                return Stream.of(classPathEntry);
                            } else {
                                return Stream.empty();
                            }
                        } catch (URISyntaxException e) {
                            // A URL that cannot become a URI is skipped rather than failing the
                            // scan.
                            return Stream.empty();
                        }
                    }
                }).collect(Collectors.toSet());

        return classPathEntries;
    }

}
