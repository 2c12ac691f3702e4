/*
 * Supplies FollowController instances: get creates one with the no-argument constructor and then
 * passes it to the members injector, which fills its injected fields. The controller's constructor
 * therefore always runs before those fields are set.
 */
package com.cylania.desktop.follow;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

@SuppressWarnings("unchecked")
public final class FollowController_Factory implements Factory<FollowController> {
    private final MembersInjector<FollowController> followControllerMembersInjector;

    public FollowController_Factory(
            MembersInjector<FollowController> followControllerMembersInjector) {
        // Asserts run only when assertions are enabled; otherwise a null injector is stored and
        // fails with a NullPointerException on get.
        assert followControllerMembersInjector != null;
        this.followControllerMembersInjector = followControllerMembersInjector;
    }

    @Override
    public FollowController get() {
        return MembersInjectors.injectMembers(
                followControllerMembersInjector, new FollowController());
    }

    public static Factory<FollowController> create(
            MembersInjector<FollowController> followControllerMembersInjector) {
        return new FollowController_Factory(followControllerMembersInjector);
    }
}
