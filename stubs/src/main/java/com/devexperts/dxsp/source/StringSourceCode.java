// Stand-in for the dxScript tooling of the dxChart library: a script source held in a string.
package com.devexperts.dxsp.source;

public final class StringSourceCode implements SourceCode {
    private final String langName;
    private final String simpleName;
    private final String moduleName;
    private final String sourceCodeId;
    private final String content;

    private StringSourceCode(Builder b) {
        this.langName = b.langName;
        this.simpleName = b.simpleName;
        this.moduleName = b.moduleName;
        this.sourceCodeId = b.sourceCodeId;
        this.content = b.content;
    }

    @Override public String getSimpleName() { return simpleName; }

    @Override
    public String toString() {
        return langName + ":" + moduleName + "/" + sourceCodeId + " (" + content.length() + " chars)";
    }

    public static final class Builder {
        private String langName;
        private String simpleName;
        private String moduleName;
        private String sourceCodeId;
        private String content = "";

        public Builder setLangName(String langName) { this.langName = langName; return this; }
        public Builder setSimpleName(String simpleName) { this.simpleName = simpleName; return this; }
        public Builder setModuleName(String moduleName) { this.moduleName = moduleName; return this; }
        public Builder setSourceCodeId(String sourceCodeId) { this.sourceCodeId = sourceCodeId; return this; }
        public Builder setContent(String content) { this.content = content; return this; }

        public StringSourceCode build() {
            return new StringSourceCode(this);
        }
    }
}
