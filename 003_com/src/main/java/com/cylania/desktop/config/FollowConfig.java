package com.cylania.desktop.config;

import com.cylania.desktop.follow.FollowView;
import com.cylania.desktop.follow.TradePublishHelper;

/**
 * Supplies the follow feature's publish helper and creates its view.
 */
public interface FollowConfig
{
    TradePublishHelper getTradePublishHelper();

    FollowView createFollowView();
}
