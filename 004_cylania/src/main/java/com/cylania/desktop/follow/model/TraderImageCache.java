/*
 * Caches trader portrait images by trader id. On a miss it resolves the trader through the follow
 * controller, creates an image from the trader's portrait URL and stores it.
 */
package com.cylania.desktop.follow.model;

import com.cylania.desktop.follow.FollowController;
import com.cylania.follow.model.Trader;

import java.util.HashMap;

import javafx.scene.image.Image;

public class TraderImageCache
{
    private final FollowController followController;
    /**
     * Starts with capacity 15, and entries are never removed, so the map grows with each distinct
     * trader seen.
     */
    private final HashMap<String, Image> cache = new HashMap<>(15);

    public TraderImageCache(final FollowController followController)
    {
        this.followController = followController;
    }

    public Image get(final String traderId)
    {
        Image image = cache.get(traderId);
        if(null != image)
            return image;

        final Trader trader = followController.getTraderById(traderId);
        // An unknown trader returns null and is not cached, so each later call asks the controller
        // again.
        if(null == trader)
            return null;

        // The true flag makes JavaFX load the image in the background, so the returned image may
        // still be loading when shown.
        image = new Image(trader.getPortraitUrl(), true);
        cache.put(traderId, image);

        return image;
    }
}
