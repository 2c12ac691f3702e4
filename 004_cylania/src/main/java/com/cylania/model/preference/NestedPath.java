/*
 * Path node for a named container in the preference tree, such as orderEntry, whose dotted name
 * and root-to-node array are computed once from the parent. Equality follows the parent and the
 * name, so paths built separately for the same location match.
 */
package com.cylania.model.preference;

import com.cylania.util.ObjectUtil;

public class NestedPath implements Path {

    private final Path parent;
    private final String name;
    private final String fullyQualifiedName;
    private final Path[] fullPath;

    /**
     * The parent must be non-null. Under Path.ROOT, whose qualified name is null, append returns
     * just the name, so orderEntry gives the name orderEntry and a full path of [this].
     */
    public NestedPath(Path parent, String name) {
        this.parent = parent;
        this.name = name;
        this.fullyQualifiedName = PathUtil.append(parent.getFullyQualifiedName(), name);
        this.fullPath = PathUtil.append(parent.getFullPath(), this);
    }

    @Override
    public String name() {
        return name;
    }

    @Override
    public Path getParent() {
        return parent;
    }

    @Override
    public String getFullyQualifiedName() {
        return fullyQualifiedName;
    }

    @Override
    public Path[] getFullPath() {
        return fullPath;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        NestedPath that = (NestedPath) o;
        return ObjectUtil.isEqual(parent, that.parent) &&
                ObjectUtil.isEqual(name, that.name);
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hashCode(parent, name);
    }
}
