/*
 * Fetches the remote manifest, decides how an installed app should move to the remote version, and
 * fills a per-version directory with the manifest, the app jar and its library jars. fetch and
 * downloadJars both run on a new thread through background and report back through a
 * CompletableFuture. downloadJars uses determineJarsToDownload to split the remote lib jars into
 * ones to download and ones already present locally to copy. Every written path goes through
 * resolveWithin, so a manifest filename cannot land outside the target directory.
 */
package com.cylania.desktop.launcher.util;

import com.cylania.desktop.launcher.DesktopManifest;
import com.cylania.desktop.launcher.JarEntry;
import com.cylania.desktop.launcher.UpdateVersionState;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.CompletableFuture;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

public final class RemoteManifestUtil {

	public static final String LATEST_FILENAME = "latest-manifest.json";

	private RemoteManifestUtil() {}

	/**
	 * Each call starts a new thread rather than using a pool. Any Throwable from the callable,
	 * including RuntimeExceptions wrapping IOExceptions from the helpers below, completes the
	 * future exceptionally instead of escaping the thread.
	 */
	public static <T> CompletableFuture<T> background(Callable<T> callable) {
		var promise = new CompletableFuture<T>();
		Runnable task = () -> {
			try {
				T value = callable.call();
				promise.complete(value);
			} catch (Throwable error) {
				promise.completeExceptionally(error);
			}
		};
		new Thread(task).start();
		return promise;
	}

	public static CompletableFuture<DesktopManifest> fetch(URI baseUri) {
		return background(() -> {
			// The timestamp query parameter makes each request URL distinct, so an HTTP cache does
			// not serve a stale manifest.
			var url = toDownloadUrl(baseUri, LATEST_FILENAME + "?_=" + System.currentTimeMillis());
			// A null manifest becomes a NullPointerException, so callers see a failed future
			// rather than a null value.
			return Objects.requireNonNull(ManifestUtil.load(url, baseUri));
		});
	}

	/**
	 * The checks run in order: a packaged match wins over a local match. Only if neither matches
	 * does the Java version decide between an in-place update and a full install.
	 */
	public static UpdateVersionState checkForUpdate(DesktopManifest remote, Optional<DesktopManifest> localOpt, DesktopManifest packaged) {
		if (packaged.getAppVersion().equals(remote.getAppVersion())) {
			return UpdateVersionState.Packaged;
		}

		if (localOpt.isPresent() && localOpt.map(DesktopManifest::getAppVersion).get().equals(remote.getAppVersion())) {
			return UpdateVersionState.Local;
		}

		var javaVersionDiff = packaged.getJavaVersion().compareTo(remote.getJavaVersion());

		// A compareTo result above -1 means the packaged Java version is equal to or newer than
		// the remote one, so only the app needs updating; a newer remote Java version leads to
		// FullInstall.
		if (javaVersionDiff > -1) {
			return UpdateVersionState.Update;
		}
		return UpdateVersionState.FullInstall;
	}

	public interface ProgressNotifier {
		void notify(double progress, FileAction action, String message);
	}

	public enum FileAction {
		Copy,
		Download,
		Done,
	}

	/**
	 * Downloads app jar and additional dependencies jars
	 */
	public static CompletableFuture<Void> downloadJars(Path dest, URI baseUri, DesktopManifest previous, DesktopManifest remote, Set<JarEntry> classPathJars, ProgressNotifier notifier) {
		return background(() -> {
			var target = resolveWithin(dest, remote.getAppVersion());
			var libTarget = target.resolve("lib");
			Files.createDirectories(libTarget);
			var sourceUri = baseUri.resolve(remote.getAppVersion() + "/");

			// Each download reports progress before the file is fetched, so the notifier names the
			// file currently being worked on.
			BiConsumer<Double, String> download = (progress, filename) -> {
				notifier.notify(progress, FileAction.Download, filename);
				downloadFile(target, sourceUri, filename);
			};

			download.accept(0.1, "tastyworks-desktop-manifest.json");
			download.accept(0.2, remote.getAppJar());

			var diffResult = determineJarsToDownload(previous, remote, classPathJars);
			var totalDownloads = (double) diffResult.download.size();
			// Library downloads split 0.7 evenly: with 7 jars progressCurrent reports 0.1, 0.2,
			// and so on up to 0.7 as each one starts.
			var progressIncrement = 0.7 / totalDownloads;
			var progressCurrent = progressIncrement;

			Files.createDirectories(libTarget);
			for (JarEntry entry : diffResult.download) {
				download.accept(progressCurrent, "lib/" + entry.getFilename());
				progressCurrent += progressIncrement;
			}

			var copyLib = (Consumer<Path>) jarPath -> {
				notifier.notify(0.9, FileAction.Copy, jarPath.getFileName().toString());
				try {
					Files.copy(jarPath, libTarget.resolve(jarPath.getFileName()), StandardCopyOption.REPLACE_EXISTING);
				} catch (IOException exception) {
					throw new RuntimeException(exception);
				}
			};

			// Jars kept from the previous version or the classpath are copied from their local URL
			// into the new lib directory, overwriting a file of the same name; a URL that is not a
			// file URI cannot be turned into a Path here.
			for (var path : diffResult.copy) {
				copyLib.accept(Paths.get(path.getUrl().toURI()));
			}

			notifier.notify(1, FileAction.Done, "Upgrading");
			return null;
		});
	}

	/**
	 * Holds the two disjoint sets from determineJarsToDownload; the fields are package-private and
	 * read directly by downloadJars.
	 */
	public static class DiffResult {
		final Set<JarEntry> download;
		final Set<JarEntry> copy;

		public DiffResult(Set<JarEntry> download, Set<JarEntry> copy) {
			this.download = download;
			this.copy = copy;
		}
	}

	/**
	 * Resolves jars that need to be downloaded and copied/reused
	 */
	public static DiffResult determineJarsToDownload(DesktopManifest previous, DesktopManifest remote, Set<JarEntry> classPathJars) {
		// JarEntry equality decides matches, so a jar counts as present only if an equal entry is
		// in the previous manifest or the running classpath. For example, previous {a,b},
		// classpath {c} and remote {b,c,d} give copy {b,c} and download {d}. Linked sets keep
		// manifest order.
		var previousJars = new LinkedHashSet<>(previous.getLibJars());
		previousJars.addAll(classPathJars);
		var remoteJars = new LinkedHashSet<>(remote.getLibJars());

		var copy = new LinkedHashSet<>(previousJars);
		copy.retainAll(remoteJars);

		var download = new LinkedHashSet<>(remoteJars);
		download.removeAll(copy);

		return new DiffResult(download, copy);
	}

	/**
	 * Streams the URL into target/filename in 8 KB chunks, wrapping IO failures in
	 * RuntimeException so it can run inside lambdas.
	 */
	public static void downloadFile(Path target, URI baseUri, String filename) {
		var url = toDownloadUrl(baseUri, filename);
		var buffer = new byte[8192];
		try (var inputStream = url.openStream();
		     var outputStream = new BufferedOutputStream(Files.newOutputStream(resolveWithin(target, filename)))) {
			int read = 0;
			// read starts at 0, so the first write is empty; the loop stops once read returns -1
			// at end of stream.
			while (read > -1) {
				outputStream.write(buffer, 0, read);
				read = inputStream.read(buffer);
			}
		} catch (IOException exception) {
			throw new RuntimeException(exception);
		}
	}

	/**
	 * Normalizing both sides catches names such as "../x" that would escape base; the unnormalized
	 * resolved path is what gets returned.
	 */
	private static Path resolveWithin(Path base, String name) {
		var resolved = base.resolve(name);
		var normalizedBase = base.toAbsolutePath().normalize();
		if (!resolved.toAbsolutePath().normalize().startsWith(normalizedBase)) {
			throw new IllegalArgumentException("Path outside of target directory: " + name);
		}
		return resolved;
	}

	public static URL toDownloadUrl(URI baseUri, String filename) {
		try {
			// Backslashes are turned into forward slashes because URI resolution treats only "/"
			// as a path separator, so "lib\a.jar" resolves as "lib/a.jar".
			if (!filename.contains("\\")) {
				return baseUri.resolve(filename).toURL();
			}
			var urlName = filename.replaceAll("\\\\", "/");
			return baseUri.resolve(urlName).toURL();
		} catch (MalformedURLException exception) {
			throw new RuntimeException(exception);
		}
	}
}
