/*
 * Deletes the per-version directories under the app data folder, except those for the latest and
 * previous manifests. findOtherVersions lists the matching subdirectories lazily, and
 * removeOtherVersions deletes each one recursively through removeDirectory, logging an IOException
 * rather than rethrowing it.
 */
package com.cylania.desktop.launcher.util;

import com.cylania.desktop.launcher.DesktopManifest;
import com.cylania.desktop.util.OperatingSystem;

import java.io.IOException;
import java.nio.file.DirectoryStream;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class VersionManagementUtil {

	private static final Logger logger = LoggerFactory.getLogger(VersionManagementUtil.class);

	private VersionManagementUtil() { }


	public static void removeOtherVersions(OperatingSystem operatingSystem, DesktopManifest latest, DesktopManifest previous) {
		// Try-with-resources closes the directory stream. A RuntimeException from removeDirectory
		// is not caught here and stops the remaining deletions.
		try (var directories = findOtherVersions(operatingSystem, latest, previous)) {
			for (var path : directories) {
				removeDirectory(path);
			}
		} catch (IOException exception) {
			logger.warn("Failed to removeOtherVersions", exception);
		}
	}

	public static DirectoryStream<Path> findOtherVersions(OperatingSystem operatingSystem, DesktopManifest latest, DesktopManifest previous) {
		final var data = operatingSystem.getTastyworksDesktopData();
		try {
			// endsWith compares whole trailing path elements, so only a directory named exactly
			// after either version is kept; plain files are never listed.
			return Files.newDirectoryStream(data, path -> Files.isDirectory(path) && !path.endsWith(latest.getAppVersion()) && !path.endsWith(previous.getAppVersion()));
		} catch (IOException exception) {
			throw new RuntimeException(exception);
		}
	}

	public static void removeDirectory(Path path) {
		try {
			// Files are deleted as they are visited, and each directory only after its contents,
			// so the walk empties every directory before removing it.
			Files.walkFileTree(path, new SimpleFileVisitor<>() {
				@Override
				public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
					Files.delete(file);
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
					Files.delete(dir);
					return FileVisitResult.CONTINUE;
				}
			});
		} catch (IOException exception) {
			throw new RuntimeException(exception);
		}
	}

}
