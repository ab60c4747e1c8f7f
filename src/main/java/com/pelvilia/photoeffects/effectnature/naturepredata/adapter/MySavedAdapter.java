/*
 * Shows saved video files in a grid, each with a thumbnail taken from the video at its path.
 * Tapping a cell opens PlayVideoSavedActivity with the path under "link_video", but only if the
 * file still exists at tap time. Each ViewHolder caches the item's views once; onBindViewHolder
 * hides the mask, loads the thumbnail and sets the tap handler. setData swaps in a new list and
 * rebinds everything.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.activity.PlayVideoSavedActivity;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

import java.io.File;
import java.util.ArrayList;

public class MySavedAdapter extends RecyclerView.Adapter<MySavedAdapter.ViewHolder> {
    private static final String TAG = "MySavedAdapter";
    private ArrayList<String> mValues;
    private int layoutSetForItem;
    private Context context;

    public MySavedAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.mValues = arrayList;
        // The layout is fixed here and read by onCreateViewHolder for every holder.
        layoutSetForItem = R.layout.my_saved_item;
    }

    @Override
    public MySavedAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //Specify item layout here
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutSetForItem, parent, false);
        return new MySavedAdapter.ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder  {
        private final ImageView ivDisplay;
        private View view;
        private final View image_mask;
        private RelativeLayout rlThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            this.view = itemView;
            ivDisplay = itemView.findViewById(R.id.ivDisplay);
            image_mask = itemView.findViewById(R.id.image_mask);
            rlThumb = itemView.findViewById(R.id.rlThumb);
        }

        @Override
        public String toString() {
            return super.toString();
        }
    }

    @Override
    public void onBindViewHolder(final MySavedAdapter.ViewHolder holder, final int position) {
        final String pathPic = mValues.get(position);
        // The mask is hidden on every bind, so no cell ever shows it, including recycled ones.
        holder.image_mask.setVisibility(View.GONE);
        Utils.loadThumbVideo(context,holder.ivDisplay,pathPic);
        holder.rlThumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                File file = new File(pathPic);
                // The file is checked when tapped, not when bound, so a file deleted while the
                // grid is open leaves the tap with no effect instead of opening the player.
                if (file.exists()) {
                    Intent intent = new Intent(context, PlayVideoSavedActivity.class);
                    intent.putExtra("link_video",pathPic);
                    // Starting an activity without an extra flag works here because
                    // MySavedActivity passes itself as the context; a non-activity context would
                    // need FLAG_ACTIVITY_NEW_TASK.
                    context.startActivity(intent);
                }
            }
        });


    }


    @Override
    public int getItemCount() {
        return mValues.size();
    }

    /**
     * The new list replaces the old one by reference, and notifyDataSetChanged rebinds every cell,
     * including its tap handler.
     */
    public void setData(ArrayList<String> mValues) {
        this.mValues = mValues;
        notifyDataSetChanged();
    }
}
