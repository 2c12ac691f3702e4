/*
 * Creates, reads and writes the JSON manifest that lists a version's app jar, Java version and lib
 * jars with SHA-256 checksums and sizes. To build one, main or createManifest scans a root for one
 * app jar and a lib folder, hashes each lib jar and writes the result through serialize. To read
 * one, load and parse turn the relative names into URLs under a base URI, as
 * baseUri/appVersion/appJar and baseUri/appVersion/lib/filename. URLs are never written to the
 * JSON; parse always rebuilds them.
 */
package com.cylania.desktop.launcher.util;

import com.cylania.desktop.DesktopVersion;
import com.cylania.desktop.launcher.DesktopManifest;
import com.cylania.desktop.launcher.JarEntry;
import com.cylania.desktop.launcher.JavaVersion;
import com.cylania.util.StringUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.internal.Streams;
import com.google.gson.stream.JsonWriter;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.net.URLConnection;
import java.nio.file.DirectoryStream;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ManifestUtil {

    private static final Logger logger = LoggerFactory.getLogger(ManifestUtil.class);

    public static final String DEFAULT_FILENAME = "tastyworks-desktop-manifest.json";

    private ManifestUtil() {
    }

    /**
     * Arguments: &lt;root&gt; [manifestFile, default tastyworks-desktop-manifest.json in root]
     */
    public static void main(String...args) {
        // Exactly one or two arguments are accepted; anything else throws IllegalArgumentException
        // with no message.
        if(args.length < 1 || args.length > 2) {
            throw new IllegalArgumentException();
        }

        FileSystem fileSystem = FileSystems.getDefault();
        Path root = fileSystem.getPath(args[0]);
        Path output = args.length == 2 ? fileSystem.getPath(args[1]) : root.resolve(DEFAULT_FILENAME);

        // When StringUtil.isPresent rejects this property, the running JVM's version is recorded
        // instead, with a warning.
        String rawPackagedJavaVersion = System.getProperty("packagedJavaVersion");
        if(StringUtil.isPresent(rawPackagedJavaVersion)) {
            JavaVersion packagedJavaVersion = JavaVersion.parse(rawPackagedJavaVersion);
            createManifest(root, output, packagedJavaVersion);
        } else {
            //no packaged java version given, use runtime
            JavaVersion runtimeJavaVersion = getJavaVersion();
            logger.warn("packagedJavaVersion not specified, using runtimeJavaVersion {}", runtimeJavaVersion);
            createManifest(root, output, runtimeJavaVersion);
        }
    }

    public static DesktopManifest load(URL url, URI baseUri) throws IOException {
        logger.debug("load manifest url: {}, baseUri: {}", url, baseUri);

        URLConnection urlConnection = url.openConnection();
        // Caching is off so a changed remote manifest is fetched fresh; setDefaultUseCaches also
        // changes the default for URLConnections opened later.
        urlConnection.setDefaultUseCaches(false);
        urlConnection.setUseCaches(false);

        try(InputStream inputStream = urlConnection.getInputStream()) {

            // Without a charset, InputStreamReader decodes with the platform default, unlike the
            // Path overload, whose Files.newBufferedReader uses UTF-8.
            return parse(new InputStreamReader(new BufferedInputStream(inputStream)), baseUri);
        }
    }

    public static DesktopManifest load(Path path, URI baseUri) throws IOException {
        try(BufferedReader bufferedReader = Files.newBufferedReader(path)) {
            return parse(bufferedReader, baseUri);
        }
    }

    public static DesktopManifest parse(Reader reader, URI baseUri) {
        JsonParser parser = new JsonParser();
        // A top-level JSON value that is not an object fails this cast with ClassCastException.
        JsonObject obj = (JsonObject) parser.parse(reader);
        return parse(obj, baseUri);
    }

    public static DesktopManifest parse(JsonObject source, URI baseUri) {
        DesktopManifest manifest = new DesktopManifest();
        // A missing appVersion, javaVersion, appJar or libJars key makes get return null, and the
        // chained call throws NullPointerException; javaVersion becomes null when its text does
        // not match JavaVersion's pattern.
        manifest.setAppVersion(source.get("appVersion").getAsString());
        manifest.setJavaVersion(JavaVersion.parse(source.get("javaVersion").getAsString()));
        manifest.setAppJar(source.get("appJar").getAsString());
        try {
            // URI.resolve drops the last segment of a base that has no trailing slash, so the base
            // needs one: file:/data/ with version 1.2 and app.jar gives file:/data/1.2/app.jar.
            manifest.setAppJarUrl(baseUri.resolve(manifest.getAppVersion() + "/" + manifest.getAppJar()).toURL());
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }

        // Each lib filename resolves against this folder, so a.jar becomes
        // file:/data/1.2/lib/a.jar.
        URI libUri = baseUri.resolve(manifest.getAppVersion() + "/lib/");
        JsonArray libJars = source.getAsJsonArray("libJars");
        List<JarEntry> entries = new ArrayList<>(libJars.size());
        libJars.forEach(element -> {
            JsonObject jarSource = element.getAsJsonObject();
            String filename = jarSource.get("filename").getAsString();
            JarEntry entry = null;
            try {
                entry = new JarEntry(libUri.resolve(filename).toURL(), filename, jarSource.get("checksum").getAsString(), jarSource.get("size").getAsLong());
            } catch (MalformedURLException e) {
                throw new RuntimeException(e);
            }
            entries.add(entry);
        });
        manifest.setLibJars(entries);

        return manifest;
    }

    public static JsonObject serialize(DesktopManifest manifest) {
        JsonObject target = new JsonObject();
        target.addProperty("appVersion", manifest.getAppVersion());
        target.addProperty("appJar", manifest.getAppJar());
        // Only relative data is written, and the jar URLs are left out; javaVersion must be
        // non-null because getRaw is called on it.
        target.addProperty("javaVersion", manifest.getJavaVersion().getRaw());

        JsonArray libJars = new JsonArray();
        target.add("libJars", libJars);
        manifest.getLibJars().forEach(entry -> {
            JsonObject jarSource = new JsonObject();

            jarSource.addProperty("filename", entry.getFilename());
            jarSource.addProperty("checksum", entry.getChecksum());
            jarSource.addProperty("size", entry.getSize());

            libJars.add(jarSource);
        });

        return target;
    }

    public static void serialize(DesktopManifest manifest, Path outputPath) {
        JsonObject json = serialize(manifest);

        try(BufferedWriter writer = Files.newBufferedWriter(outputPath)) {
            JsonWriter jsonWriter = new JsonWriter(writer);
            // Indentation is one space, and with HTML-safe escaping off, characters such as '<'
            // and '=' are written literally.
            jsonWriter.setIndent(" ");
            jsonWriter.setHtmlSafe(false);
            jsonWriter.setLenient(false);
            jsonWriter.setSerializeNulls(false);

            Streams.write(json, jsonWriter);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static JarEntry createJarEntry(Path rootPath, Path jarPath) {
        // The stored name is relative to rootPath, so root /build/lib and jar /build/lib/a.jar
        // give 'a.jar', the name ClassLoaderUtil matches against classpath file names.
        String path = rootPath.relativize(jarPath).toString();
        File file = jarPath.toFile();
        String checksum = computeChecksum(file);
        long size = file.length();
        try {
            return new JarEntry(jarPath.toUri().toURL(), path, checksum, size);
        } catch (MalformedURLException e) {
            throw new RuntimeException(e);
        }
    }

    public static String computeChecksum(File file) {
        try(InputStream fileIn = new BufferedInputStream(new FileInputStream(file))) {
            byte[] buffer = new byte[8192];
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            // read starts at 0, so the first update adds nothing, and the loop ends when read
            // returns -1.
            for(int read = 0; read > -1; read = fileIn.read(buffer)) {
                digest.update(buffer, 0, read);
            }
            byte[] hash = digest.digest(); //sha-256 hash
            // Output is URL-safe Base64 with padding, so the 32-byte digest becomes 44 characters
            // ending in one '='.
            return new String(Base64.getUrlEncoder().encode(hash));
        } catch (FileNotFoundException e) {
            throw new RuntimeException(e);
        } catch (IOException e) {
            throw new RuntimeException(e);
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException(e);
        }
    }

    public static DesktopManifest createManifest(Path root, JavaVersion packagedJavaVersion) {
        try {
            //find app jar
            Path appJarPath = findAppJar(root);
            //find lib dir
            Path libJarsPath = findLibDir(root);

            DesktopManifest manifest = new DesktopManifest();
            // DesktopVersion.getVersion must be non-null, or NullPointerException is thrown before
            // any lib jar is hashed.
            manifest.setAppVersion(Objects.requireNonNull(DesktopVersion.getVersion()));
            manifest.setAppJar(root.relativize(appJarPath).toString());
            manifest.setAppJarUrl(appJarPath.toUri().toURL());

            JavaVersion runtimeJavaVersion = getJavaVersion();
            // A mismatch is only logged, and the packaged version is still recorded.
            if(!runtimeJavaVersion.equals(packagedJavaVersion)) {
                logger.warn("Expected packaged java version {} doesn't match runtime version {}", packagedJavaVersion, runtimeJavaVersion);
            }

            manifest.setJavaVersion(packagedJavaVersion);

            // Only *.jar files directly inside the lib folder are listed, in the file system's
            // iteration order.
            DirectoryStream<Path> jars = Files.newDirectoryStream(libJarsPath, "*.jar");

            List<JarEntry> entries = new ArrayList<>();
            for(Path jar : jars) {
                JarEntry entry = createJarEntry(libJarsPath, jar);
                entries.add(entry);
            }

            manifest.setLibJars(entries);

            return manifest;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static void createManifest(Path root, Path outputFile, JavaVersion packagedJavaVersion) {
        DesktopManifest manifest = createManifest(root, packagedJavaVersion);

        serialize(manifest, outputFile);
    }

    public static JavaVersion getJavaVersion() {
        return JavaVersion.getCurrent();
    }

    public static Path findAppJar(Path root) {
        try {
            // The first *.jar found wins; with several jars the choice follows the file system's
            // unspecified order, so the root should hold exactly one.
            DirectoryStream<Path> list = Files.newDirectoryStream(root, "*.jar");
            Iterator<Path> iterator = list.iterator();
            if(!iterator.hasNext()) {
                throw new IllegalStateException("Failed to find app jar in root: " + root);
            }

            return iterator.next();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    public static Path findLibDir(Path root) {
        // The lib folder must be exactly root/lib; if it is missing, or is a plain file,
        // IllegalStateException is thrown.
        Path libPath = root.resolve("lib");
        if(Files.isDirectory(libPath)) {
            return libPath;
        }

        throw new IllegalStateException("Failed to find lib jar dir");
    }
}
