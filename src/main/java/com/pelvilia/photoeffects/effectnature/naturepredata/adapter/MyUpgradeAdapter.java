/*
 * A RecyclerView adapter over DataFilterEntity items that loads each thumbnail from assets into
 * the item_gallery_upgrade layout. Tapping a thumbnail reports its position and the whole entity
 * through the listener's clickItem. setData swaps the list and rebinds all rows, and
 * getFilterEntities returns the list currently shown.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.entities.DataFilterEntity;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

import java.util.List;

public class MyUpgradeAdapter extends RecyclerView.Adapter<MyUpgradeAdapter.MyViewHolder> {
    private Context context;
    private List<DataFilterEntity> mainDataEntities;

    /**
     * Returns the same list instance the adapter renders, so a caller that changes it must notify
     * the adapter.
     */
    public List<DataFilterEntity> getFilterEntities() {
        return mainDataEntities;
    }

    public MyUpgradeAdapter(Context context, List<DataFilterEntity> mainDataEntities) {
        this.context = context;
        this.mainDataEntities = mainDataEntities;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //Specify item layout here
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery_upgrade, parent, false);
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
        final DataFilterEntity mainDataEntity = mainDataEntities.get(position);
        // Null entries are skipped, so those rows get neither a thumbnail nor a click handler.
        if (mainDataEntity != null) {
            Utils.loadImageFromAsset(context,holder.ivThumb, mainDataEntity.getThumb());
            holder.ivThumb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only clickItem is called from this adapter; the listener is read at tap time
                    // and must be set before the first tap.
                    myAdapterListener.clickItem(position,mainDataEntity);
                }

            });
        }
    }

    @Override
    public int getItemCount() {
        return mainDataEntities.size();
    }

    public void setData(List<DataFilterEntity> mainDataEntities) {
        this.mainDataEntities = mainDataEntities;
        notifyDataSetChanged();
    }

    public MyAdapterListener getMyAdapterListener() {
        return myAdapterListener;
    }

    public void setMyAdapterListener(MyAdapterListener myAdapterListener) {
        this.myAdapterListener = myAdapterListener;
    }

    private MyAdapterListener myAdapterListener;

    public interface MyAdapterListener {
        void clickItem(int pos, DataFilterEntity mainDataEntity);

        /**
         * Never called by this adapter, but any implementation of the interface must still provide
         * it.
         */
        void clickThumb(int pos, String link, String name, boolean keepRatio);
    }
}
