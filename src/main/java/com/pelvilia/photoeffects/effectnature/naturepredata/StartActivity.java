/*
 * Runs the home screen: a horizontal strip of pictures saved by the app, plus buttons that open
 * the image picker, the saved-pictures screen or store pages. At creation the strip gets an empty
 * adapter first, and the strip is filled from the save directory only when storage permission is
 * granted. A picked image's path is passed in onActivityResult to MainActivity as
 * "addEffectPicture", and this screen then finishes. The crop request code instead sends the
 * chosen file to the cropper. Pressing back goes to the launcher and ends the process.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImage;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.activity.MySavedActivity;
import com.pelvilia.photoeffects.effectnature.naturepredata.adapter.MyVideoItemAdapter;
import com.pelvilia.photoeffects.effectnature.naturepredata.picture_picker.view.ImageSelectorActivity;
import com.pelvilia.photoeffects.effectnature.naturepredata.support.RealPath;
import com.pelvilia.photoeffects.naturedatapre.utils.CameraUtils;
import com.pelvilia.photoeffects.naturedatapre.utils.Constants;
import com.pelvilia.photoeffects.naturedatapre.utils.FileUtils;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;
import com.pelvilia.photoeffects.naturedatapre.utils.image.ImageResizer;
import com.pelvilia.photoeffects.naturedatapre.utils.image.operations.ResizeMode;

import java.io.File;
import java.util.ArrayList;

public class StartActivity extends BaseActivity implements View.OnClickListener {

    protected static final int SELECT_FILE = 222;

    private AdRequest adRequest;
    private InterstitialAd interstitial;
    private RelativeLayout adMobView;

    private ImageView iv_more_app,iv_add_effects;
    private ImageView iv_rate_app, ic_effect_upgrade;

    private RecyclerView rcvMySaved;
    /**
     * File paths read from the save directory; the same list goes to the adapter and to
     * MySavedActivity.
     */
    private ArrayList<String> listVideo = new ArrayList<>();
    private MyVideoItemAdapter myVideoItemAdapter;
    private TextView tvSeeAll;

    /**
     * Request codes that tell the two gallery results apart in onActivityResult: a plain pick
     * versus a pick followed by cropping.
     */
    private static final int MEDIA_PIC_VIDEO_GALLERY = 1001;
    private static final int MEDIA_PIC_VIDEO_GALLERY_WITH_CROP = 1002;
    /**
     * selectedBaseImagePath is set from the crop-request result just before the cropper starts.
     */
    private String selectedBaseImagePath, cropedImagePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        setContent();

        adMobView = findViewById(R.id.adMobViewStart);
        initAds(adMobView);

    }

    private void setContent() {
        tvSeeAll = findViewById(R.id.tvSeeAll);

        rcvMySaved = findViewById(R.id.rcvMySaved);
        setDataPictureList();

        // Without storage permission the strip keeps its empty adapter.
        if (checkPermissionStorage())
            getDataFromDirPath();

        iv_more_app = findViewById(R.id.iv_more_app);
        iv_add_effects = findViewById(R.id.iv_add_effects);
        iv_rate_app = findViewById(R.id.iv_rate_app);
        ic_effect_upgrade = findViewById(R.id.ic_effect_upgrade);

        tvSeeAll.setOnClickListener(this);
        iv_more_app.setOnClickListener(this);
        iv_add_effects.setOnClickListener(this);
        iv_rate_app.setOnClickListener(this);
        ic_effect_upgrade.setOnClickListener(this);
    }

    private void setDataPictureList(){
        // The adapter starts with an empty list so the RecyclerView is fully set up before
        // getDataFromDirPath supplies data.
        myVideoItemAdapter = new MyVideoItemAdapter(StartActivity.this, new ArrayList<String>());
        rcvMySaved.setLayoutManager(new LinearLayoutManager(StartActivity.this, LinearLayoutManager.HORIZONTAL, false));
        rcvMySaved.setItemAnimator(new DefaultItemAnimator());
        rcvMySaved.setAdapter(myVideoItemAdapter);

        rcvMySaved.setAdapter(myVideoItemAdapter);
    }

    private void getDataFromDirPath() {
        // The scan needs both the adapter to fill and a context to resolve the save path.
        if (myVideoItemAdapter == null || mContext == null) {
            return;
        }
        File tempFile = new File(FileUtils.getPathSavePictureEnd(mContext));
        // The list is cleared first so repeated scans do not add duplicates.
        listVideo.clear();
        if (tempFile.exists() && tempFile.isDirectory()) {
            File[] listFile = tempFile.listFiles();
            if (listFile != null && listFile.length > 0) {
                for (int i = 0; i < listFile.length; i++) {
                    String pathFile = listFile[i].getPath();
                    // Any path containing ".temp" anywhere is skipped, for example "a.temp.png" as
                    // well as "a.png.temp".
                    if (pathFile.contains(".temp")) {
                        continue;
                    }
                    listVideo.add(pathFile);
                }
            }
        }
        // An empty or missing directory leaves the adapter's existing data untouched instead of
        // clearing it.
        if (listVideo.size() > 0) {
            myVideoItemAdapter.setData(listVideo);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_more_app:
                Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Developer");
                Intent goMore = new Intent(Intent.ACTION_VIEW, uri);
                try {
                    startActivity(goMore);
                } catch (ActivityNotFoundException e) {

                }
                break;
            case R.id.iv_add_effects:
                if (checkPermissionStorage()){
                    // Opens the same picker with the same arguments as the upgrade button; without
                    // storage permission nothing happens.
                    ImageSelectorActivity.start(StartActivity.this, 1, 2, false, false, false);
                }
                break;
            case R.id.iv_rate_app:
                final String appName = getPackageName();
                try {
                    // The market scheme is tried first, and the web page is the fallback when no
                    // app handles it.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                } catch (ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appName)));
                }
                break;
            case R.id.tvSeeAll:
                Intent it = new Intent(StartActivity.this, MySavedActivity.class);
                // Passes the paths from the last directory scan, so files saved since then are not
                // included.
                it.putStringArrayListExtra(MySavedActivity.EXTRA_VIDEOS, listVideo);
                startActivity(it);
                break;
            case R.id.ic_effect_upgrade:
                if (checkPermissionStorage()){
                    ImageSelectorActivity.start(StartActivity.this, 1, 2, false, false, false);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Result of the image picker: only the first selected path is used, and MainActivity
        // receives it as "addEffectPicture".
        if (requestCode == ImageSelectorActivity.REQUEST_IMAGE){
            if (resultCode == RESULT_OK){
                // Only element 0 is forwarded even if several paths come back; an empty list or a
                // non-OK result shows the same toast.
                ArrayList<String> mSelectPath = (ArrayList<String>) data.getSerializableExtra(ImageSelectorActivity.EXTRA_RESULT);
                if (mSelectPath != null && mSelectPath.size() > 0) {
                    Intent intent = new Intent(mContext, MainActivity.class);
                    intent.putExtra("addEffectPicture", mSelectPath.get(0));
                    startActivity(intent);
                    finish();
                } else {
                    Toast.makeText(mContext, getString(R.string.can_not_get_this_picture), Toast.LENGTH_SHORT).show();
                }
            }else{
                Toast.makeText(mContext, getString(R.string.can_not_get_this_picture), Toast.LENGTH_SHORT).show();
            }
        } else {
            // Plain gallery pick: RealPath turns the returned URI into a file path. A cancelled
            // result falls through silently here, while the crop branch shows a toast.
            if (requestCode == MEDIA_PIC_VIDEO_GALLERY) {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    } else if (data.getData() != null) {
                        String path = RealPath.getRealPath(mContext, data.getData());
                        if (!TextUtils.isEmpty(path)) {
                            Intent intent = new Intent(mContext, MainActivity.class);
                            intent.putExtra("addEffectPicture", path);
                            startActivity(intent);
                            finish();
                        } else {
                            Toast.makeText(mContext, "can not get this image !!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, "can not get this image !!", Toast.LENGTH_SHORT).show();
                    }
                }
            } else if (requestCode == MEDIA_PIC_VIDEO_GALLERY_WITH_CROP) {
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    } else if (data.getData() != null) {
                        // The cropper starts only when the resolved path names an existing file;
                        // otherwise nothing is shown.
                        selectedBaseImagePath = RealPath.getRealPath(mContext, data.getData());
                        if (selectedBaseImagePath != null && new File(selectedBaseImagePath).exists()){
                            CropImage.activity(Uri.fromFile(new File(selectedBaseImagePath)))
                                    .start(StartActivity.this);
                        }
                    } else {
                        Toast.makeText(mContext, "can not get this image !!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, "can not get this image !!", Toast.LENGTH_SHORT).show();
                }
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Back does not return to an earlier screen: it opens the home launcher, finishes, and
        // then System.exit(0) ends the whole process.
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(startMain);
        finish();
        System.exit(0);
    }

    /**
     * Scales the file to Constants.WIDTH_DEFAULT by HEIGHT_DEFAULT with FIT_EXACT and stores the
     * bitmap through Utils.storeImage. On Lollipop and above it applies
     * CameraUtils.autoRotateImage, then returns the stored path. A missing input gives "".
     */
    public String resizeImage(String inputPath) {
        File f = new File(inputPath);
        if (f.exists()) {
            Bitmap b = ImageResizer.resize(f, Constants.WIDTH_DEFAULT, Constants.HEIGHT_DEFAULT, ResizeMode.FIT_EXACT);

            String path = Utils.storeImage(mContext, b);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                path = CameraUtils.autoRotateImage(path);
            }
            // The source file is deleted only after the resized copy is stored, so callers must
            // use the returned path and not inputPath.
            if (!TextUtils.isEmpty(inputPath)) {
                File file = new File(inputPath);
                if (file.exists()) {
                    file.delete();
                }
            }
            return path;
        } else {
            return "";
        }
    }

}
