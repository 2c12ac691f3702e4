/*
 * Leaf Path naming one preference property by its Key under a parent container path, with the
 * dotted name and the root-to-leaf array computed once at construction. Equality uses the parent
 * and the key, which lets separately built paths act as the same map key, as in
 * PreferenceUpdateState.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;
import com.cylania.util.ObjectUtil;

public class PropertyPath implements Path {

    private final Path parent;
    private final Key property;
    private final String fullyQualifiedName;
    private final Path[] fullPath;

    /**
     * With a parent NestedPath orderEntry and key idealDaysToExpiration, the name becomes
     * orderEntry.idealDaysToExpiration and the full path [orderEntry, this]; directly under
     * Path.ROOT it is just the key's name.
     */
    public PropertyPath(Path parent, Key property) {
        this.parent = parent;
        this.property = property;
        this.fullyQualifiedName = PathUtil.append(parent.getFullyQualifiedName(), property.name());

        Path[] parentFullPath = parent.getFullPath();
        this.fullPath = PathUtil.append(parentFullPath, this);
    }

    @Override
    public String name() {
        return this.property.name();
    }

    @Override
    public Path getParent() {
        return parent;
    }

    public Key getProperty() {
        return property;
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
        PropertyPath that = (PropertyPath) o;
        return ObjectUtil.isEqual(parent, that.parent) &&
                ObjectUtil.isEqual(property, that.property);
    }

    @Override
    public int hashCode() {
        return ObjectUtil.hashCode(parent, property);
    }
}
