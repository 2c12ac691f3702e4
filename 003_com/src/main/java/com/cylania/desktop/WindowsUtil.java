package com.cylania.desktop;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility for registering Windows protocol handlers.
 * Supports both 'tastytrade' and 'ig-us-options-and-futures' protocols.
 */
public enum WindowsUtil {

    $;

    private static final Logger logger = LoggerFactory.getLogger(WindowsUtil.class);

    /**
     * Registers a Windows protocol handler for the specified protocol.
     * 
     * @param protocol The protocol name to register
     */
    public static void registerWindowsProtocol(String protocol) {
        logger.info("Starting Windows protocol registration for: '{}'", protocol);
        
        // The branches differ only in the log message; registration is identical for every
        // protocol.
        if ("tastytrade".equals(protocol)) {
            logger.info("Registering tastytrade protocol");
        } else if ("ig-us-options-and-futures".equals(protocol)) {
            logger.info("Registering ig-us-options-and-futures protocol");
        } else {
            logger.info("Registering protocol: '{}'", protocol);
        }
        
        try {
            File executablePath = findExecutablePath(protocol);
            logger.info("Using executable for registry: {}", executablePath.getAbsolutePath());
            
            // Registration still proceeds, so the registry may point at a missing file.
            if (!executablePath.exists()) {
                logger.error("Executable not found at: {}", executablePath.getAbsolutePath());
                logger.warn("Continuing with protocol registration despite missing executable");
            }
            
            createAndImportRegistry(protocol, executablePath);
            
        } catch (Exception e) {
            logger.error("Failed to register protocol: {}", protocol, e);
        }
    }

    /**
     * Finds the path to the executable for the given protocol.
     * 
     * @param protocol The protocol name
     * @return The path to the executable
     */
    private static File findExecutablePath(String protocol) {
        // Try to get from system properties first
        File executable = getExecutableFromSystemProperty();
        if (executable != null) {
            return executable;
        }

        // Try to resolve from JAR location
        executable = getExecutableFromJarLocation(protocol);
        if (executable != null) {
            return executable;
        }

        // Fall back to standard Program Files path
        logger.info("Using standard Program Files path for protocol: {}", protocol);
        // Last resort; the path is built from the protocol name and is not checked here.
        return new File("C:\\Program Files\\" + protocol + "\\" + protocol + ".exe");
    }

    /**
     * Tries to get the executable path from system properties.
     * 
     * @return The executable file or null if not found
     */
    private static File getExecutableFromSystemProperty() {
        final var launcherExePath = System.getProperty("launcher.executable");
        
        if (launcherExePath == null || launcherExePath.isEmpty()) {
            logger.warn("No launcher.executable system property found");
            return null;
        }
        
        final var executable = new File(launcherExePath);
        if (executable.exists()) {
            return executable;
        }
        
        // The property is set but names a missing file, so the next strategy is tried.
        logger.warn("Launcher executable path exists but file does not: {}", launcherExePath);
        return null;
    }

    /**
     * Tries to resolve the executable path from the JAR file location.
     * 
     * @param protocol The protocol name
     * @return The executable file or null if not found
     */
    private static File getExecutableFromJarLocation(String protocol) {
        try {
            final URL location = DesktopApp.class.getProtectionDomain()
                                                 .getCodeSource()
                                                 .getLocation();
            
            if (location == null) {
                logger.warn("Code source location is null");
                return null;
            }
            
            final String jarPath;
            try {
                // Going through URI decodes escapes such as %20 in the code source path.
                jarPath = location.toURI().getPath();
            } catch (Exception e) {
                logger.warn("Could not convert location to path", e);
                return null;
            }
            
            if (jarPath == null || jarPath.isEmpty()) {
                logger.warn("JAR path is null or empty");
                return null;
            }
            
            final var executable = getExecutableFromJarPath(jarPath, protocol);
            if (executable == null) {
                return null; // Early return for null executable
            }
            
            if (executable.exists()) {
                return executable;
            }
            
            logger.warn("Executable not found in JAR directory: {}", executable.getAbsolutePath());
            return null;
            
        } catch (Exception e) {
            logger.warn("Error resolving JAR path", e);
            return null;
        }
    }

    /**
     * Gets the executable file from the JAR path.
     * 
     * @param jarPath The path to the JAR file
     * @param protocol The protocol name
     * @return The executable file or null if not found
     */
    private static File getExecutableFromJarPath(String jarPath, String protocol) {
        // Drops the leading slash of a URI path like "/C:/app/x.jar" and switches to backslashes,
        // giving "C:\app\x.jar"; only meaningful for Windows drive paths.
        String normalizedPath = jarPath.startsWith("/") ? jarPath.substring(1) : jarPath;
        normalizedPath = normalizedPath.replace("/", "\\");
        
        File jarFile = new File(normalizedPath);
        File jarDir = jarFile.getParentFile();
        
        if (jarDir == null || !jarDir.exists()) {
            logger.warn("JAR directory not found or does not exist");
            return null;
        }
        
        // Expects the executable next to the jar, named after the protocol, e.g.
        // "C:\app\tastytrade.exe".
        return new File(jarDir, protocol + ".exe");
    }

    /**
     * Creates a registry file with the protocol information and imports it into Windows Registry.
     * 
     * @param protocol The protocol name
     * @param executablePath The path to the executable
     */
    private static void createAndImportRegistry(String protocol, File executablePath) {
        File regFile = null;
        
        try {
            regFile = File.createTempFile("protocol_", ".reg");
            
            // Registers the protocol under the current user's classes, so no administrator rights
            // are needed. Backslashes in the path are doubled for .reg escaping, and %1 passes the
            // invoked URL to the executable.
            final var regContent = 
                "Windows Registry Editor Version 5.00\r\n\r\n" +
                "[HKEY_CURRENT_USER\\Software\\Classes\\" + protocol + "]\r\n" +
                "@=\"URL:" + protocol + " Protocol\"\r\n" +
                "\"URL Protocol\"=\"\"\r\n\r\n" +
                "[HKEY_CURRENT_USER\\Software\\Classes\\" + protocol + "\\shell\\open\\command]\r\n" +
                "@=\"\\\"" + executablePath.getAbsolutePath().replace("\\", "\\\\") + "\\\" \\\"%1\\\"\"";

            logger.info("Registry content:\n{}", regContent);

            try (var writer = new OutputStreamWriter(new FileOutputStream(regFile), StandardCharsets.UTF_8)) {
                writer.write(regContent);
            }

            logger.info("Created registry file: {}", regFile.getAbsolutePath());

            // Verification only logs its result; neither step throws on a non-zero exit code.
            importRegistryFile(regFile.getAbsolutePath());
            verifyRegistryEntry(protocol);
            
        } catch (Exception e) {
            logger.error("Failed to create/import registry for protocol: {}", protocol, e);
        } finally {
            // The temporary .reg file is deleted whether or not the import succeeded.
            if (regFile != null && regFile.exists()) {
                regFile.delete();
            }
        }
    }

    /**
     * Imports a registry file into Windows Registry.
     * 
     * @param regFilePath The path to the registry file
     * @throws Exception If the import fails
     */
    private static void importRegistryFile(String regFilePath) throws Exception {
        List<String> command = new ArrayList<>();
        command.add("reg");
        command.add("import");
        command.add(regFilePath);

        logger.info("Importing registry file: {}", String.join(" ", command));
        
        Process process = new ProcessBuilder(command).start();
        // Waits without a timeout; output is not read, so a large error output could block the
        // child.
        int exitCode = process.waitFor();
        
        logger.info("Registry import exit code: {}", exitCode);
    }

    /**
     * Verifies that the registry entry was created successfully.
     * 
     * @param protocol The protocol name to verify
     * @throws Exception If verification fails
     */
    private static void verifyRegistryEntry(String protocol) throws Exception {
        List<String> command = new ArrayList<>();
        command.add("reg");
        command.add("query");
        command.add("HKCU\\Software\\Classes\\" + protocol + "\\shell\\open\\command");
        
        logger.info("Verifying registry entry: {}", String.join(" ", command));
        
        Process process = new ProcessBuilder(command)
                .redirectErrorStream(true)
                .start();
        
        // stderr is merged into stdout and drained before waiting, so the query cannot stall on a
        // full pipe.
        try (var reader = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
            var output = new StringBuilder();
            var line = "";
            while ((line = reader.readLine()) != null) {
                output.append(line).append("\n");
            }
            logger.info("Registry verification output:\n{}", output);
        }
        
        int exitCode = process.waitFor();
        if (exitCode == 0) {
            logger.info("Successfully registered protocol: {} (verified)", protocol);
        } else {
            logger.warn("Protocol registration verification failed with exit code: {}", exitCode);
        }
    }
}
