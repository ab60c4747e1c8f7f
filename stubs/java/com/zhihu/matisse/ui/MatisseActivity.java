// Stand-in for Matisse's MatisseActivity (com.zhihu.matisse.ui): the picker screen around AdsMediaSelectionFragment.
package com.zhihu.matisse.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.zhihu.matisse.R;
import com.zhihu.matisse.internal.entity.Album;
import com.zhihu.matisse.internal.entity.SelectionSpec;
import com.zhihu.matisse.internal.model.SelectedItemCollection;
import com.zhihu.matisse.internal.ui.AdsMediaSelectionFragment;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

/**
 * Shows all images of the device in AdsMediaSelectionFragment's grid and shares the checked
 * items with it. Apply returns RESULT_OK with the checked Uris under {@link #EXTRA_RESULT_SELECTION};
 * Back returns RESULT_CANCELED.
 */
public class MatisseActivity extends AppCompatActivity implements
        AdsMediaSelectionFragment.SelectionProvider, AlbumMediaAdapter.CheckStateListener {

    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final SelectedItemCollection selectedCollection = new SelectedItemCollection(this);

    private Button buttonApply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SelectionSpec spec = SelectionSpec.getInstance();
        setRequestedOrientation(spec.orientation);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.matisse_activity);
        selectedCollection.onCreate(savedInstanceState);

        Album album = Album.all(this);
        setTitle(album.getDisplayName());
        buttonApply = findViewById(R.id.button_apply);
        buttonApply.setOnClickListener(v -> {
            // Only Uris are returned; Matisse also returns file paths under
            // EXTRA_RESULT_SELECTION_PATH.
            setResult(RESULT_OK, new Intent().putParcelableArrayListExtra(EXTRA_RESULT_SELECTION,
                    selectedCollection.asListOfUri()));
            finish();
        });
        onUpdate();

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, AdsMediaSelectionFragment.newInstance(album))
                    .commit();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        selectedCollection.onSaveInstanceState(outState);
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return selectedCollection;
    }

    /** Apply shows how many items are checked and works once there is one. */
    @Override
    public void onUpdate() {
        int count = selectedCollection.count();
        buttonApply.setEnabled(count > 0);
        buttonApply.setText(getString(R.string.matisse_button_apply, count));
    }
}
