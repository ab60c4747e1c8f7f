package com.pelvilia.photoeffects.effectnature.naturepredata;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.utils.UtilsExtensionKt;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the photo-overlay screens: banner and interstitial ads, the storage permission check and
 * a loading dialog that any thread may show or dismiss.
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Request code the storage prompt is sent under.
     */
    private static final int REQUEST_STORAGE_PERMISSIONS = 1003;

    protected Context mContext;
    private InterstitialAd interstitialAd;
    private ProgressDialog progressDialog;

    @Override
    protected void attachBaseContext(Context newBase) {
        // ViewPump sees inflation only through this wrapped context, so the wrap must happen here,
        // before any view is inflated.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the activity itself, so it must not be held past the activity's life.
        mContext = this;
    }

    /**
     * Adds a banner to the container and loads it.
     */
    public void initAds(RelativeLayout container) {
        // Each call adds another AdView, so calling twice on one container shows two banners.
        AdView adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(getString(R.string.ads_banner));
        container.addView(adView);
        adView.loadAd(UtilsExtensionKt.getAdsRequest());
    }

    /**
     * Creates and loads a new interstitial; called again after one was shown.
     */
    public void initAdsFull() {
        // Any earlier instance is dropped, whether it had loaded or not.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.ads_full));
        interstitialAd.loadAd(UtilsExtensionKt.getAdsRequest());
    }

    /**
     * Shows the interstitial if one has loaded.
     */
    public void showInterstitial() {
        // Null before initAdsFull runs. An ad still loading is skipped rather than waited for.
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        }
    }

    /**
     * True when both storage permissions are granted; otherwise asks for the missing ones and
     * returns false.
     */
    protected boolean checkPermissionStorage() {
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // Only the permissions not yet granted are requested.
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ActivityCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), REQUEST_STORAGE_PERMISSIONS);
            // The answer comes later through the permission callback, so the caller must check
            // again after it.
            return false;
        }
        return true;
    }

    public void showDialog(final String message) {
        // Dialogs must be touched on the main thread. When the caller is already there, this runs
        // at once.
        runOnUiThread(() -> {
            // One dialog is reused, so a second showDialog only changes the message.
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(this);
                // The user cannot dismiss it. Only dismissDialog closes it.
                progressDialog.setCancelable(false);
            }
            progressDialog.setMessage(message);
            progressDialog.show();
        });
    }

    public void dismissDialog() {
        runOnUiThread(() -> {
            // Does nothing if no dialog was ever created or it is already hidden.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        });
    }
}
