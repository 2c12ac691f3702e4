/*
 * Four plain constants with no fields or behavior of their own.
 */
package com.cylania.desktop.launcher;

public enum UpdateVersionState {

    Packaged,
    Local,
    Update,
    FullInstall

}
