package com.pelvilia.photoeffects.naturedatapre.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.pelvilia.photoeffects.naturedatapre.listener.AddToGalleryListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Locale;

public class Utils {
    private static final String TAG = Utils.class.getName();

    /**
     * Writes the bitmap as a JPEG into the working folder and returns its path, or "" when it
     * cannot be written.
     */
    public static String storeImage(Context context, Bitmap bitmap) {
        // The name is the current time in milliseconds, so two calls within one millisecond write
        // to the same file.
        File file = new File(FileUtils.getPathSavePicture(context), new Date().getTime() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 100 is JPEG's highest setting. Any alpha channel is dropped, since JPEG has
            // none.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            return file.getPath();
        } catch (IOException e) {
            Log.e(TAG, "storeImage: " + e.getMessage());
            // Failure is signalled by an empty string, not null, so callers must test isEmpty().
            return "";
        }
    }

    /**
     * Shows a local file, animated when it is a GIF; an empty path clears the view.
     */
    public static void loadImageGlide(Context context, ImageView imageView, String path) {
        if (path == null || path.isEmpty()) {
            // Clearing through Glide cancels any pending load that could otherwise fill the view
            // after it was emptied.
            Glide.with(context).clear(imageView);
            imageView.setImageDrawable(null);
            return;
        }
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /**
     * Shows a file from assets (e.g. "default-nature/thumb/default-0.gif"), animated when it is a
     * GIF.
     */
    public static void loadImageFromAsset(Context context, ImageView imageView, String assetPath) {
        Glide.with(context).load(Uri.parse("file:///android_asset/" + assetPath)).into(imageView);
    }

    /**
     * Shows a frame of a local video.
     */
    public static void loadThumbVideo(Context context, ImageView imageView, String videoPath) {
        // Given a video file, Glide decodes a still frame from it.
        Glide.with(context).load(new File(videoPath)).into(imageView);
    }

    /**
     * Copies an asset into the working folder under destFileName.
     */
    public static void copyFileAssets(Context context, String assetPath, String destFileName) {
        // An existing file of that name is overwritten. If the copy fails, only a log line
        // remains, possibly beside a partly written file.
        File dest = new File(FileUtils.getPathSavePicture(context), destFileName);
        try (InputStream in = context.getAssets().open(assetPath)) {
            copy(in, dest);
        } catch (IOException e) {
            Log.e(TAG, "copyFileAssets: " + e.getMessage());
        }
    }

    /**
     * dest is overwritten if it exists. Errors are logged, not thrown.
     */
    public static void copyFile(Context context, String src, String dest) {
        try (InputStream in = new FileInputStream(src)) {
            copy(in, new File(dest));
        } catch (IOException e) {
            Log.e(TAG, "copyFile: " + e.getMessage());
        }
    }

    /**
     * The caller owns and closes in; dest is closed here. Copying in 8 KiB chunks keeps memory use
     * fixed whatever the file size.
     */
    private static void copy(InputStream in, File dest) throws IOException {
        try (OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Has the media scanner register the video so the Gallery lists it; the listener hears the
     * scanned path and its content Uri.
     */
    public static void addVideoToGallery(String path, Context context, final AddToGalleryListener listener) {
        // The MIME type is always given as video/mp4, whatever the file holds.
        MediaScannerConnection.scanFile(context, new String[]{path}, new String[]{"video/mp4"},
                (pathFile, uri) -> listener.completeAddToGallery(pathFile, uri));
    }

    /**
     * Extension with its leading dot, e.g. ".mp3"; "" when the name has none.
     */
    public static String getExtensionFromPath(String path) {
        // Only the last path segment is searched, so a dot in a folder name does not count.
        // Examples: "/x/song.mp3" gives ".mp3", "a.tar.gz" gives ".gz" and ".nomedia" gives
        // ".nomedia".
        String name = new File(path).getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * Milliseconds as HH:mm:ss, a form FFmpeg takes for -ss and -to.
     */
    public static String getTimeFromMillisecond(long milliseconds) {
        // Milliseconds are truncated, not rounded: 1999 ms gives 00:00:01. Hours do not wrap:
        // 90061000 ms gives 25:01:01. Locale.US keeps the digits ASCII.
        long seconds = milliseconds / 1000;
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }
}
