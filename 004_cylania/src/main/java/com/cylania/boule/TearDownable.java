package com.cylania.boule;

public interface TearDownable {

    /**
     * This should be implemented only when the target implementing {@link TearDownable} will not
     * be required anymore. Helper classes implementating this interface should only be torned
     * down when their owners are too. For example, a {@link TearDownable} that is given to a
     * {@link Bouleable} to be torned down can be torned down as soon as the bouleable is torned down.
     */
    void tearDown();

}
