/*
 * Mutable description of one bean property: a name plus its getter and optional setter Methods,
 * filled through setters.
 */
package com.cylania.runtime.beans;

import java.lang.reflect.Method;

/**
 * A bean property: its name and the public methods that read and (where there is a setter)
 * write it.
 */
public class PropertyDescriptor {

    private String name;
    private Method readMethod;
    private Method writeMethod;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Method getReadMethod() {
        return readMethod;
    }

    public void setReadMethod(Method readMethod) {
        this.readMethod = readMethod;
    }

    /**
     * Null for a read-only property.
     */
    public Method getWriteMethod() {
        return writeMethod;
    }

    public void setWriteMethod(Method writeMethod) {
        this.writeMethod = writeMethod;
    }

    public Class<?> getPropertyType() {
        // The type comes from the getter's return type, so a descriptor without a read method
        // reports null even when it has a setter.
        return null == readMethod ? null : readMethod.getReturnType();
    }

    @Override
    public String toString() {
        // Shows only the name, for example PropertyDescriptor[email].
        return "PropertyDescriptor[" + name + "]";
    }
}
