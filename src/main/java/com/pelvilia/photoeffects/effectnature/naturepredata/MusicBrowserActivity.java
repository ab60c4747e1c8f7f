/*
 * Lists every audio track in the device media store as a tappable list, previews the tapped track
 * as a looping sound, and returns the chosen track to the caller. The query builds FileEntity
 * objects from rows with a file path and hands them to MusicBrowserAdapter, whose click callback
 * drives playback. The callback, onPause, onResume and onDestroy all share one MediaPlayer plus
 * the isPlaying and isPause flags. The Done button sends back whichever entry was tapped last,
 * under the "data" extra with RESULT_OK.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata;

import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.adapter.MusicBrowserAdapter;
import com.pelvilia.photoeffects.effectnature.naturepredata.support.FileEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MusicBrowserActivity extends BaseActivity {
    private static final String TAG = MusicBrowserActivity.class.getName();
    private ListView lvFiles;
    private List<FileEntity> fileEntities = new ArrayList<>();
    private Cursor cursor;
    private TextView tvDone;
    /**
     * Last entry tapped in the list; it is replaced on every tap, even when the tapped file turns
     * out to be missing.
     */
    private FileEntity fileEntity;
    private MediaPlayer mMediaPlayerSound;
    /**
     * isPlaying turns true once a preview starts and false only when a later tap stops it; isPause
     * records that onPause paused the player, so onResume restarts playback only in that case.
     */
    private boolean isPlaying = false, isPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_browswe);

        lvFiles = findViewById(R.id.lvFiles);
        tvDone = findViewById(R.id.tvDone);

        tvDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent();
                // The caller reads the chosen entry from "data"; it would be null if Done were
                // pressed before any tap.
                it.putExtra("data", fileEntity);
                setResult(RESULT_OK, it);
                finish();
            }
        });

        queryGetFiles();
    }

    private void queryGetFiles(){
        // No selection or sort order is given, so every audio row comes back in provider order;
        // only artist, title, display name and path are read below.
        Cursor cursor = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{android.provider.MediaStore.Audio.AudioColumns.ALBUM,
                        android.provider.MediaStore.Audio.AudioColumns.ARTIST,
                        android.provider.MediaStore.Audio.AudioColumns.TRACK,
                        android.provider.MediaStore.Video.VideoColumns.TITLE,
                        android.provider.MediaStore.Audio.AudioColumns.DISPLAY_NAME,
                        MediaStore.Audio.AudioColumns.DATA,
                        android.provider.MediaStore.Audio.AudioColumns.DURATION,
                        android.provider.MediaStore.Audio.AudioColumns.YEAR
                }, null, null, null);
        // The cursor is read to its end and closed.
        while (cursor.moveToNext()) {
            String artist = cursor.getString(
                    cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ARTIST));
            String title = cursor.getString(
                    cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE));
           String displayName = cursor.getString(
                    cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DISPLAY_NAME));
           String path = cursor.getString(
                    cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DATA));
            // Rows without a file path are dropped because both playback and the Done result need
            // a real file; only path and title reach FileEntity.
            if (!TextUtils.isEmpty(path)){
                FileEntity fileEntity = new FileEntity(path, title);
                fileEntities.add(fileEntity);
            }
        }
        cursor.close();

        MusicBrowserAdapter musicBrowserAdapter = new MusicBrowserAdapter(MusicBrowserActivity.this, fileEntities);
        musicBrowserAdapter.setAudioBrowserAdapterListener(new MusicBrowserAdapter.AudioBrowserAdapterListener() {
            @Override
            public void clickItem(FileEntity fileEntity) {
                MusicBrowserActivity.this.fileEntity = fileEntity;

                try{
                    // The previous preview is stopped and released before a new one is created, so
                    // taps never stack two sounds.
                    if (mMediaPlayerSound != null && isPlaying){
                        mMediaPlayerSound.stop();
                        mMediaPlayerSound.release();
                        isPlaying = false;
                    }
                    if (fileEntity == null || TextUtils.isEmpty(fileEntity.getPath())){
                        tvDone.setVisibility(View.GONE);
                    }else{
                        // Done appears only when the file exists on disk; a media store row whose
                        // file was deleted hides it and plays nothing.
                        if (!TextUtils.isEmpty(fileEntity.getPath()) && new File(fileEntity.getPath()).exists()){
                            tvDone.setVisibility(View.VISIBLE);
                            Uri soundMusicUri = Uri.fromFile(new File(fileEntity.getPath()));
                            // MediaPlayer.create returns null when the file cannot be prepared,
                            // which the next check covers.
                            mMediaPlayerSound = MediaPlayer.create(mContext, soundMusicUri);

                            if (mMediaPlayerSound != null){
                                mMediaPlayerSound.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                    @Override
                                    public void onPrepared(MediaPlayer mp) {
                                        mp.setLooping(true);
                                        isPlaying = true;
                                    }
                                });
                                // MediaPlayer.create() returns an already prepared player, so the listener above does not fire
                                mMediaPlayerSound.setLooping(true);
                                mMediaPlayerSound.start();
                                isPlaying = true;
                            }

                        }else{
                            tvDone.setVisibility(View.GONE);
                        }
                    }
                }catch (IllegalStateException illegalStateException){
                    illegalStateException.printStackTrace();
                }
            }
        });
        lvFiles.setAdapter(musicBrowserAdapter);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Only a playing preview is paused, and isPause marks it so the next onResume resumes it.
        if (isPlaying && mMediaPlayerSound != null){
            mMediaPlayerSound.pause();
            isPause = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        if (isPause){
            isPause = false;
            if (mMediaPlayerSound != null){
                mMediaPlayerSound.start();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The player is stopped and released so it does not keep playing after the screen is gone.
        if (mMediaPlayerSound != null && isPlaying){
            mMediaPlayerSound.stop();
            mMediaPlayerSound.release();
        }
    }
}
