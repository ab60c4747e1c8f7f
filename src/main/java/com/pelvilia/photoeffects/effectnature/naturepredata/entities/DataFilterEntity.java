package com.pelvilia.photoeffects.effectnature.naturepredata.entities;

/**
 * A group of filters shown by one asset thumbnail.
 */
public class DataFilterEntity {
    /**
     * Never assigned in this class; it stays null unless set by reflection.
     */
    private String thumb;

    public String getThumb() {
        return thumb;
    }
}
