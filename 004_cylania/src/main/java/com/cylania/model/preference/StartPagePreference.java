/*
 * Holds two string settings of the nested "startPage" preference group, a mode and a last page
 * name. Each is kept in a StringField whose default is "homePage", and the getters and setters
 * only delegate to those fields.
 */
package com.cylania.model.preference;

import com.cylania.boule.Key;

public class StartPagePreference extends com.cylania.model.preference.BaseNestedPreference {

    public StartPagePreference(NestedField parent) {
        super(parent, "startPage");
    }

    public enum Property implements Key {lastPageName, mode}

    private final StringField mode = new StringField(this, Property.mode, "homePage");

    public String getMode() {
        return mode.getValue();
    }

    public void setMode(String flag) {
        mode.setValue(flag);
    }

    private final StringField lastPageName = new StringField(this, Property.lastPageName, "homePage");

    public String getLastPageName() {
        return lastPageName.getValue();
    }

    public void setLastPageName(String flag) {
        lastPageName.setValue(flag);
    }
}
