/*
 * Shows a three-column grid of saved video paths that arrive with the launching intent. onCreate
 * wires the back arrow, reads the EXTRA_VIDEOS list and passes it to setAdapter. setAdapter
 * installs a grid layout manager, a MySavedAdapter over that list and an item decoration that
 * spaces the cells evenly. Tapping a cell is handled by the adapter, which opens the playback
 * screen for that path.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.BaseActivity;
import com.pelvilia.photoeffects.effectnature.naturepredata.adapter.MySavedAdapter;

import java.util.ArrayList;

public class MySavedActivity extends BaseActivity {

    private static final String TAG = MySavedActivity.class.getName();
    public static String EXTRA_TYPE_SELECTED_RATIO = "extra_type_selected_ratio";
    public static final String EXTRA_VIDEOS = "extra_videos";
    private ImageView ivBack;
    private RecyclerView recyclerview;
    private MySavedAdapter mySavedAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_saved);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        recyclerview = findViewById(R.id.recyclerview);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The sender must put a serializable ArrayList of path strings under EXTRA_VIDEOS, because
        // the extra is cast to ArrayList<String> before it is handed to the adapter.
        ArrayList<String> arrayList = (ArrayList<String>) getIntent().getSerializableExtra(EXTRA_VIDEOS);
        setAdapter(arrayList);
    }

    private void setAdapter(final ArrayList<String> arrayList) {
        MySavedAdapter mySavedAdapter = new MySavedAdapter(this, arrayList);
        recyclerview.setHasFixedSize(true);
        // The span count of 3 must match the literal 3 used for the column and first-row checks in
        // the decoration below; otherwise the spacing no longer lines up with the real columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.setAdapter(mySavedAdapter);
        // This value is in raw pixels, not density-independent units, so the gaps look narrower on
        // denser screens.
        final int spacingInPixels = 10;
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

                // getChildAdapterPosition returns RecyclerView.NO_POSITION (-1) for a view that is
                // no longer bound, such as one being animated out; such views get zero offsets in
                // the else branch.
                int position = parent.getChildAdapterPosition(view);

                if (position >= 0) {
                    int column = position % 3;

                    // Integer division spreads the spacing so that every gap is 10. Column 0 gets
                    // left 10 and right 3, column 1 gets left 7 and right 6, and column 2 gets
                    // left 4 and right 10, so 3+7 and 6+4 both make 10 between cells and the outer
                    // edges get 10.
                    outRect.left = spacingInPixels - column * spacingInPixels / 3;
                    outRect.right = (column + 1) * spacingInPixels / 3;

                    // Only the first row gets top spacing. Because every cell gets bottom spacing,
                    // rows end up separated by exactly one spacing.
                    if (position < 3) {
                        outRect.top = spacingInPixels;
                    }
                    outRect.bottom = spacingInPixels;
                } else {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.top = 0;
                    outRect.bottom = 0;
                }
            }
        });

    }

}
