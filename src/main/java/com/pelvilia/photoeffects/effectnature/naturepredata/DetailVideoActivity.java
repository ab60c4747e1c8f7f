/*
 * Previews a rendered video passed in the "url_video" extra and lets the user save it to the
 * gallery, share it, discard it, or lay a cut of a sound file under it. Picking a sound goes
 * through MusicBrowserActivity, whose result opens a MediaPlayer and a ChooseSoundDialog. The
 * dialog's play callback seeks the player and drives mUpdateTimeTask on mHandler, which stops
 * playback at the cut end. Using the cut stores start and end and runs addMusic on an io thread:
 * FFmpeg trims the sound into a temporary file, muxes it with the video's picture track, and on
 * success hands the new file to FinalActivity. onDestroy disposes pending work, removes the
 * progress task and releases the sound player.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.dialog.ChooseSoundDialog;
import com.pelvilia.photoeffects.effectnature.naturepredata.support.FileEntity;
import com.pelvilia.photoeffects.effectnature.naturepredata.utils.UtilsForMain;
import com.pelvilia.photoeffects.naturedatapre.listener.AddToGalleryListener;
import com.pelvilia.photoeffects.naturedatapre.utils.FileUtils;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

public class DetailVideoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code sent to MusicBrowserActivity and matched in onActivityResult.
     */
    private static final int REQ_PICK_MUSIC_FILE = 5005;
    private VideoView vivDetail;
    private Button ivShare, ivCancel, tvSave;
    private String urlVideo;
    private boolean isPause = false;
    private ChooseSoundDialog chooseSoundDialog;
    /**
     * Trim range of the selected sound: seconds while the preview plays, as the progress task
     * compares them, milliseconds once the cut is used (addMusic); both are reset to 0 when the
     * sound dialog is cancelled.
     */
    private long start, end;
    private TextView tvAddMusic, tvOtherMusic, tvTileMusic, saveFileSuccess;
    private String pathSoundSelected, audioPath, videoPath, endPath;
    /**
     * Stays ".mp3" unless the selected sound file exists; it names the trimmed audio file and
     * decides in addMusic whether the audio stream is copied or re-encoded.
     */
    String extension = ".mp3";
    private RelativeLayout adMobViewDetail;
    private MediaPlayer mMediaPlayerSound;
    private int timeInMillisec;

    /**
     * Holds the addMusic subscription started from the sound dialog so onDestroy can dispose it.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();


    private static final String TAG = DetailVideoActivity.class.getName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_detail);

        tvTileMusic = findViewById(R.id.tvTileMusic);
        tvOtherMusic = findViewById(R.id.tvOtherMusic);
        tvOtherMusic.setOnClickListener(this);
        saveFileSuccess = findViewById(R.id.saveFileSuccess);
        adMobViewDetail = findViewById(R.id.adMobViewDetail);

        initAds(adMobViewDetail);
        vivDetail = findViewById(R.id.vivDetail);
        // The preview is muted and looped, so only the chosen sound is heard while trimming.
        vivDetail.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                mediaPlayer.setVolume(0, 0);
                timeInMillisec = mediaPlayer.getDuration();
                mediaPlayer.setLooping(true);
            }
        });
        ivShare = findViewById(R.id.ivShare);
        ivShare.setOnClickListener(this);
        ivCancel = findViewById(R.id.ivCancel);
        tvSave = findViewById(R.id.tvSave);
        ivCancel.setOnClickListener(this);
        tvSave.setOnClickListener(this);

        tvAddMusic = findViewById(R.id.tvAddMusic);
        tvAddMusic.setOnClickListener(this);
        if (getIntent() != null) {
            urlVideo = getIntent().getStringExtra("url_video");
        }
        // An empty path finishes the activity; onCreate still runs on to initAdsFull before the
        // activity closes.
        if (TextUtils.isEmpty(urlVideo)) {
            Toast.makeText(mContext, "Can not find video. Please try again!", Toast.LENGTH_SHORT).show();
            clickGoMain();
        }

        initAdsFull();
    }

    @Override
    protected void onDestroy() {
        // Disposing first keeps a pending addMusic result from reaching dismissDialog on a
        // destroyed activity.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        vivDetail.stopPlayback();
        // Removing the task stops it from polling the player that is released just below.
        mHandler.removeCallbacks(mUpdateTimeTask);
        if (mMediaPlayerSound != null) {
            if (mMediaPlayerSound.isPlaying()) {
                mMediaPlayerSound.stop();
            }
            mMediaPlayerSound.release();
        }
        super.onDestroy();
    }

    private void clickGoMain() {
        finish();
    }

    @Override
    protected void onResume() {
        if (vivDetail != null) {
            // The URI is set again on every resume, so the preview restarts from the beginning,
            // for example after returning from the music browser.
            vivDetail.setVideoURI(Uri.parse(urlVideo));
            vivDetail.start();
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        if (vivDetail != null && vivDetail.canPause()) {
            vivDetail.pause();
        }
        if (mMediaPlayerSound != null && mMediaPlayerSound.isPlaying()) {
            isPause = true;
            mMediaPlayerSound.pause();
        }
        super.onPause();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvSave:
                // The copy gets a millisecond timestamp name in the save folder; the gallery
                // listener ignores its callback.
                String destFileFullPath = FileUtils.getPathSavePictureEnd(mContext) + "/" + new Date().getTime() + ".mp4";
                Utils.copyFile(mContext, urlVideo, destFileFullPath);
                Utils.addVideoToGallery(destFileFullPath, mContext, new AddToGalleryListener() {
                    @Override
                    public void completeAddToGallery(String pathFile, Uri urifile) {

                    }
                });
                Toast.makeText(mContext, "Saved video in path: Gallery/effectfx_nature", Toast.LENGTH_SHORT).show();
                showInterstitial();
                saveFileSuccess.setVisibility(View.VISIBLE);
                saveFileSuccess.setText("Saved video in path: Gallery/effectfx_nature");
                // Hiding the save button keeps the same video from being copied twice.
                tvSave.setVisibility(View.GONE);
                break;
            case R.id.ivShare:
                UtilsForMain.shareVideo(this, urlVideo);
                break;
            case R.id.ivCancel:
                // Cancel deletes the source video before closing.
                File files = new File(urlVideo);
                if (files.exists()) {
                    files.delete();
                }
                clickGoMain();
                break;
            case R.id.tvAddMusic:

                showDialog("loading");
                // A zero delay still runs addMusic after this click handler returns, on the main
                // thread, so the loading dialog is shown before the FFmpeg work blocks.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        addMusic();
                        dismissDialog();
                    }
                }, 0);

                break;
            case R.id.tvOtherMusic:
                Intent intent = new Intent(DetailVideoActivity.this, MusicBrowserActivity.class);
                startActivityForResult(intent, REQ_PICK_MUSIC_FILE);
                break;
        }
    }


    /**
     * Add music to video.
     */
    private Integer addMusic() {
        // Both video and sound preview stop before processing starts.
        if (vivDetail != null && vivDetail.canPause()) {
            vivDetail.pause();
        }
        if (mMediaPlayerSound != null && mMediaPlayerSound.isPlaying()) {
            isPause = true;
            mMediaPlayerSound.pause();
        }

        // pathSoundSelected is null until a sound has been picked: nothing to add then.
        if (TextUtils.isEmpty(pathSoundSelected)) {
            return 0;
        }
        if (new File(pathSoundSelected).exists()) {
            extension = Utils.getExtensionFromPath(pathSoundSelected);
        }
        // Temporary trimmed sound in the picture folder, named by timestamp plus "mustic" and the
        // source extension; it is deleted after the mux whatever its result.
        audioPath = FileUtils.getPathSavePicture(mContext) + "/" + new Date().getTime() + "mustic" + extension;
        // start and end hold milliseconds here: 5000 and 20000 give a 15 second cut.
        String startTime = Utils.getTimeFromMillisecond(start);
        String endTime = Utils.getTimeFromMillisecond(end);

        //Command cut audio.
        String cmdCutAudio[] = {"-i", "\"" + pathSoundSelected + "\"", "-ss", "" + startTime,
                "-to", endTime, "-c", "copy", audioPath};
        String cmdCutAudioStr = TextUtils.join(" ", cmdCutAudio);
        Log.e(TAG, "addMusic: " + cmdCutAudioStr);

        // If the cut fails nothing else runs and the method just returns 0.
        int rc = FFmpeg.execute(cmdCutAudioStr);
        if (rc == Config.RETURN_CODE_SUCCESS) {

            //Command add audio to video.
            long timeAudio = end - start;
            // When probing fails timeVideo stays 0, so any positive cut length takes the branch
            // that loops the video.
            MediaInformation mediaInformation = FFprobe.getMediaInformation(urlVideo);
            long timeVideo = 0;
            if (mediaInformation != null) {
                timeVideo = mediaInformation.getDuration();
            }
            endPath = FileUtils.getPathSavePictureEnd(mContext) + "/" + new Date().getTime() + "end.mp4";
            Log.e(TAG, "extension: " + extension);
            // MP3 audio is copied as is; any other extension is re-encoded to AAC for the MP4
            // output.
            String codecAudio = "copy";
            if (!extension.toLowerCase().equals(".mp3")) {
                codecAudio = "aac";
            }
            String cmd;
            // -shortest ends the output with the non-looped input: a 20 second cut over a 10
            // second video plays the video twice, while a 5 second cut over the same video repeats
            // the sound until the video ends.
            if (timeAudio > timeVideo) {

                cmd = "-stream_loop -1 -i " + urlVideo + " -i " + audioPath + " -shortest -map 0:v -map 1:a -c:v copy -c:a " + codecAudio + " " + endPath;
                rc = FFmpeg.execute(cmd);
                Log.e(TAG, "addMusic: " + cmd);

            } else {
                cmd = "-i " + urlVideo + " -stream_loop -1 -i " + audioPath + " -shortest -map 0:v -map 1:a -c:v copy -c:a " + codecAudio + " " + endPath;

                rc = FFmpeg.execute(cmd);
                Log.e(TAG, "addMusic: " + cmd);

            }

            // A failed mux is logged and reported; FinalActivity opens only when the file was
            // written.
            if (rc != Config.RETURN_CODE_SUCCESS && rc != Config.RETURN_CODE_CANCEL) {
                Log.i("Config.TAG", String.format("Command execution failed with rc=%d and the output below.", rc));
                Config.printLastCommandOutput(Log.INFO);
                // The toast is posted to the main thread because this method also runs on the io
                // scheduler.
                runOnUiThread(() -> Toast.makeText(mContext, "Have error when processing, please try again", Toast.LENGTH_SHORT).show());
            }
            if (!TextUtils.isEmpty(audioPath)) {
                File audio = new File(audioPath);
                audio.delete();
            }
            if (!TextUtils.isEmpty(videoPath)) {
                File video = new File(videoPath);
                video.delete();
            }
            dismissDialog();
            if (rc == Config.RETURN_CODE_SUCCESS) {
                Intent intent = new Intent(mContext, FinalActivity.class);
                intent.putExtra("url_video", endPath);
                startActivity(intent);
            }
        }
        // The result is always 0; it only gives the Single in clickUseSoundCut a value to emit.
        return 0;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picked file arrives as a serialized FileEntity under "data"; a cancelled pick leaves
        // the current selection unchanged.
        if (requestCode == REQ_PICK_MUSIC_FILE && resultCode == RESULT_OK && data != null) {
            FileEntity file = (FileEntity) data.getSerializableExtra("data");
            if (file != null) {
                File fileChoose = new File(file.getPath());
                Uri uriChoose = Uri.fromFile(fileChoose);
                pathSoundSelected = file.getPath();
                playSound(false, uriChoose, file.getTitle(), true);
            }
        }
    }

    /**
     * Opens the player for the chosen sound and, when showDetail is set, the trim dialog whose
     * callbacks preview a range, clear the selection, or start the mux.
     */
    private void playSound(boolean keepMediaPlayer, final Uri destFileFullPath, String title, boolean showDetail) {
        if (!keepMediaPlayer) {
            // When keepMediaPlayer is true, mMediaPlayerSound must already exist or the duration
            // call fails. The previous player and its progress task end here.
            mHandler.removeCallbacks(mUpdateTimeTask);
            if (mMediaPlayerSound != null) {
                mMediaPlayerSound.release();
            }
            mMediaPlayerSound = MediaPlayer.create(mContext, destFileFullPath);
            // create() returns null for a file that cannot be played.
            if (mMediaPlayerSound == null) {
                Toast.makeText(mContext, "Can not play this music, please choose another", Toast.LENGTH_SHORT).show();
                return;
            }
        }

        if (showDetail) {
            // The dialog receives the full sound duration in milliseconds to size its range.
            chooseSoundDialog = new ChooseSoundDialog(mContext, mMediaPlayerSound.getDuration(), title);
            chooseSoundDialog.setRangerTimeSoundSelectDialogListener(new ChooseSoundDialog.RangerTimeSoundSelectDialogListener() {
                @Override
                public void clickPlay(int newSpeechStart, int newSpeechEnd) {
                    // The running progress task is removed first so only one poll loop drives the
                    // dialog.
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    playSoundFromStartToEnd(destFileFullPath, newSpeechStart, newSpeechEnd);
                }

                @Override
                public void clickCancel() {
                    // Clearing pathSoundSelected makes a later addMusic return at once, and
                    // zeroing the range drops the last preview.
                    tvTileMusic.setText("Please select music!!");
                    pathSoundSelected = "";
                    tvAddMusic.setVisibility(View.GONE);
                    if (mMediaPlayerSound != null) {
                        mMediaPlayerSound.stop();
                    }
                    start = 0;
                    end = 0;
                }

                @Override
                public void clickUseSoundCut(long newSpeechStart, long newSpeechEnd, String title) {
                    tvTileMusic.setText(title);
                    start = newSpeechStart;
                    end = newSpeechEnd;

                    showDialog("loading...");

                    // addMusic runs on an io thread here and only the loading dialog is dismissed
                    // on the main thread; errors show the same failure toast.
                    Disposable disposable = Single.fromCallable(() -> addMusic())
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(number -> {

                                dismissDialog();

                            }, error -> {
                                error.fillInStackTrace();
                                Toast.makeText(DetailVideoActivity.this.mContext, "Have error when processing, please try again", Toast.LENGTH_SHORT).show();
                                dismissDialog();

                            });
                    compositeDisposable.add(disposable);
                }
            });
            chooseSoundDialog.show();
        }
    }

    /**
     * Plays the sound from start to end, both in seconds, reusing the player when it is already
     * playing and building a new one otherwise.
     */
    private void playSoundFromStartToEnd(Uri destFileFullPath, long start, long end) {
        this.end = end;
        this.start = start;
        if (mMediaPlayerSound != null && mMediaPlayerSound.isPlaying()) {
            // Seconds become milliseconds for seekTo: start 5 seeks to 5000.
            mMediaPlayerSound.seekTo((int) (start * 1000));
            updateProgressBar();

        } else {
            // A fresh player is created each time playback is not running; the previous
            // instance is released first.
            if (mMediaPlayerSound != null) {
                mMediaPlayerSound.release();
            }
            mMediaPlayerSound = MediaPlayer.create(mContext, destFileFullPath);

            mMediaPlayerSound.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {

                }
            });

            // Reaching the end of the file stops the progress task and tells the dialog playback
            // finished.
            mMediaPlayerSound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mHandler.removeCallbacks(mUpdateTimeTask);
                    chooseSoundDialog.completeSound();

                }
            });

            // Playback starts only after the seek lands, after a 100 ms pause on the calling
            // thread, so the cut preview begins at start rather than at zero.
            mMediaPlayerSound.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    SystemClock.sleep(100);
                    mMediaPlayerSound.start();
                    updateProgressBar();
                }
            });
            mMediaPlayerSound.seekTo((int) (start * 1000));
        }

    }

    @Override
    public void onBackPressed() {
        if (mMediaPlayerSound != null && mMediaPlayerSound.isPlaying()) {
            isPause = true;
            mMediaPlayerSound.pause();
        }
        // With a video path the file is deleted and the activity finished; only with no path does
        // the default back handling run before finish.
        if (!TextUtils.isEmpty(urlVideo)) {
            File files = new File(urlVideo);
            if (files.exists()) {
                files.delete();
            }
        } else {
            super.onBackPressed();
        }
        clickGoMain();
    }

    /**
     * Writes sBody to a text file in the picture folder and returns its path, or an empty string
     * when writing fails.
     */
    public String generateNoteOnSD(String sFileName, String sBody) {
        try {

            File file = new File(FileUtils.getPathSavePicture(mContext), sFileName);
            FileWriter writer = new FileWriter(file);
            writer.append(sBody);
            writer.flush();
            writer.close();
            return file.getPath();

        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    private Handler mHandler = new Handler();
    /**
     * Polls the sound player every 100 ms: moves the dialog's seek bar and stops playback once the
     * position passes the cut end.
     */
    private Runnable mUpdateTimeTask = new Runnable() {
        public void run() {
            long totalDuration = mMediaPlayerSound.getDuration();
            long currentDuration = mMediaPlayerSound.getCurrentPosition();
            long timeReal = currentDuration / 1000;
            // Position is in milliseconds and end in seconds: at 12500 ms timeReal is 12, so with
            // end 12 playback stops here.
            if (timeReal >= end) {
                chooseSoundDialog.setTimeSeek(end, true);
                chooseSoundDialog.completeSound();
                mMediaPlayerSound.stop();
                mHandler.removeCallbacks(mUpdateTimeTask);
            } else {
                chooseSoundDialog.setTimeSeek(currentDuration, false);
                mHandler.postDelayed(this, 100);
            }
        }
    };

    /**
     * Starts the poll loop after 100 ms; callers remove any earlier task first so posts do not
     * pile up.
     */
    public void updateProgressBar() {
        mHandler.postDelayed(mUpdateTimeTask, 100);
    }
}
