package com.cylania.desktop.config;

import com.cylania.desktop.follow.FollowView;

import tasty.follow.ui.FollowFeedOrderStatusActionMenuFactory;

/**
 * Supplies the follow feature's order status menu factory and creates its view.
 */
public interface FollowConfig
{
    FollowFeedOrderStatusActionMenuFactory getFollowFeedMenuFactory();

    FollowView createFollowView();
}
