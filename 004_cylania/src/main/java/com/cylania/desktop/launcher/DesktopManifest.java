/*
 * A mutable holder for one version's manifest: version string, Java version, app jar name and URL,
 * and library jar entries. It does no validation, and every field is null until set.
 */
package com.cylania.desktop.launcher;

import java.net.URL;
import java.util.List;

public class DesktopManifest {

    /**
     * Compared with String.equals by DesktopLauncher to choose between the packaged and a
     * downloaded version.
     */
    private String appVersion;
    private JavaVersion javaVersion;
    private String appJar;
    private URL appJarUrl;
    private List<JarEntry> libJars;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public JavaVersion getJavaVersion() {
        return javaVersion;
    }

    public void setJavaVersion(JavaVersion javaVersion) {
        this.javaVersion = javaVersion;
    }

    public String getAppJar() {
        return appJar;
    }

    public void setAppJar(String appJar) {
        this.appJar = appJar;
    }

    public URL getAppJarUrl() {
        return appJarUrl;
    }

    public void setAppJarUrl(URL appJarUrl) {
        this.appJarUrl = appJarUrl;
    }

    /**
     * Returns the stored list itself, not a copy.
     */
    public List<JarEntry> getLibJars() {
        return libJars;
    }

    public void setLibJars(List<JarEntry> libJars) {
        this.libJars = libJars;
    }
}
