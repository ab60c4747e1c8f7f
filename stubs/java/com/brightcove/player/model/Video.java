// Stand-in for the Brightcove player's Video (com.brightcove.player.model): one playlist entry.
package com.brightcove.player.model;

public class Video {

    private final String url;

    private final DeliveryType deliveryType;

    private Video(String url, DeliveryType deliveryType) {
        this.url = url;
        this.deliveryType = deliveryType;
    }

    public static Video createVideo(String url, DeliveryType deliveryType) {
        return new Video(url, deliveryType);
    }

    public String getUrl() {
        return url;
    }

    public DeliveryType getDeliveryType() {
        return deliveryType;
    }
}
