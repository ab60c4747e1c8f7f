/*
 * Activity that shows image paths from the media store in a grid and toggles a selection of at
 * most maxSelectNum. The list is read once in onCreate on the main thread. The adapter and the
 * toggle logic share the images and selected lists. Each toggle redraws the whole grid and the
 * Done label, and Done returns the selected list as an extra in the result.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.picture_picker.view;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.pelvilia.photoeffects.effectnature.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Picker of the device's images: a grid of the media store's pictures, newest first; tapping
 * selects up to the maximum and Done returns the file paths as "outputList" under request 66.
 */
public class ImageSelectorActivity extends AppCompatActivity {
    /**
     * start always uses this request code, so callers match their result on it.
     */
    public static final int REQUEST_IMAGE = 66;
    public static final String EXTRA_RESULT = "outputList";
    private static final String EXTRA_MAX_SELECT_NUM = "MaxSelectNum";
    private static final String EXTRA_SELECT_MODE = "SelectMode";
    private static final int MODE_MULTIPLE = 1;
    private static final int MODE_SINGLE = 2;

    private final List<String> images = new ArrayList<>();
    /**
     * Kept in tap order. It is an ArrayList, so it goes into the result Intent as a Serializable
     * extra.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    private int maxSelectNum;
    private TextView tvPickerDone;
    private BaseAdapter adapter;

    /**
     * Opens the picker for a result under REQUEST_IMAGE. In MODE_SINGLE one image can be chosen,
     * a new tap replacing it. The camera, preview and crop switches are off at every caller and
     * this picker offers none of them.
     */
    public static void start(Activity activity, int maxSelectNum, int mode, boolean enableCamera, boolean enablePreview, boolean enableCrop) {
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra(EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(EXTRA_SELECT_MODE, mode);
        activity.startActivityForResult(intent, REQUEST_IMAGE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_selector);
        // Single mode forces a limit of 1 whatever count was passed; otherwise the passed count is
        // used, or 9 when it is absent. Example: start(a, 5, MODE_SINGLE, …) allows one image.
        maxSelectNum = getIntent().getIntExtra(EXTRA_SELECT_MODE, MODE_MULTIPLE) == MODE_SINGLE
                ? 1 : getIntent().getIntExtra(EXTRA_MAX_SELECT_NUM, 9);
        tvPickerDone = findViewById(R.id.tvPickerDone);
        tvPickerDone.setOnClickListener(v -> {
            // An empty selection returns nothing; updateDone also disables the button in that
            // case.
            if (!selected.isEmpty()) {
                setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULT, selected));
                finish();
            }
        });
        // The list is filled before the adapter is attached, so the first layout already shows
        // every image.
        loadImages();
        GridView gridView = findViewById(R.id.gvPickerImages);
        adapter = new PictureAdapter();
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener((parent, view, position, id) -> toggle(images.get(position)));
        // Sets the starting label with a count of 0 and disables Done.
        updateDone();
    }

    private void loadImages() {
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // With a null cursor the grid stays empty.
        if (cursor == null) {
            return;
        }
        int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        while (cursor.moveToNext()) {
            String path = cursor.getString(column);
            // Rows with an empty path, or whose file no longer exists, are skipped.
            if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                images.add(path);
            }
        }
        cursor.close();
    }

    private void toggle(String path) {
        // If remove returns true the path was already selected, so the tap only deselects it.
        if (!selected.remove(path)) {
            // In single mode a new tap replaces the previous choice instead of hitting the limit.
            if (maxSelectNum == 1) {
                selected.clear();
            } else if (selected.size() >= maxSelectNum) {
                Toast.makeText(this, getString(R.string.picker_max_selected, maxSelectNum), Toast.LENGTH_SHORT).show();
                return;
            }
            selected.add(path);
        }
        // The whole grid is redrawn so every cell's selection mark matches the list.
        adapter.notifyDataSetChanged();
        updateDone();
    }

    private void updateDone() {
        tvPickerDone.setText(getString(R.string.picker_done, selected.size(), maxSelectNum));
        tvPickerDone.setEnabled(!selected.isEmpty());
    }

    private class PictureAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return images.size();
        }

        @Override
        public String getItem(int position) {
            return images.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // A new cell is inflated only when there is no recycled view to reuse.
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_selector, parent, false);
            }
            ImageView ivPickerImage = view.findViewById(R.id.ivPickerImage);
            // Glide.with(activity) ties the load to the activity's lifecycle. A recycled cell gets
            // a new request for its new path.
            Glide.with(ImageSelectorActivity.this).load(new File(images.get(position))).centerCrop().into(ivPickerImage);
            // The mark is set on every bind, because recycled views keep the state of the cell
            // they showed before.
            view.findViewById(R.id.vPickerSelected).setVisibility(selected.contains(images.get(position)) ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}
