/*
 * Feeds an adapter-based list or grid from an array of asset paths. Each row inflates item_gallery
 * and loads its path's image from assets into the thumbnail.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

public class ListGalleryAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private String[] galleries;

    public ListGalleryAdapter(Context context, String[] array) {
        this.context = context;
        this.galleries = array;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return galleries.length;
    }

    @Override
    public String getItem(int position) {
        return galleries[position];
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so the hosting widget cannot tell items apart by id.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled row is reused as is, and item_gallery is inflated only when there is none to
        // reuse.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.item_gallery, null);
        }

        ImageView ivThumb = view.findViewById(R.id.ivThumb);
        // The image is loaded on every call because a recycled row may still show the image from
        // another position.
        Utils.loadImageFromAsset(context,ivThumb, galleries[position]);
        return view;
    }
}
