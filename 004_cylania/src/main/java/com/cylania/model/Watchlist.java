/*
 * Ordered list of securities built on UniqueArrayProxy, with a name, an id, an optional group name
 * and a read-only flag. Changes to the name and id raise change events through willTrigger and
 * trigger. The read-only flag makes getKeyValue add READONLY_PREFIX, which is the key Watchlists
 * uses by default. The add, addAll(Collection) and set overrides reject null securities.
 */
package com.cylania.model;

import com.cylania.boule.ChangeEvent;
import com.cylania.boule.Key;
import com.cylania.trade.model.Security;
import com.cylania.util.UniqueArrayProxy;

import java.util.Collection;

public class Watchlist extends UniqueArrayProxy<Security> {

    /**
     * For a read-only list named Tech, getKeyValue gives "#!?readonly?!# - Tech", unlike an
     * editable list of the same name.
     */
    public static final String READONLY_PREFIX = "#!?readonly?!# - ";

    private String name;
    private int id;
    private boolean readOnly;
    /**
     * The group a shared list is shown under in menus; null for ungrouped lists.
     */
    private String groupName;

    public enum Property implements Key {
        name,
        id,
        securities
    }


    public Watchlist() {
        super();
    }

    public Watchlist(boolean readOnly) {
        // this() has to come first, so readOnly can only be set after the base list is built.
        this();

        this.readOnly = readOnly;
    }

    public Watchlist(int size) {
        super(size);
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        // The event is built before the name changes and fired afterwards, so listeners see the
        // new name in place.
        ChangeEvent event = willTrigger(Watchlist.Property.name, this.name, name);
        this.name = name;
        trigger(event);
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        ChangeEvent event = willTrigger(Watchlist.Property.id, this.id, id);
        this.id = id;
        trigger(event);
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public boolean isReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean readOnly) {
        // Flipping this changes what getKeyValue returns, and so the key that Watchlists' default
        // accessor reads for this list.
        this.readOnly = readOnly;
    }

    public String getKeyValue() {
        // A null name gives null on an editable list but "#!?readonly?!# - null" on a read-only
        // one, because string concatenation turns null into "null".
        return readOnly ? READONLY_PREFIX + name : name;
    }

    @Override
    public boolean add(Security item) {
        if (null == item) throw new IllegalArgumentException("Null security not allowed");
        return super.add(item);
    }

    @Override
    public void add(int location, Security item) {
        if (null == item) throw new IllegalArgumentException("Null security not allowed");
        super.add(location, item);
    }

    @Override
    public boolean addAll(Collection<? extends Security> c) {
        // Every element is checked before any is added, so a single null rejects the whole
        // collection and leaves the list unchanged.
        for (Security s : c) {
            if (null == s) throw new IllegalArgumentException("Null security not allowed");
        }
        return super.addAll(c);
    }

    @Override
    public boolean addAll(int start, Collection<? extends Security> c) {
        return super.addAll(start, c);
    }

    @Override
    public Security set(int location, Security object) {
        if (null == object) throw new IllegalArgumentException("Null security not allowed");
        return super.set(location, object);
    }
}
