// Stand-in for uCrop's UCropActivity (com.yalantis.ucrop): picks one of the offered ratios and writes the centred crop to the destination.
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.yalantis.ucrop.model.AspectRatio;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows the source cropped centred to the chosen ratio, with a button per offered ratio (the
 * default one chosen at the start; a 0:0 ratio keeps the whole image). OK writes the crop as a
 * JPEG to the destination and returns RESULT_OK with its Uri, width and height; a failure returns
 * {@link UCrop#RESULT_ERROR}; Back returns RESULT_CANCELED.
 */
public class UCropActivity extends Activity {

    private static final String TAG = "UCropActivity";

    private Bitmap source;

    private Bitmap cropped;

    private ImageView preview;

    private final ArrayList<Button> ratioButtons = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri input = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        // Decodes the image at full size, whereas uCrop samples large images down before showing
        // them.
        try (InputStream in = getContentResolver().openInputStream(input)) {
            source = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + input, e);
        }
        if (source == null) {
            finishWithError(new IOException("cannot decode " + input));
            return;
        }
        int toolbarColor = intent.getIntExtra(UCrop.Options.EXTRA_TOOL_BAR_COLOR, Color.DKGRAY);
        int widgetColor = intent.getIntExtra(UCrop.Options.EXTRA_UCROP_WIDGET_COLOR_TOOLBAR, Color.WHITE);
        // The status bar falls back to the toolbar colour, where uCrop uses its own status bar
        // colour resource, and DKGRAY and WHITE stand in for uCrop's themed default colours.
        getWindow().setStatusBarColor(intent.getIntExtra(UCrop.Options.EXTRA_STATUS_BAR_COLOR, toolbarColor));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        preview = new ImageView(this);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

        ArrayList<AspectRatio> ratios = intent.getParcelableArrayListExtra(UCrop.Options.EXTRA_ASPECT_RATIO_OPTIONS);
        if (ratios != null) {
            LinearLayout row = new LinearLayout(this);
            for (AspectRatio ratio : ratios) {
                Button button = new Button(this);
                button.setText(ratio.getAspectRatioTitle());
                button.setTextColor(widgetColor);
                button.setBackgroundColor(toolbarColor);
                button.setOnClickListener(v -> select(ratios.indexOf(ratio), ratios));
                ratioButtons.add(button);
                row.addView(button);
            }
            HorizontalScrollView scroll = new HorizontalScrollView(this);
            scroll.setBackgroundColor(toolbarColor);
            scroll.addView(row);
            root.addView(scroll);
        }
        Button ok = new Button(this);
        ok.setText(android.R.string.ok);
        ok.setTextColor(widgetColor);
        ok.setBackgroundColor(toolbarColor);
        ok.setOnClickListener(v -> saveAndFinish());
        root.addView(ok, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);

        if (ratios != null) {
            select(intent.getIntExtra(UCrop.Options.EXTRA_ASPECT_RATIO_SELECTED_BY_DEFAULT, 0), ratios);
        } else {
            showCrop(0f, 0f);
        }
    }

    /** Chooses one ratio: its button stays fully opaque, the others are dimmed. */
    private void select(int index, ArrayList<AspectRatio> ratios) {
        for (int i = 0; i < ratioButtons.size(); i++) {
            ratioButtons.get(i).setAlpha(i == index ? 1f : 0.5f);
        }
        showCrop(ratios.get(index).getAspectRatioX(), ratios.get(index).getAspectRatioY());
    }

    /** The largest centred part of the source with ratio x:y; the whole source when x or y is 0. */
    private void showCrop(float x, float y) {
        int width = source.getWidth();
        int height = source.getHeight();
        if (x > 0 && y > 0) {
            if (width * y > height * x) {
                width = Math.round(height * x / y);
            } else {
                height = Math.round(width * y / x);
            }
        }
        cropped = Bitmap.createBitmap(source, (source.getWidth() - width) / 2,
                (source.getHeight() - height) / 2, width, height);
        preview.setImageBitmap(cropped);
    }

    private void saveAndFinish() {
        Uri output = getIntent().getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try (OutputStream out = getContentResolver().openOutputStream(output)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException | RuntimeException e) {
            finishWithError(e);
            return;
        }
        // Sets only the Uri, width and height, whereas uCrop also returns the chosen aspect ratio
        // and the crop offsets.
        setResult(RESULT_OK, new Intent()
                .putExtra(UCrop.EXTRA_OUTPUT_URI, output)
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_WIDTH, cropped.getWidth())
                .putExtra(UCrop.EXTRA_OUTPUT_IMAGE_HEIGHT, cropped.getHeight()));
        finish();
    }

    private void finishWithError(Throwable error) {
        Log.e(TAG, "crop failed", error);
        setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, error));
        finish();
    }
}
