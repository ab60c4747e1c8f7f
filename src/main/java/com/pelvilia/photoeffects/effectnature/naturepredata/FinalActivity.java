/*
 * Shows the video with music produced by DetailVideoActivity, passed as "url_video", looping with
 * its sound on. Save registers that same file with the gallery and hides the save button, and
 * share hands the path to UtilsForMain.shareVideo. The hidden save button doubles as the saved
 * flag: cancel and back delete the file only while the button is still shown, then finish.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.utils.UtilsForMain;
import com.pelvilia.photoeffects.naturedatapre.listener.AddToGalleryListener;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

import java.io.File;

public class FinalActivity extends BaseActivity implements View.OnClickListener {
    private RelativeLayout adMobViewDetail;
    private VideoView vivDetail;
    private Button ivShare,  ivCancel, tvSave;
    private TextView saveFileSuccess;

    private String urlVideo;

    private static final String TAG = DetailVideoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_final);
        adMobViewDetail = findViewById(R.id.adMobViewDetail);
        initAds(adMobViewDetail);
        vivDetail = findViewById(R.id.vivDetail);
        // Unlike the preview screen the player is not muted, so the added music is heard.
        vivDetail.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setLooping(true);
            }
        });
        saveFileSuccess = findViewById(R.id.saveFileSuccess);
        ivShare = findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
        ivCancel = findViewById(R.id.ivCancel);
        tvSave = findViewById(R.id.tvSave);
        ivCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);
        if (getIntent() != null) {
            urlVideo = getIntent().getStringExtra("url_video");
        }
        // Without a path the activity finishes at once, though onCreate still runs on to
        // initAdsFull.
        if (TextUtils.isEmpty(urlVideo)) {
            Toast.makeText(mContext, "Can not find video. Please try again!", Toast.LENGTH_SHORT).show();
            clickGoMain();
        }

        initAdsFull();
    }

    @Override
    protected void onDestroy() {
        vivDetail.stopPlayback();
        super.onDestroy();
    }

    private void clickGoMain() {
        finish();
    }

    @Override
    protected void onResume() {
        if (vivDetail != null) {
            // The path is set again on each resume, so playback restarts from the beginning after
            // the activity returns.
            vivDetail.setVideoPath(urlVideo);
            vivDetail.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (vivDetail != null && vivDetail.canPause()) {
            vivDetail.pause();
        }
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                 // The file is registered in place rather than copied, so deleting it later would
                 // remove the saved video too, which is why cancel checks the save button first.
                 Utils.addVideoToGallery(urlVideo, mContext, new AddToGalleryListener() {
                     @Override
                     public void completeAddToGallery(String pathFile, Uri urifile) {

                     }
                 });
                Toast.makeText(mContext, "Saved video in path: Gallery/effectfx_nature", Toast.LENGTH_SHORT).show();
                showInterstitial();
                saveFileSuccess.setVisibility(View.VISIBLE);
                saveFileSuccess.setText("Saved video in path: Gallery/effectfx_nature");
                // Hiding the button records the save and blocks a second registration.
                tvSave.setVisibility(View.GONE);
                break;
            case R.id.ivShare:
                UtilsForMain.shareVideo(this, urlVideo);
                break;
            case R.id.ivCancel:
                // A still visible save button means the file was never saved, so it is discarded.
                if(tvSave.getVisibility()!=View.GONE){
                    File files = new File(urlVideo);
                    if (files.exists()) {
                        files.delete();
                    }
                }

                clickGoMain();
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Like cancel, back keeps the video once it was saved.
        if (tvSave.getVisibility() != View.GONE) {
            File files = new File(urlVideo);
            if (files.exists()) {
                files.delete();
            }
        }
        clickGoMain();
    }
}
