package com.pelvilia.photoeffects.effectnature.naturepredata.entities;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * One overlay GIF of a catalog: link is an asset path, an https URL, or the local copy of a
 * download.
 */
public class FilterEntity {
    private String id;
    private String name;
    private String link;
    private String thumb;
    private boolean keepRatio;

    /**
     * Parses a catalog array of {name, link, thumb, keepRatio}. The id is prefix + name, so
     * filters and icons of the same name stay apart; an item whose id is in downloaded, with its
     * file still present, gets that local path as its link.
     */
    public static List<FilterEntity> getListDataFilter(String prefix, String json, JSONObject downloaded) throws JSONException {
        JSONArray array = new JSONArray(json);
        List<FilterEntity> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            FilterEntity entity = new FilterEntity();
            // A missing name, link or thumb throws, and the whole list fails. A missing keepRatio
            // reads as false.
            entity.name = item.getString("name");
            // Example: prefix "icon_" and name "rain" give id "icon_rain".
            entity.id = prefix + entity.name;
            entity.link = item.getString("link");
            entity.thumb = item.getString("thumb");
            entity.keepRatio = item.optBoolean("keepRatio");
            // downloaded maps id to local path. A null map means nothing has been downloaded.
            String local = downloaded == null ? null : downloaded.optString(entity.id, null);
            // If the recorded file has since been deleted, the catalog link is kept.
            if (local != null && new File(local).exists()) {
                entity.link = local;
            }
            list.add(entity);
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getThumb() {
        return thumb;
    }

    public boolean getKeepRatio() {
        return keepRatio;
    }
}
