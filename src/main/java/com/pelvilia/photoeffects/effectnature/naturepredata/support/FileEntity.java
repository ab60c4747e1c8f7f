package com.pelvilia.photoeffects.effectnature.naturepredata.support;

import java.io.Serializable;

/**
 * A file on the device with the title it is listed under.
 */
public class FileEntity implements Serializable {
    /**
     * Both fields are final, and the class is Serializable so it can travel in Intents and
     * Bundles.
     */
    private final String path;
    private final String title;

    public FileEntity(String path, String title) {
        this.path = path;
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }
}
