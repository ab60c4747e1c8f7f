// Stand-in for the Matisse fork's AdsAlbumMediaAdapter (com.zhihu.matisse.internal.ui.adapter): the image grid with native ad rows.
package com.zhihu.matisse.internal.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;
import com.zhihu.matisse.internal.entity.ItemAds;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;

import java.util.ArrayList;
import java.util.List;

/**
 * Square image cells with a check in the corner; after every ROWS_BETWEEN_ADS full rows of images
 * the next loaded ad takes a whole row (view type {@link #VIEW_TYPE_ADS}). Tapping a check, or the
 * image when thumbnails do not open a preview, checks or unchecks it within maxSelectable and the
 * filters.
 */
public class AdsAlbumMediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_MEDIA = 2;

    private static final int VIEW_TYPE_ADS = 3;

    private static final int ROWS_BETWEEN_ADS = 5;

    private final Context context;

    private final SelectedItemCollection selectedCollection;

    private final RecyclerView recyclerView;

    private final SelectionSpec selectionSpec = SelectionSpec.getInstance();

    private final Drawable placeholder = new ColorDrawable(Color.DKGRAY);

    private final List<ItemAds> media = new ArrayList<>();

    private final List<ItemAds> ads = new ArrayList<>();

    private final List<ItemAds> rows = new ArrayList<>();

    private CheckStateListener checkStateListener;

    private OnMediaClickListener onMediaClickListener;

    public AdsAlbumMediaAdapter(Context context, SelectedItemCollection selectedCollection, RecyclerView recyclerView) {
        this.context = context;
        this.selectedCollection = selectedCollection;
        this.recyclerView = recyclerView;
    }

    public void registerCheckStateListener(CheckStateListener listener) {
        checkStateListener = listener;
    }

    public void registerOnMediaClickListener(OnMediaClickListener listener) {
        onMediaClickListener = listener;
    }

    /** Replaces the images. */
    public void swap(List<ItemAds> items) {
        media.clear();
        media.addAll(items);
        rebuildRows();
    }

    /** Removes the images; loaded ads are kept for the next swap. */
    public void clear() {
        media.clear();
        rebuildRows();
    }

    public void addAds(UnifiedNativeAd ad) {
        ads.add(new ItemAds(ad));
        rebuildRows();
    }

    private void rebuildRows() {
        rows.clear();
        int imagesBetweenAds = spanCount() * ROWS_BETWEEN_ADS;
        int nextAd = 0;
        for (int i = 0; i < media.size(); i++) {
            if (i > 0 && i % imagesBetweenAds == 0 && nextAd < ads.size()) {
                rows.add(ads.get(nextAd++));
            }
            rows.add(media.get(i));
        }
        notifyDataSetChanged();
    }

    private int spanCount() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        return layoutManager instanceof GridLayoutManager ? ((GridLayoutManager) layoutManager).getSpanCount() : 1;
    }

    /** Width of one cell: the grid's width less the gaps, shared by the columns. */
    private int cellSize() {
        int spanCount = spanCount();
        int width = recyclerView.getWidth() > 0 ? recyclerView.getWidth()
                : context.getResources().getDisplayMetrics().widthPixels;
        int spacing = context.getResources().getDimensionPixelSize(R.dimen.media_grid_spacing);
        return (width - spacing * (spanCount - 1)) / spanCount;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position).ad != null ? VIEW_TYPE_ADS : VIEW_TYPE_MEDIA;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == VIEW_TYPE_ADS) {
            return new AdViewHolder(inflater.inflate(R.layout.matisse_ads_native_item, parent, false));
        }
        View view = inflater.inflate(R.layout.matisse_media_grid_item, parent, false);
        view.getLayoutParams().height = cellSize();
        return new MediaViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemAds row = rows.get(position);
        if (holder instanceof AdViewHolder) {
            AdViewHolder adHolder = (AdViewHolder) holder;
            adHolder.headline.setText(row.ad.getHeadline());
            adHolder.adView.setNativeAd(row.ad);
            return;
        }
        MediaViewHolder mediaHolder = (MediaViewHolder) holder;
        Item item = row.item;
        selectionSpec.imageEngine.loadThumbnail(context, (int) (cellSize() * selectionSpec.thumbnailScale),
                placeholder, mediaHolder.thumbnail, item.getContentUri());
        int number = selectedCollection.checkedNumOf(item);
        mediaHolder.check.setSelected(number > 0);
        mediaHolder.check.setText(number <= 0 ? ""
                : selectionSpec.countable ? String.valueOf(number) : context.getString(R.string.matisse_checked));
        mediaHolder.check.setOnClickListener(v -> toggle(item));
        mediaHolder.thumbnail.setOnClickListener(v -> {
            if (selectionSpec.clickableThumbToPreview && onMediaClickListener != null) {
                onMediaClickListener.onMediaClick(Album.all(context), item, mediaHolder.getAdapterPosition());
            } else {
                toggle(item);
            }
        });
    }

    private void toggle(Item item) {
        if (selectedCollection.isSelected(item)) {
            selectedCollection.remove(item);
        } else {
            IncapableCause cause = selectedCollection.isAcceptable(item);
            if (cause != null) {
                IncapableCause.handleCause(context, cause);
                return;
            }
            selectedCollection.add(item);
        }
        // the numbers of the other checked items may have changed
        notifyDataSetChanged();
        if (checkStateListener != null) {
            checkStateListener.onUpdate();
        }
    }

    private static final class MediaViewHolder extends RecyclerView.ViewHolder {

        final ImageView thumbnail;

        final TextView check;

        MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.media_thumbnail);
            check = itemView.findViewById(R.id.check_view);
        }
    }

    private static final class AdViewHolder extends RecyclerView.ViewHolder {

        final UnifiedNativeAdView adView;

        final TextView headline;

        AdViewHolder(View itemView) {
            super(itemView);
            adView = (UnifiedNativeAdView) itemView;
            headline = itemView.findViewById(R.id.ad_headline);
            adView.setHeadlineView(headline);
        }
    }

    public interface CheckStateListener {
        /** The set of checked items changed. */
        void onUpdate();
    }

    public interface OnMediaClickListener {
        void onMediaClick(Album album, Item item, int adapterPosition);
    }
}
