/*
 * Remembers trader portrait images by trader id, resolving the trader through the follow
 * controller and starting a background load of its portrait URL the first time an id is found.
 */
package com.cylania.desktop.follow.model;

import com.cylania.desktop.follow.FollowController;

import java.util.HashMap;

import javafx.scene.image.Image;

import com.cylania.follow.model.Trader;

public class TraderImageCache {
  private final FollowController followController;
  private final HashMap<String, Image> cache = new HashMap<>(15);

  public TraderImageCache(final FollowController followController) {
    this.followController = followController;
  }

  public Image get(final String traderId) {
    var image = cache.get(traderId);
    if (null != image) {
      return image;
    }

    final Trader trader = followController.getTraderById(traderId);
    // Unknown traders and traders without a portrait return null and are not cached, so the lookup
    // repeats on each later call.
    if (null == trader) {
      return null;
    }
    final String portraitUrl = trader.getPortraitUrl();
    if (null == portraitUrl) {
      return null;
    }
    image = new Image(portraitUrl, true);
    cache.put(traderId, image);
    return image;
  }
}
