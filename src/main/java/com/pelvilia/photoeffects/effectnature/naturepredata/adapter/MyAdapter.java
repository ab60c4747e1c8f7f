/*
 * A RecyclerView adapter over FilterEntity items that shows each thumbnail loaded from assets.
 * Tapping a thumbnail passes its position, link, name and keep-ratio flag to the
 * MyAdapterListener. setData swaps in a new list and rebinds every row, so the positions captured
 * in the click handlers stay in step with the list. The listener is read when a tap happens.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.entities.FilterEntity;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private Context context;
    private List<FilterEntity> filterEntities;

    public MyAdapter(Context context, List<FilterEntity> filterEntities) {
        this.context = context;
        this.filterEntities = filterEntities;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Specify item layout here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, parent, false);
        return new MyViewHolder(view);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivThumb;

        public MyViewHolder(View view) {
            super(view);
            ivThumb = view.findViewById(R.id.ivThumb);
        }

    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        final FilterEntity filterEntity = filterEntities.get(position);
        // Null entries are skipped, so those rows get neither a thumbnail nor a click handler.
        if (filterEntity != null) {
            Utils.loadImageFromAsset(context, holder.ivThumb, filterEntity.getThumb());
            holder.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound. This holds as long as
                    // the list only changes through setData, whose full refresh rebinds every row.
                    myAdapterListener.clickThumb(position, filterEntity.getLink(), filterEntity.getName(), filterEntity.getKeepRatio());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return filterEntities.size();
    }

    /**
     * The given list is kept by reference, so later changes to it by the caller show up only after
     * another notify call.
     */
    public void setData(List<FilterEntity> filterEntities) {
        this.filterEntities = filterEntities;
        notifyDataSetChanged();
    }

    public MyAdapterListener getMyAdapterListener() {
        return myAdapterListener;
    }

    public void setMyAdapterListener(MyAdapterListener myAdapterListener) {
        this.myAdapterListener = myAdapterListener;
    }

    /**
     * Read inside the click handler at tap time, so setMyAdapterListener only needs to run before
     * the first tap.
     */
    private MyAdapterListener myAdapterListener;

    public interface MyAdapterListener {
        void clickThumb(int pos, String link, String name, boolean keepRatio);
    }
}
