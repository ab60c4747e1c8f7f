// Stand-in for the Brightcove player's DeliveryType (com.brightcove.player.model): how a video is delivered.
package com.brightcove.player.model;

public enum DeliveryType {
    MP4
}
