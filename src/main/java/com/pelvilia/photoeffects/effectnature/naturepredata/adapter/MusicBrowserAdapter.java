/*
 * Lists audio entries by title, each with a radio button, and allows at most one row to be
 * selected, tracked in pos. Tapping an unselected row reports its entity to the listener and
 * selects it. Tapping the selected row reports null and clears the selection. setPos redraws every
 * row, so the radio buttons always follow pos. The listener must be set before the first tap.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.support.FileEntity;

import java.util.List;

public class MusicBrowserAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater layoutInflater;
    private List<FileEntity> fileEntities;
    /**
     * Index of the checked row, or -1 when nothing is selected.
     */
    private int pos = -1;

    public MusicBrowserAdapter(Context context, List<FileEntity> fileEntities) {
        this.context = context;
        this.fileEntities = fileEntities;
        layoutInflater = LayoutInflater.from(context);

    }
    /**
     * Public so a caller can preset or clear the selection; notifyDataSetChanged rebinds every
     * row, so the old and new radio buttons both update.
     */
    public void setPos(int pos) {
        this.pos = pos;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return fileEntities.size();
    }

    @Override
    public Object getItem(int position) {
        // Always null, so callers must read entries from their own list rather than through
        // getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null) {
            view = layoutInflater.inflate(R.layout.audio_item, null);
        }

       TextView tvName = view.findViewById(R.id.tvName);
       RadioButton rdobCheck = view.findViewById(R.id.rdobCheck);
       LinearLayout llIndex = view.findViewById(R.id.llIndex);
       final FileEntity fileEntity = fileEntities.get(position);
       if (fileEntity != null) {
           tvName.setText(fileEntity.getTitle());
           // Checked state is set in both branches because a recycled row keeps whatever state it
           // showed for its previous position.
           if (pos == position) {
               rdobCheck.setChecked(true);
           } else {
               rdobCheck.setChecked(false);
           }
           llIndex.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                   // Example: with pos 2, tapping row 5 sends that row's entity and sets pos to 5;
                   // tapping row 5 again sends null and sets pos to -1.
                   if (pos != position) {
                       audioBrowserAdapterListener.clickItem(fileEntity);
                       setPos(position);
                   } else {
                       audioBrowserAdapterListener.clickItem(null);
                       setPos(-1);
                   }

               }
           });
       }
        return view;
    }
    /**
     * Read at tap time inside each row's click handler, so it may be set after the rows are bound
     * but must be set before any tap.
     */
    private AudioBrowserAdapterListener audioBrowserAdapterListener;
    public interface AudioBrowserAdapterListener {
        void clickItem(FileEntity fileEntity);
    }

    public void setAudioBrowserAdapterListener(AudioBrowserAdapterListener audioBrowserAdapterListener) {
        this.audioBrowserAdapterListener = audioBrowserAdapterListener;
    }
}
