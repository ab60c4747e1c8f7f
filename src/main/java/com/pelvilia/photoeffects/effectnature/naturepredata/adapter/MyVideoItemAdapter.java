/*
 * Lists video paths with a thumbnail from each video in the my_video_item layout. Tapping a row
 * opens PlayVideoSavedActivity with that path under "link_video". Null or empty paths get no
 * thumbnail and no tap handler. setData swaps the list and rebinds every row.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.activity.PlayVideoSavedActivity;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

import java.util.List;

public class MyVideoItemAdapter extends RecyclerView.Adapter<MyVideoItemAdapter.MyViewHolder> {
    private Context context;
    private List<String> listVideo;
    private int posSelected = -1;

    public MyVideoItemAdapter(Context context, List<String> listVideo) {
        this.context = context;
        this.listVideo = listVideo;

    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Specify item layout here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_video_item, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivThumb;
        public RelativeLayout rlThumb;

        public MyViewHolder(View view) {
            super(view);
            ivThumb = view.findViewById(R.id.ivThumb);
            rlThumb = view.findViewById(R.id.rlThumb);
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final String videoLink = listVideo.get(position);
        // TextUtils.isEmpty is true for both null and "", so those rows keep whatever a recycled
        // holder last showed. Unlike MySavedAdapter, the file is not checked for existence before
        // the player opens.
        if (!TextUtils.isEmpty(videoLink)) {
            Utils.loadThumbVideo(context, holder.ivThumb, videoLink);
            holder.rlThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, PlayVideoSavedActivity.class);
                    intent.putExtra("link_video", videoLink);
                    // Uses the context passed to the constructor; if that context is not an
                    // activity, Android requires FLAG_ACTIVITY_NEW_TASK on the intent.
                    context.startActivity(intent);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return listVideo.size();
    }

    public void setData(List<String> listMp4) {
        // Kept by reference, not copied, so the caller's later changes show up only after another
        // notify call.
        this.listVideo = listMp4;
        notifyDataSetChanged();
    }
}
