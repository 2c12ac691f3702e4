/*
 * Dagger factory that builds a new FollowController on each get call, taking a FollowManager from
 * the provider each time. create wraps a provider in a new factory, and newInstance constructs the
 * controller from a manager directly.
 */
package com.cylania.desktop.follow;

import dagger.internal.Factory;

import javax.inject.Provider;

import tasty.follow.ui.FollowManager;

public final class FollowController_Factory implements Factory<FollowController> {
  private final Provider<FollowManager> followManagerProvider;

  public FollowController_Factory(Provider<FollowManager> followManagerProvider) {
    this.followManagerProvider = followManagerProvider;
  }

  @Override
  public FollowController get() {
    return newInstance(followManagerProvider.get());
  }

  public static FollowController_Factory create(Provider<FollowManager> followManagerProvider) {
    return new FollowController_Factory(followManagerProvider);
  }

  public static FollowController newInstance(FollowManager followManager) {
    return new FollowController(followManager);
  }
}
