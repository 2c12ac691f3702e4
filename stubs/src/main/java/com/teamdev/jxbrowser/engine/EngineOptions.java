// Stand-in for the JxBrowser embedded Chromium engine: the options an engine is started with.
package com.teamdev.jxbrowser.engine;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public final class EngineOptions {
    private final RenderingMode renderingMode;
    private final List<String> switches;
    private final String licenseKey;
    private final Path chromiumDir;
    private final Path userDataDir;
    private final Set<ProprietaryFeature> proprietaryFeatures;
    private final int remoteDebuggingPort;

    private EngineOptions(Builder b) {
        this.renderingMode = b.renderingMode;
        this.switches = List.copyOf(b.switches);
        this.licenseKey = b.licenseKey;
        this.chromiumDir = b.chromiumDir;
        this.userDataDir = b.userDataDir;
        this.proprietaryFeatures = Set.copyOf(b.proprietaryFeatures);
        this.remoteDebuggingPort = b.remoteDebuggingPort;
    }

    public static Builder newBuilder(RenderingMode renderingMode) {
        return new Builder(renderingMode);
    }

    /** The options without the license key. */
    @Override
    public String toString() {
        return renderingMode + " switches=" + switches + " chromiumDir=" + chromiumDir + " userDataDir=" + userDataDir
                + " features=" + proprietaryFeatures + (remoteDebuggingPort > 0 ? " debugPort=" + remoteDebuggingPort : "")
                + (null == licenseKey ? " (no license key)" : "");
    }

    public static final class Builder {
        private final RenderingMode renderingMode;
        private final List<String> switches = new ArrayList<>();
        private String licenseKey;
        private Path chromiumDir;
        private Path userDataDir;
        private final Set<ProprietaryFeature> proprietaryFeatures = EnumSet.noneOf(ProprietaryFeature.class);
        private int remoteDebuggingPort;

        private Builder(RenderingMode renderingMode) {
            this.renderingMode = renderingMode;
        }

        public Builder addSwitch(String chromiumSwitch) { switches.add(chromiumSwitch); return this; }
        public Builder licenseKey(String licenseKey) { this.licenseKey = licenseKey; return this; }
        public Builder chromiumDir(Path chromiumDir) { this.chromiumDir = chromiumDir; return this; }
        public Builder userDataDir(Path userDataDir) { this.userDataDir = userDataDir; return this; }
        public Builder enableProprietaryFeature(ProprietaryFeature feature) { proprietaryFeatures.add(feature); return this; }
        public Builder remoteDebuggingPort(int port) { this.remoteDebuggingPort = port; return this; }

        public EngineOptions build() {
            return new EngineOptions(this);
        }
    }
}
