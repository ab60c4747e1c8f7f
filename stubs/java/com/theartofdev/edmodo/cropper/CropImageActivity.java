// Stand-in for Android-Image-Cropper's CropImageActivity (com.theartofdev.edmodo.cropper): shows the centred crop and writes it to a cache file.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Crops the source centred to the requested aspect ratio (or keeps it whole when none is set),
 * shows the crop and, on OK, writes it as a JPEG to the cache folder and returns RESULT_OK with its
 * file Uri. Back returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private static final String TAG = "CropImageActivity";

    private Bitmap cropped;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        Bitmap bitmap = null;
        try (InputStream in = getContentResolver().openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read " + source, e);
        }
        if (bitmap == null) {
            // An unreadable source gives RESULT_CANCELED here, unlike the library, which returns
            // its error result code with the exception.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The crop is fixed at the centre here; the library lets the user move and resize the crop
        // window.
        cropped = centreCrop(bitmap, intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_X, 0),
                intent.getIntExtra(CropImage.CROP_IMAGE_EXTRA_ASPECT_Y, 0));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setImageBitmap(cropped);
        root.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText(android.R.string.ok);
        crop.setOnClickListener(v -> saveAndFinish());
        root.addView(crop, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /** The largest centred part of the bitmap with ratio x:y; the whole bitmap when x or y is 0. */
    static Bitmap centreCrop(Bitmap bitmap, int x, int y) {
        if (x <= 0 || y <= 0) {
            return bitmap;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if ((long) width * y > (long) height * x) {
            width = (int) ((long) height * x / y);
        } else {
            height = (int) ((long) width * y / x);
        }
        return Bitmap.createBitmap(bitmap, (bitmap.getWidth() - width) / 2,
                (bitmap.getHeight() - height) / 2, width, height);
    }

    private void saveAndFinish() {
        File file = new File(getCacheDir(), "cropped" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            setResult(RESULT_OK, new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT,
                    new CropImage.ActivityResult(Uri.fromFile(file))));
        } catch (IOException e) {
            Log.e(TAG, "cannot write " + file, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
