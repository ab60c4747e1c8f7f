/*
 * Plays one video file in a loop, with a media controller and a share button. The path comes from
 * the "link_video" intent extra. onCreate stores the path and wires the listeners. Playback starts
 * in onResume, which sets the path again, and ends in onPause with stopPlayback, so each return to
 * the screen restarts the video from the beginning. The back arrow and the first press of the back
 * key both leave the screen.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.BaseActivity;
import com.pelvilia.photoeffects.effectnature.naturepredata.utils.UtilsForMain;

public class PlayVideoSavedActivity extends BaseActivity {
    private VideoView vivDetail;
    private TextView tvShare;
    private String urlVideo;
    private MediaController mediaController;
    private ImageView ivBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video_saved);
        tvShare = findViewById(R.id.tvShare);

        vivDetail = findViewById(R.id.vivDetail);
        ivBack = findViewById(R.id.ivBack);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });

        //set data
        Intent intent = getIntent();
        // The key "link_video" must match the one MySavedAdapter and MyVideoItemAdapter put when
        // they start this activity.
        urlVideo = intent.getStringExtra("link_video");
        vivDetail.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // Looping and showing the controller wait for preparation, which only begins after
                // onResume sets the path. By then mediaController has been assigned below, and the
                // null check covers any earlier call.
                mp.setLooping(true);
                if (mediaController != null)
                    mediaController.show();
            }
        });
        mediaController = new MediaController(this) {

        };
        mediaController.setAnchorView(vivDetail);
        vivDetail.setMediaController(mediaController);
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UtilsForMain.shareVideo(PlayVideoSavedActivity.this, urlVideo);
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A repeat count of 0 means only the first press acts, not repeats from a held key;
        // returning true consumes the event so the default back handling does not also run.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        if (vivDetail != null) {
            // The path is set on every resume because stopPlayback in onPause releases the player,
            // so start alone would have nothing to play.
            vivDetail.setVideoPath(urlVideo);
            vivDetail.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        vivDetail.stopPlayback();
        super.onPause();
    }


}
