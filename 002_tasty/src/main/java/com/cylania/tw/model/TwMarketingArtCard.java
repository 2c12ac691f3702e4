/*
 * Holds a sign-in picture's image and link addresses, and builds image addresses that carry width
 * and quality parameters.
 */
package com.cylania.tw.model;

/**
 * A marketing picture shown while signing in: the image and the page it links to.
 */
public class TwMarketingArtCard {

    private String imageUrl;
    private String linkUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    /**
     * The image address asking the image server for the given width and quality (1-100), e.g.
     * "https://host/a.png?w=1270&q=90".
     */
    public static String getImageUrlWithWidthAndQuality(String imageUrl, int width, int quality) {
        // An address that already has a query gets the parameters joined with "&", so "a.png?v=2"
        // with width 640 and quality 80 becomes "a.png?v=2&w=640&q=80"; neither number is
        // range-checked.
        String separator = imageUrl.contains("?") ? "&" : "?";
        return imageUrl + separator + "w=" + width + "&q=" + quality;
    }
}
