/*
 * Lets the user pick a photo, lays an animated filter GIF and/or a small corner icon GIF over it,
 * and renders the result to an MP4 with FFmpeg. A picked or cropped image goes through
 * resizeImage, which fits it to the preview area, makes both sides even, sizes the filter, viewer
 * and icon views, and stores a scaled copy as pathImageSelected. Tapping a thumbnail sets
 * linkFilter or linkIcon; remote GIFs are downloaded once into the save folder, and their local
 * paths are recorded in jObjDataSaved, which onPause persists. Save first encodes the still image
 * as a video. buildCmd1, then buildCmd2 or buildCmd3, then endCommand run in that order on an IO
 * thread, chaining the overlay, looping concat and cleanup steps before DetailVideoActivity opens.
 */
package com.pelvilia.photoeffects.effectnature.naturepredata;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.FFprobe;
import com.arthenica.mobileffmpeg.MediaInformation;
import com.theartofdev.edmodo.cropper.CropImage;
import com.pelvilia.photoeffects.effectnature.R;
import com.pelvilia.photoeffects.effectnature.naturepredata.adapter.MyAdapter;
import com.pelvilia.photoeffects.effectnature.naturepredata.entities.FilterEntity;
import com.pelvilia.photoeffects.effectnature.naturepredata.picture_picker.view.ImageSelectorActivity;
import com.pelvilia.photoeffects.effectnature.naturepredata.support.RealPath;
import com.pelvilia.photoeffects.naturedatapre.utils.CameraUtils;
import com.pelvilia.photoeffects.naturedatapre.utils.Constants;
import com.pelvilia.photoeffects.naturedatapre.utils.FileUtils;
import com.pelvilia.photoeffects.naturedatapre.utils.Logger;
import com.pelvilia.photoeffects.naturedatapre.utils.PreferenceUtil;
import com.pelvilia.photoeffects.naturedatapre.utils.Utils;
import com.pelvilia.photoeffects.naturedatapre.utils.image.ImageResizer;
import com.pelvilia.photoeffects.naturedatapre.utils.image.operations.ResizeMode;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own click listener for the hide and save labels and the filter and icon
 * buttons. The crop, ads and get-image buttons get anonymous listeners in onCreate, which replace
 * any earlier this-listener.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = MainActivity.class.getName();
    private static final int TYPE_FILTER = 1;
    private static final int TYPE_ICON = 2;
    /**
     * Request code for the system picker chooser opened after storage permission is granted. Its
     * URI is resolved with RealPath and passed to resizeImage.
     */
    private static final int MEDIA_PIC_VIDEO_GALLERY = 1001;
    /**
     * Request code whose picked image is sent straight to the cropper at a fixed 16:9 aspect with
     * upgradeCrop set to true.
     */
    private static final int MEDIA_PIC_VIDEO_GALLERY_WITH_CROP = 2002;
    /**
     * Request code shared by checkPermissionStorage and onRequestPermissionsResult.
     */
    private static final int REQUEST_STORAGE_PERMISSIONS = 1002;
    private Button btGetImage, btFilter, btIcon, btCrop, btAds;
    private TextView tvHide, tvSave;
    private ImageView ivFilter, ivIcon, ivViewer, ivLike;
    private RecyclerView recyclerView;
    private CheckBox cbLoop;
    /**
     * 1 means the strip shows filters and the hide label clears the filter; 2 means icons. It
     * starts at 1 to match filterAdapter, which onCreate attaches first.
     */
    private int typeSelect = 1;
    /**
     * Both lists back their adapters by reference. requestDownload indexes them with pos, and menu
     * choices replace them wholesale, so pos always refers to the list that was showing when the
     * tap happened.
     */
    private List<FilterEntity> filterEntities = new ArrayList<>();
    private List<FilterEntity> iconEntities = new ArrayList<>();
    protected static final int SELECT_FILE = 222;
    private MyAdapter filterAdapter, iconAdapter;
    /**
     * linkFilter and linkIcon hold what the preview shows: an asset path, a DCIM path or a
     * downloaded file path, with empty meaning none selected. pathFilter and pathIcon are rebuilt
     * from them on every save as the local files handed to FFmpeg.
     */
    private String pathFilter, pathIcon, linkFilter, linkIcon;
    /**
     * keepRatio comes from the last tapped filter, and oldKeepRatio lets a failed download restore
     * the previous value. isFilterSelected tells requestDownload which list pos indexes.
     */
    private boolean isScaleType = false, keepRatio = false, oldKeepRatio = false, isFilterSelected = true;
    /**
     * Target names, prefixed filter_ and icon_, used when an asset GIF is copied into the save
     * folder before rendering.
     */
    private String nameFileFilter, nameFileIcons;
    /**
     * Even pixel size of the preview and of every rendered video, set by
     * resizeImageAfterGetWidthHeightMain. Both stay zero until an image has been loaded.
     */
    private int width, height;
    private LayoutInflater layoutInflater;
    private PopupWindow mPopupWindowIcon;
    private View vPopupFilter, vPopupIcon;
    private MainActivity mContext;
    /**
     * pos is the index of the last tapped thumbnail, -1 before any tap. widthIcon is the side of
     * the icon view and the width FFmpeg scales the icon to: a third of width for portrait or
     * square images, a quarter for landscape.
     */
    private int pos = -1, widthIcon;
    /**
     * imageVideoFile is the still-image video from the first pass. resultWithOutIconFile holds the
     * filter-only pass when both overlays are used, and resultFile holds the overlay output.
     * textFile is the concat list and endPath the final video. pathImageSelected is the resized
     * photo copy, which is deleted when replaced and in onDestroy.
     */
    private String resultWithOutIconFile, resultFile, textFile, endPath, pathImageSelected, imageVideoFile;
    private boolean upgradeCrop = false;
    /**
     * Maps entity ids to downloaded local paths. It is loaded from the data_downloaded preference
     * in onCreate, written back in onPause, and passed to FilterEntity.getListDataFilter whenever
     * a list is built.
     */
    private JSONObject jObjDataSaved;
    private RelativeLayout rlIndex, adMobView;
    private String filename = "";
    private FFmpeg ffmpeg;
    private static int MAX_SIZE = 1280;
    File fileSelected;
    /**
     * Collects the save and download subscriptions so onDestroy can dispose them together.
     */
    private CompositeDisposable compositeDisposable = new CompositeDisposable();
    private long duration;
    /**
     * Size of rlIndex, measured once. Zero for both means it has not been measured yet, and
     * resizeImage then waits for layout before sizing anything.
     */
    private int mainWidth = 0, mainHeight = 0;
    /**
     * baseImageSelected is the picture the crop button crops. It points at the uncropped original
     * where possible, so repeated crops start from full resolution.
     */
    private String selectedBaseImagePath, cropedImagePath, baseImageSelected;
    private static final String ID_APP = "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX";
    private static final String ID_AD_FULL = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    private static final String ID_AD_BANNER = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /**
     * Records one id-to-path entry in the download map. A JSONException is only printed, so the
     * entry is not saved, though the file itself stays on disk.
     */
    private void putData(String id, String value) {
        try {
            jObjDataSaved.put(id, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a VIEW intent for url with this app's package name appended as the id query, for
     * example url plus "?id=" plus getPackageName(). NO_HISTORY keeps the target off the back
     * stack; NEW_DOCUMENT with MULTIPLE_TASK opens it as its own task.
     */
    private Intent rateIntentForUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(String.format("%s?id=%s", url, getPackageName())));
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        mContext = this;
        adMobView = findViewById(R.id.adMobView);
        initAds(adMobView);

        initAdsFull();

        // Restores the id-to-local-path map of earlier downloads; an empty preference starts a
        // fresh map.
        String dataSaved = PreferenceUtil.getStringPreference(mContext, "data_downloaded");
        if (!TextUtils.isEmpty(dataSaved)) {
            try {
                jObjDataSaved = new JSONObject(dataSaved);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            jObjDataSaved = new JSONObject();
        }

        layoutInflater = LayoutInflater.from(mContext);
        vPopupIcon = layoutInflater.inflate(R.layout.popup_icon, null);
        vPopupFilter = layoutInflater.inflate(R.layout.popup_filter, null);

        rlIndex = findViewById(R.id.rlIndex);
        cbLoop = findViewById(R.id.cbLoop);
        // Checked by default. When checked, endCommand deletes the single-pass resultFile and
        // keeps only the looped endPath.
        cbLoop.setChecked(true);

        tvSave = findViewById(R.id.tvSave);
        tvSave.setOnClickListener(this);

        tvHide = findViewById(R.id.tvHide);
        tvHide.setOnClickListener(this);

        ivViewer = findViewById(R.id.ivViewer);
        btGetImage = findViewById(R.id.btGetImage);
        btFilter = findViewById(R.id.btFilter);
        btIcon = findViewById(R.id.btIcon);
        btCrop = findViewById(R.id.btCrop);
        ivFilter = findViewById(R.id.ivFilter);
        recyclerView = findViewById(R.id.recyclerView);
        ivIcon = findViewById(R.id.ivIcon);
        btFilter.setOnClickListener(this);
        btIcon.setOnClickListener(this);
        btCrop.setOnClickListener(this);
        btAds = findViewById(R.id.btAds);
        btAds.setOnClickListener(this);

        // Both lists are built from the built-in JSON plus the saved download map. If parsing
        // throws, they stay the empty lists created at declaration, and the adapters show nothing.
        try {
            filterEntities = FilterEntity.getListDataFilter("filter/", Constants.DATA_DEFAULT, jObjDataSaved);
            iconEntities = FilterEntity.getListDataFilter("icon/", Constants.DATA_DEFAULT_ICON, jObjDataSaved);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        filterAdapter = new MyAdapter(this, filterEntities);
        iconAdapter = new MyAdapter(this, iconEntities);


        // Horizontal thumbnail strip; it starts on the filter adapter to match typeSelect 1.
        LinearLayoutManager linearLayoutManager
                = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(filterAdapter);

        // Another screen may pass a photo path in the addEffectPicture extra, and it is loaded
        // just like a gallery pick.
        if (getIntent() != null) {
            // addEffectPicture
            String pathPicture = getIntent().getStringExtra("addEffectPicture");
            if (!TextUtils.isEmpty(pathPicture)) {
                if (!TextUtils.isEmpty(pathImageSelected) && !TextUtils.isEmpty(pathImageSelected)) {
                    File fileCurrent = new File(pathImageSelected);
                    if (fileCurrent.exists()) {
                        fileCurrent.delete();
                    }
                }
                // The same path is passed as selectedImagePath so that baseImageSelected points at
                // the original and a later crop uses the full-size picture.
                resizeImage(pathPicture, pathPicture);
            }
        }

        btGetImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // checkPermissionStorage returns false after asking for missing permissions. In
                // that case the grant callback opens the system picker instead of this in-app
                // selector, whose result arrives under ImageSelectorActivity.REQUEST_IMAGE.
                if (checkPermissionStorage()) {
                    ImageSelectorActivity.start(MainActivity.this, 1, 2, false, false, false);
                }
            }
        });


        btCrop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Crops the original picture while it still exists, otherwise the resized working
                // copy.
                if (TextUtils.isEmpty(baseImageSelected) || !new File(baseImageSelected).exists()) {
                    baseImageSelected = pathImageSelected;
                }
                // Nothing to crop before a picture is chosen.
                if (TextUtils.isEmpty(baseImageSelected)) {
                    return;
                }
                // false marks a free-aspect crop, unlike the 16:9 crop started from the
                // MEDIA_PIC_VIDEO_GALLERY_WITH_CROP result.
                upgradeCrop = false;
                CropImage.activity(Uri.fromFile(new File(baseImageSelected))).start(MainActivity.this);
            }
        });


        btAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e(TAG, "onClick: ");
                // Resets the shared tap counter, so the next interstitial comes 15 taps later.
                PreferenceUtil.setIntegerPreference(mContext, "ITEM_CLICK", 0);
            }
        });


        filterAdapter.setMyAdapterListener(new MyAdapter.MyAdapterListener() {
            @Override
            public void clickThumb(int position, String link, String name, boolean keepRatioValue) {
                // ITEM_CLICK is shared by filter and icon taps, and every 15th tap shows an
                // interstitial and then loads the next one. For example, a counter of 14 becomes
                // 15, 15 % 15 == 0 and the ad shows; 16 does not.
                int demItemClick = PreferenceUtil.getIntegerPreference(mContext, "ITEM_CLICK", 0);
                demItemClick++;
                PreferenceUtil.setIntegerPreference(mContext, "ITEM_CLICK", demItemClick);
                if (demItemClick != 0 && demItemClick % 15 == 0) {
                    showInterstitial();
                    initAdsFull();
                }

                // These must be set before requestDownload, which uses isFilterSelected and pos to
                // pick the entity and name the file.
                isFilterSelected = true;
                pos = position;
                if (isScaleType != keepRatioValue) {
                    isScaleType = keepRatioValue;
                }
                // Saved so that a failed download can put the previous ratio back.
                oldKeepRatio = keepRatio;
                keepRatio = keepRatioValue;
                nameFileFilter = "filter_" + name;
                // A remote link goes through requestDownload, which reuses an earlier download or
                // fetches it and then sets linkFilter to the local file. Any other link is a DCIM
                // file path or an asset path, and linkFilter takes it as is.
                if (link.contains("https://")) {
                    requestDownload(mContext, link);
                } else {
                    linkFilter = link;
                    Log.e(TAG, "clickThumb: linkFilter " + linkFilter);
                    if (link.contains(Environment.DIRECTORY_DCIM)) {
                        Utils.loadImageGlide(MainActivity.this, ivFilter, link);
                    } else {
                        Utils.loadImageFromAsset(MainActivity.this, ivFilter, link);
                    }
                }

                // With keepRatio the filter view becomes a centred square whose side is the
                // shorter image side; for example 720x1280 gives 720x720. Otherwise it covers the
                // whole image. Both sizes are zero before any image has been loaded.
                if (keepRatio) {
                    Integer widthFilter = width;
                    Integer heightFilter = height;
                    if (width >= height) {
                        widthFilter = height;
                    } else {
                        heightFilter = width;
                    }
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthFilter, heightFilter);
                    params.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ivFilter.setLayoutParams(params);
                    ivFilter.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);
                    ivFilter.setLayoutParams(lp);
                    ivFilter.setScaleType(ImageView.ScaleType.FIT_XY);
                }

            }
        });
        // Icon taps share the same 15-tap ad counter. Unlike filters, linkIcon is set immediately,
        // even for a remote link, and requestDownload replaces it with the local path once the
        // file is available.
        iconAdapter.setMyAdapterListener(new MyAdapter.MyAdapterListener() {
            @Override
            public void clickThumb(int position, String link, String name, boolean keepRatioValue) {
                isFilterSelected = false;
                pos = position;
                int demItemClick = PreferenceUtil.getIntegerPreference(mContext, "ITEM_CLICK", 0);
                demItemClick++;
                PreferenceUtil.setIntegerPreference(mContext, "ITEM_CLICK", demItemClick);
                if (demItemClick != 0 && demItemClick % 15 == 0) {
                    showInterstitial();
                    initAdsFull();
                }

                linkIcon = link;
                nameFileIcons = "icon_" + name;
                if (link.contains("https://")) {
                    requestDownload(mContext, link);
                } else {
                    if (link.contains(Environment.DIRECTORY_DCIM)) {
                        Utils.loadImageGlide(MainActivity.this, ivIcon, link);
                    } else {
                        Utils.loadImageFromAsset(MainActivity.this, ivIcon, link);
                    }
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Deletes the previous resized copy and resolves the content URI to a file path. That
            // path is passed twice so baseImageSelected keeps the original for cropping.
            case MEDIA_PIC_VIDEO_GALLERY:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    } else {
                        if (!TextUtils.isEmpty(pathImageSelected)) {
                            File fileCurrent = new File(pathImageSelected);
                            if (fileCurrent.exists()) {
                                fileCurrent.delete();
                            }
                        }
                        String pathSrc = RealPath.getRealPath(mContext, data.getData());
                        if (!TextUtils.isEmpty(pathSrc)) {
                            resizeImage(pathSrc, pathSrc);
                        }

                    }
                }
                break;
            // The picked image goes straight to the cropper at 16:9. Its output comes back under
            // CROP_IMAGE_ACTIVITY_REQUEST_CODE like any other crop.
            case MEDIA_PIC_VIDEO_GALLERY_WITH_CROP:
                if (resultCode == RESULT_OK) {
                    if (data == null) {
                        return;
                    } else {
                        if (data.getData() != null) {
                            selectedBaseImagePath = RealPath.getRealPath(mContext, data.getData());
                            if (selectedBaseImagePath != null) {
                                if (new File(selectedBaseImagePath).exists()) {
                                    upgradeCrop = true;
                                    CropImage.activity(Uri.fromFile(new File(selectedBaseImagePath))).setAspectRatio(16, 9).start(MainActivity.this);
                                }
                            }
                        } else {
                            Toast.makeText(mContext, "can not get this image !!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    Toast.makeText(mContext, "can not get this image !!", Toast.LENGTH_SHORT).show();
                }
                break;
            case ImageSelectorActivity.REQUEST_IMAGE:
                //get result image
                if (resultCode == RESULT_OK) {
                    // The in-app selector returns a list of paths; only the first one is used.
                    ArrayList<String> pathImageList = (ArrayList<String>) data.getSerializableExtra(ImageSelectorActivity.EXTRA_RESULT);
                    if ((pathImageList != null) && (pathImageList.size() > 0)) {
                        Logger.e(TAG, "REQUEST_IMAGE>>selectedImagePath: " + pathImageList.get(0));
                        String pathSrc = pathImageList.get(0);
                        if (!TextUtils.isEmpty(pathSrc)) {
                            if (!TextUtils.isEmpty(pathImageSelected)) {
                                File fileCurrent = new File(pathImageSelected);
                                if (fileCurrent.exists()) {
                                    fileCurrent.delete();
                                }
                            }
                            resizeImage(pathSrc, pathSrc);
                        } else {
                            Toast.makeText(mContext, getString(R.string.can_not_get_this_picture), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(mContext, getString(R.string.can_not_get_this_picture), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(mContext, getString(R.string.can_not_get_this_picture), Toast.LENGTH_SHORT).show();
                }
                break;
            // On RESULT_OK the cropped file is resized with a null selectedImagePath, so
            // baseImageSelected keeps pointing at the uncropped original. A cancelled crop changes
            // nothing.
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK) {
                    resizeImage(result.getUri().getPath(), null);
                }
                break;
        }
    }

    /**
     * Sizes the three stacked views for a width x height image. The filter view becomes a square
     * of the shorter side when keepRatio is set, the viewer takes the exact size, and the icon
     * view is a widthIcon square pinned to the viewer's top-right corner. For example, 1080x720
     * gives widthIcon 270 and 720x1280 gives 240, matching the scale buildCmd1 and buildCmd3 give
     * the icon in FFmpeg.
     */
    private void dataReturnForTrungCho(int width, int height) {
        Integer widthFilter = width;
        Integer heightFilter = height;
        if (keepRatio) {
            if (width >= height) {
                widthFilter = height;
            }
        }
        if (keepRatio) {
            if (width < height) {
                heightFilter = width;
            }
        }
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(widthFilter, heightFilter);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivFilter.setLayoutParams(params);


        //set size viewer
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, height);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivViewer.setLayoutParams(lp);

        if (width <= height) {
            widthIcon = width / 3;
        } else {
            widthIcon = width / 4;
        }
        RelativeLayout.LayoutParams paramsIcon = new RelativeLayout.LayoutParams(widthIcon, widthIcon);
        paramsIcon.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ivViewer);
        paramsIcon.addRule(RelativeLayout.ALIGN_TOP, R.id.ivViewer);
        ivIcon.setLayoutParams(paramsIcon);
    }

    /**
     * Above API 15 it checks both storage permissions, requests only the missing ones and returns
     * false, so the caller stops and onRequestPermissionsResult continues the flow. At API 15 and
     * below, and when both are already granted, it returns true.
     */
    @Override
    protected boolean checkPermissionStorage() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            String[] PERMISSIONS = {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
            };

            final List<String> permissionsList = new ArrayList<String>();
            for (int i = 0; i < 2; i++)
                if (ActivityCompat.checkSelfPermission(this, PERMISSIONS[i]) !=
                        PackageManager.PERMISSION_GRANTED) {
                    permissionsList.add(PERMISSIONS[i]);
                }

            if (!permissionsList.isEmpty()) {
                ActivityCompat.requestPermissions(this,
                        permissionsList.toArray(new String[permissionsList.size()]),
                        REQUEST_STORAGE_PERMISSIONS);
                return false;
            }
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSIONS:
                // Only the first grant result is checked. On a grant the system image chooser
                // opens under MEDIA_PIC_VIDEO_GALLERY; a denial does nothing.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    // Permission is denied by the user
                } else {
                    //Permission is granted by the user
                    Intent intent = new Intent();
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_PICK);
                    startActivityForResult(Intent.createChooser(intent, "Select Picture"), MEDIA_PIC_VIDEO_GALLERY);
                    break;
                }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Switches the strip to icons only when needed, then shows the icon category menu
            // handled by OnMenuItemClickListener.
            case R.id.btIcon:
                tvHide.setText(getString(R.string.Hide_Icon));
                if (this.typeSelect != 2) {
                    this.typeSelect = 2;
                    recyclerView.setAdapter(iconAdapter);
                }

                PopupMenu popupMenu1 = new PopupMenu(this, view);
                popupMenu1.setOnDismissListener(new OnDismissListener());
                popupMenu1.setOnMenuItemClickListener(new OnMenuItemClickListener());
                popupMenu1.inflate(R.menu.popup_menu);
                popupMenu1.show();
                break;

            // Same for filters, with the filter category menu.
            case R.id.btFilter:
                tvHide.setText(getString(R.string.Hide_Filter));
                if (this.typeSelect != 1) {
                    this.typeSelect = 1;
                    recyclerView.setAdapter(filterAdapter);
                }

                PopupMenu popupMenu = new PopupMenu(this, view);
                popupMenu.setOnDismissListener(new OnDismissListener());
                popupMenu.setOnMenuItemClickListener(new OnMenuItemClickListener());
                popupMenu.inflate(R.menu.popup_menu_filter);
                popupMenu.show();
                break;
            // Clears only the overlay of the current type by emptying its link, so save skips it,
            // and loading an empty path into its view.
            case R.id.tvHide:
                if (typeSelect == 1) {
                    linkFilter = "";
                    Utils.loadImageGlide(MainActivity.this, ivFilter, "");
                } else {
                    linkIcon = "";
                    Utils.loadImageGlide(MainActivity.this, ivIcon, "");
                }
                break;
            case R.id.tvSave:
                // Save needs a loaded image and at least one overlay. pathFilter and pathIcon are
                // reset so that an overlay cleared since the last save is not reused.
                if (!TextUtils.isEmpty(pathImageSelected)) {
                    if (TextUtils.isEmpty(linkFilter) && TextUtils.isEmpty(linkIcon)) {
                        Toast.makeText(getApplicationContext(), "Please, Choose filter or icon !", Toast.LENGTH_SHORT).show();
                    } else {
                        pathFilter = "";
                        pathIcon = "";
                        showDialog("Loading....");
                        File dir = new File(FileUtils.getPathSavePicture(mContext));
                        if (!TextUtils.isEmpty(linkFilter)) {
                            // A link containing the package name is taken to be a file already in
                            // app storage and used as is. Any other link is treated as an asset
                            // and copied once into the save folder under nameFileFilter.
                            if (linkFilter.contains(mContext.getPackageName())) {
                                pathFilter = linkFilter;
                            } else {
                                if (!TextUtils.isEmpty(nameFileFilter)) {
                                    File file = new File(dir, nameFileFilter);
                                    if (!file.exists()) {
                                        Utils.copyFileAssets(MainActivity.this, linkFilter, nameFileFilter);
                                    }
                                    pathFilter = file.getPath();
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(linkIcon)) {
                            if (linkIcon.contains(mContext.getPackageName())) {
                                pathIcon = linkIcon;
                            } else {
                                if (!TextUtils.isEmpty(nameFileIcons)) {
                                    File file = new File(dir, nameFileIcons);
                                    if (!file.exists()) {
                                        Utils.copyFileAssets(MainActivity.this, linkIcon, nameFileIcons);
                                    }
                                    pathIcon = file.getPath();
                                }
                            }
                        }
                        // First pass: FFmpeg encodes the still image into a yuv420p mp4 at the
                        // even width x height computed by resizeImageAfterGetWidthHeightMain.
                        imageVideoFile = FileUtils.getPathSavePicture(mContext) + "/" + new Date().getTime() + ".mp4";
                        String cmd1 = TextUtils.join(" ", new String[]{"-s", width + "x" + height, "-i", pathImageSelected, "-pix_fmt", "yuv420p", "-preset", "superfast", imageVideoFile});
                        // The first pass and the whole chain behind it run on an IO thread. The
                        // subscriber only receives rc1 on the main thread and closes the dialog,
                        // so later pass failures do not reach it.
                        Disposable disposable = Single.fromCallable(() -> {
                            int rc1 = FFmpeg.execute(cmd1);
                            // The overlay encodes follow on this IO thread, off the main thread.
                            if (rc1 == Config.RETURN_CODE_SUCCESS) {
                                buildCmd1();
                            }
                            return rc1;
                        }).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(rc1 -> {
                                    Log.e(TAG, "rc1 execute: vao cho sua" + String.valueOf(rc1));
                                    dismissDialog();
                                }, throwable -> {
                                    throwable.fillInStackTrace();
                                    Toast.makeText(mContext, "Have error when processing, please try again", Toast.LENGTH_SHORT).show();
                                    dismissDialog();
                                });
                        // Registered so that onDestroy can dispose the render if the activity goes
                        // away.
                        compositeDisposable.add(disposable);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending callbacks from touching views after destruction; the
        // resized working copy is then removed from storage.
        if (!compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
        if (!TextUtils.isEmpty(pathImageSelected)) {
            if (new File(pathImageSelected).exists()) {
                new File(pathImageSelected).delete();
            }
        }
        super.onDestroy();
    }

    /**
     * Computes the overlay geometry and then runs one of three branches depending on which overlay
     * paths are set. With keepRatio the filter is scaled to a square of the shorter side and
     * centred; for example 1280x720 gives widthNew 720 and x = (1280-720)/2 = 280, y 0. A square
     * image takes neither branch and stays full size. Each following step runs only if FFmpeg
     * returned RETURN_CODE_SUCCESS, so a failure stops the chain before endCommand.
     */
    private void buildCmd1() {
        Log.e(TAG, "rc2 execute: ");
        resultFile = FileUtils.getPathSavePicture(mContext) + "/" + new Date().getTime() + ".mp4";
        Integer widthNew = width;
        Integer heightNew = height;
        Integer x = 0;
        Integer y = 0;
        if (keepRatio) {
            if (width > height) {
                widthNew = height;
                x = (width - height) / 2;
            }
        }
        if (keepRatio) {
            if (width < height) {
                heightNew = width;
                y = (height - width) / 2;
            }
        }


        // Filter only: the GIF is scaled to widthNew x heightNew and overlaid at x:y on the image
        // video at 30 fps, and the looping step follows.
        if (!TextUtils.isEmpty(pathFilter) && TextUtils.isEmpty(pathIcon)) {
            String filter = "[0:v]scale=" + width + "x" + height + "[image],[1:v]scale=" + widthNew + "x" + heightNew + "[gif],[image][gif]overlay=" + x + ":" + y;
            String[] fileArray = {"-i", imageVideoFile, "-i", pathFilter, "-filter_complex", filter, "-r", "30", "-pix_fmt", "yuv420p", "-c:a",
                    "copy", "-preset", "superfast", resultFile};
            String cmd2 = TextUtils.join(" ", fileArray);
            int rc2 = FFmpeg.execute(cmd2);
            if (rc2 == Config.RETURN_CODE_SUCCESS) {
                buildCmd2();
            }
        }

        // Icon only: the icon is scaled to widthIcon wide with its height following its aspect
        // (-1), and placed 5 px from the right and top edges (W-w-5:5).
        if (TextUtils.isEmpty(pathFilter) && !TextUtils.isEmpty(pathIcon)) {
            String filter = "[0:v]scale=" + width + "x" + height + "[image],[1:v]scale=" + widthIcon + ":-1[icon],[image][icon]overlay=W-w-5:5 ";
            String[] fileArray = {"-i", imageVideoFile, "-i", pathIcon, "-filter_complex", filter, "-r", "30", "-pix_fmt", "yuv420p", "-c:a",
                    "copy", "-preset", "superfast", resultFile};
            String cmd2 = TextUtils.join(" ", fileArray);
            int rc2 = FFmpeg.execute(cmd2);
            if (rc2 == Config.RETURN_CODE_SUCCESS) {
                buildCmd2();
            }
        }

        // Both overlays: the filter is rendered first into resultWithOutIconFile, and buildCmd3
        // adds the icon on top of that.
        if (!TextUtils.isEmpty(pathFilter) && !TextUtils.isEmpty(pathIcon)) {
            resultWithOutIconFile = FileUtils.getPathSavePicture(mContext) + "/" + new Date().getTime() + ".mp4";
            String filter = "[0:v]scale=" + width + "x" + height + "[image],[1:v]scale=" + widthNew + "x" + heightNew + "[gif],[image][gif]overlay=" + x + ":" + y;
            String[] fileArray = {"-i", imageVideoFile, "-i", pathFilter, "-filter_complex", filter, "-r", "30", "-pix_fmt", "yuv420p", "-c:a",
                    "copy", "-preset", "superfast", resultWithOutIconFile};

            String cmd = TextUtils.join(" ", fileArray);
            int rc = FFmpeg.execute(cmd);
            if (rc == Config.RETURN_CODE_SUCCESS) {
                buildCmd3();
            }
        }
    }

    /**
     * Probes resultFile's duration. If it is under 6000, the file is listed 6000/duration times,
     * by integer division, in a concat list. For example, 2000 gives 3 lines and 4000 gives 1. A
     * null probe or a duration of 6000 or more keeps a single entry.
     */
    private void buildCmd2() {
        Log.e(TAG, "rc3 execute: ");
        MediaInformation information = FFprobe.getMediaInformation(resultFile);
        String content = "file '" + resultFile + "'";
        if (information != null) {
            Long duration = information.getDuration();
            Log.e(TAG, "rc3 execute: " + duration);
            if (duration < 6000) {
                int demNum = (int) (6000 / duration);
                content = "";
                for (int i = 0; i < demNum; i++) {
                    String tem = "file '" + resultFile + "'";
                    content = content + tem + "\n";
                }
            }
        }

        textFile = generateNoteOnSD(new Date().getTime() + ".text", content);
        endPath = FileUtils.getPathSavePicture(mContext) + "/" + new Date().getTime() + ".mp4";
        // -safe 0 lets the list hold absolute paths, and -c copy joins the copies without
        // re-encoding. The return code is not checked, so endCommand runs either way.
        FFmpeg.execute(TextUtils.join(" ", new String[]{"-safe", "0", "-f", "concat", "-i", textFile, "-c", "copy", endPath}));
        endCommand();
    }

    /**
     * Second pass for the combined case. -ignore_loop 0 makes the GIF input honour its own loop,
     * and eof_action=pass lets the base video continue if the icon input ends. A new timestamped
     * resultFile then goes through the looping step.
     */
    private void buildCmd3() {
        Log.e(TAG, "rc4 execute: ");
        resultFile = FileUtils.getPathSavePicture(mContext) + "/" + new Date().getTime() + ".mp4";
        String filter = "[0:v]scale=" + width + "x" + height + "[image],[1:v]scale=" + widthIcon + ":-1[icon],[image][icon]overlay=W-w-5:5:eof_action=pass ";
        String[] fileArray = {"-i", resultWithOutIconFile, "-ignore_loop", "0", "-i", pathIcon, "-filter_complex", filter, "-r", "30", "-pix_fmt", "yuv420p", "-c:a",
                "copy", "-preset", "superfast", resultFile};

        String cmd = TextUtils.join(" ", fileArray);
        int rc = FFmpeg.execute(cmd);
        if (rc == Config.RETURN_CODE_SUCCESS) {
            buildCmd2();
        }
    }

    /**
     * Deletes the intermediates. resultFile is kept only when looping is unchecked, alongside the
     * final video, and endPath is then opened in DetailVideoActivity under url_video. It runs on
     * the IO thread that runs the whole FFmpeg chain.
     */
    private void endCommand() {
        Log.e(TAG, "rc5 execute: ");
        if (!TextUtils.isEmpty(resultWithOutIconFile)) {
            new File(resultWithOutIconFile).delete();
        }
        if (!TextUtils.isEmpty(imageVideoFile)) {
            new File(imageVideoFile).delete();
        }
        if (cbLoop.isChecked()) {
            if (!TextUtils.isEmpty(resultFile)) {
                new File(resultFile).delete();
            }
        }
        if (!TextUtils.isEmpty(textFile)) {
            new File(textFile).delete();
        }
        dismissDialog();
        Intent intent2 = new Intent(mContext, DetailVideoActivity.class);
        intent2.putExtra("url_video", endPath);
        startActivity(intent2);
    }

    /**
     * Writes sBody into sFileName inside the save folder. Try-with-resources closes the writer
     * even if the write fails. Returns the file path, or an empty string on an IOException.
     */
    public String generateNoteOnSD(String sFileName, String sBody) {
        try {
            File root = new File(FileUtils.getPathSavePicture(mContext));
            File gpxfile = new File(root, sFileName);
            try (FileWriter writer = new FileWriter(gpxfile)) {
                writer.append(sBody);
                writer.flush();
            }
            return gpxfile.getPath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    protected void onPause() {
        // Persists the download map on every pause so downloaded paths survive a restart.
        PreferenceUtil.setStringPreference(mContext, "data_downloaded", jObjDataSaved.toString());
        super.onPause();
    }

    /**
     * Each category item rebuilds the matching list from JSON and hands it to its adapter. Unknown
     * ids return false, leaving the event unhandled.
     */
    private class OnMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            try {
                switch (item.getItemId()) {
                    case R.id.iconDefault:

                        iconEntities = FilterEntity.getListDataFilter("icon/", Constants.DATA_DEFAULT_ICON, jObjDataSaved);
                        iconAdapter.setData(iconEntities);
                        return true;
                    // Each category passes an inline JSON array whose entries carry name, link,
                    // thumb and keepRatio fields. Icon categories use the icon/ prefix and filter
                    // categories the filter/ prefix.
                    case R.id.iconHoliday:
                        iconEntities = FilterEntity.getListDataFilter("icon/", "[{\"name\":\"emoji-0.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-0.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-0.gif\",\"keepRatio\":false},{\"name\":\"emoji-1.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-1.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-1.gif\",\"keepRatio\":false},{\"name\":\"emoji-10.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-10.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-10.gif\",\"keepRatio\":false},{\"name\":\"emoji-11.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-11.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-11.gif\",\"keepRatio\":false},{\"name\":\"emoji-12.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-12.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-12.gif\",\"keepRatio\":false},{\"name\":\"emoji-13.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-13.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-13.gif\",\"keepRatio\":false},{\"name\":\"emoji-14.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-14.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-14.gif\",\"keepRatio\":false},{\"name\":\"emoji-15.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-15.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-15.gif\",\"keepRatio\":false},{\"name\":\"emoji-16.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-16.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-16.gif\",\"keepRatio\":false},{\"name\":\"emoji-17.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-17.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-17.gif\",\"keepRatio\":false},{\"name\":\"emoji-18.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-18.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-18.gif\",\"keepRatio\":false},{\"name\":\"emoji-19.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-19.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-19.gif\",\"keepRatio\":false},{\"name\":\"emoji-2.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-2.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-2.gif\",\"keepRatio\":false},{\"name\":\"emoji-20.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-20.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-20.gif\",\"keepRatio\":false},{\"name\":\"emoji-21.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-21.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-21.gif\",\"keepRatio\":false},{\"name\":\"emoji-22.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-22.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-22.gif\",\"keepRatio\":false},{\"name\":\"emoji-23.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-23.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-23.gif\",\"keepRatio\":false},{\"name\":\"emoji-24.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-24.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-24.gif\",\"keepRatio\":false},{\"name\":\"emoji-25.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-25.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-25.gif\",\"keepRatio\":false},{\"name\":\"emoji-26.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-26.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-26.gif\",\"keepRatio\":false},{\"name\":\"emoji-27.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-27.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-27.gif\",\"keepRatio\":false},{\"name\":\"emoji-28.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-28.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-28.gif\",\"keepRatio\":false},{\"name\":\"emoji-29.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-29.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-29.gif\",\"keepRatio\":false},{\"name\":\"emoji-3.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-3.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-3.gif\",\"keepRatio\":false},{\"name\":\"emoji-30.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-30.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-30.gif\",\"keepRatio\":false},{\"name\":\"emoji-31.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-31.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-31.gif\",\"keepRatio\":false},{\"name\":\"emoji-32.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-32.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-32.gif\",\"keepRatio\":false},{\"name\":\"emoji-33.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-33.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-33.gif\",\"keepRatio\":false},{\"name\":\"emoji-34.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-34.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-34.gif\",\"keepRatio\":false},{\"name\":\"emoji-4.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-4.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-4.gif\",\"keepRatio\":false},{\"name\":\"emoji-5.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-5.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-5.gif\",\"keepRatio\":false},{\"name\":\"emoji-6.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-6.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-6.gif\",\"keepRatio\":false},{\"name\":\"emoji-7.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-7.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-7.gif\",\"keepRatio\":false},{\"name\":\"emoji-8.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-8.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-8.gif\",\"keepRatio\":false},{\"name\":\"emoji-9.gif\",\"link\":\"https://media.photoapp.example/uploads/effectapp/icon/emoji/emoji-9.gif\",\"thumb\":\"icon-nature/emoji/thumb/emoji-9.gif\",\"keepRatio\":false}]", jObjDataSaved);
                        iconAdapter.setData(iconEntities);
                        return true;
                    case R.id.filterDefault:
                        filterEntities = FilterEntity.getListDataFilter("filter/", Constants.DATA_DEFAULT, jObjDataSaved);
                        filterAdapter.setData(filterEntities);
                        return true;

                    case R.id.filterHappy:
                        filterEntities = FilterEntity.getListDataFilter("filter/", "[{\"name\":\"rainandsnow-0.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-0.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-0.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-1.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-1.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-1.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-10.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-10.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-10.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-11.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-11.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-11.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-12.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-12.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-12.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-13.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-13.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-13.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-14.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-14.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-14.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-15.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-15.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-15.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-16.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-16.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-16.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-17.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-17.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-17.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-18.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-18.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-18.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-19.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-19.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-19.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-2.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-2.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-2.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-20.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-20.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-20.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-21.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-21.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-21.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-22.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-22.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-22.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-23.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-23.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-23.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-24.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-24.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-24.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-25.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-25.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-25.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-3.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-3.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-3.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-4.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-4.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-4.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-5.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-5.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-5.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-6.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-6.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-6.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-7.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-7.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-7.gif\",\"keepRatio\":false},{\"name\":\"rainandsnow-9.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/rainandsnow-nature/rainandsnow-9.gif\",\"thumb\":\"rainandsnow-nature/thumb/rainandsnow-9.gif\",\"keepRatio\":false}]", jObjDataSaved);
                        filterAdapter.setData(filterEntities);
                        return true;
                    case R.id.filterOther:

                        filterEntities = FilterEntity.getListDataFilter("filter/", "[{\"name\":\"nature-2.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-2.gif\",\"thumb\":\"nature-nature/thumb/nature-2.gif\",\"keepRatio\":false},{\"name\":\"nature-20.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-20.gif\",\"thumb\":\"nature-nature/thumb/nature-20.gif\",\"keepRatio\":false},{\"name\":\"nature-1.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-1.gif\",\"thumb\":\"nature-nature/thumb/nature-1.gif\",\"keepRatio\":true},{\"name\":\"nature-10.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-10.gif\",\"thumb\":\"nature-nature/thumb/nature-10.gif\",\"keepRatio\":false},{\"name\":\"nature-11.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-11.gif\",\"thumb\":\"nature-nature/thumb/nature-11.gif\",\"keepRatio\":true},{\"name\":\"nature-12.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-12.gif\",\"thumb\":\"nature-nature/thumb/nature-12.gif\",\"keepRatio\":false},{\"name\":\"nature-13.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-13.gif\",\"thumb\":\"nature-nature/thumb/nature-13.gif\",\"keepRatio\":false},{\"name\":\"nature-14.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-14.gif\",\"thumb\":\"nature-nature/thumb/nature-14.gif\",\"keepRatio\":true},{\"name\":\"nature-15.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-15.gif\",\"thumb\":\"nature-nature/thumb/nature-15.gif\",\"keepRatio\":false},{\"name\":\"nature-16.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-16.gif\",\"thumb\":\"nature-nature/thumb/nature-16.gif\",\"keepRatio\":false},{\"name\":\"nature-17.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-17.gif\",\"thumb\":\"nature-nature/thumb/nature-17.gif\",\"keepRatio\":false},{\"name\":\"nature-18.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-18.gif\",\"thumb\":\"nature-nature/thumb/nature-18.gif\",\"keepRatio\":true},{\"name\":\"nature-19.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-19.gif\",\"thumb\":\"nature-nature/thumb/nature-19.gif\",\"keepRatio\":false},{\"name\":\"nature-21.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-21.gif\",\"thumb\":\"nature-nature/thumb/nature-21.gif\",\"keepRatio\":false},{\"name\":\"nature-3.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-3.gif\",\"thumb\":\"nature-nature/thumb/nature-3.gif\",\"keepRatio\":false},{\"name\":\"nature-4.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-4.gif\",\"thumb\":\"nature-nature/thumb/nature-4.gif\",\"keepRatio\":false},{\"name\":\"nature-5.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-5.gif\",\"thumb\":\"nature-nature/thumb/nature-5.gif\",\"keepRatio\":false},{\"name\":\"nature-6.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-6.gif\",\"thumb\":\"nature-nature/thumb/nature-6.gif\",\"keepRatio\":false},{\"name\":\"nature-7.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-7.gif\",\"thumb\":\"nature-nature/thumb/nature-7.gif\",\"keepRatio\":false},{\"name\":\"nature-8.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-8.gif\",\"thumb\":\"nature-nature/thumb/nature-8.gif\",\"keepRatio\":false},{\"name\":\"nature-9.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-9.gif\",\"thumb\":\"nature-nature/thumb/nature-9.gif\",\"keepRatio\":false},{\"name\":\"nature-0.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/nature-nature/nature-0.gif\",\"thumb\":\"nature-nature/thumb/nature-0.gif\",\"keepRatio\":false}]", jObjDataSaved);
                        filterAdapter.setData(filterEntities);
                        return true;
                    case R.id.filterSweet:

                        filterEntities = FilterEntity.getListDataFilter("filter/", "[{\"name\":\"light-0.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-0.gif\",\"thumb\":\"light-nature/thumb/light-0.gif\",\"keepRatio\":false},{\"name\":\"light-1.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-1.gif\",\"thumb\":\"light-nature/thumb/light-1.gif\",\"keepRatio\":false},{\"name\":\"light-10.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-10.gif\",\"thumb\":\"light-nature/thumb/light-10.gif\",\"keepRatio\":true},{\"name\":\"light-11.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-11.gif\",\"thumb\":\"light-nature/thumb/light-11.gif\",\"keepRatio\":true},{\"name\":\"light-12.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-12.gif\",\"thumb\":\"light-nature/thumb/light-12.gif\",\"keepRatio\":false},{\"name\":\"light-13.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-13.gif\",\"thumb\":\"light-nature/thumb/light-13.gif\",\"keepRatio\":false},{\"name\":\"light-14.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-14.gif\",\"thumb\":\"light-nature/thumb/light-14.gif\",\"keepRatio\":false},{\"name\":\"light-15.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-15.gif\",\"thumb\":\"light-nature/thumb/light-15.gif\",\"keepRatio\":false},{\"name\":\"light-16.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-16.gif\",\"thumb\":\"light-nature/thumb/light-16.gif\",\"keepRatio\":false},{\"name\":\"light-17.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-17.gif\",\"thumb\":\"light-nature/thumb/light-17.gif\",\"keepRatio\":false},{\"name\":\"light-18.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-18.gif\",\"thumb\":\"light-nature/thumb/light-18.gif\",\"keepRatio\":false},{\"name\":\"light-2.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-2.gif\",\"thumb\":\"light-nature/thumb/light-2.gif\",\"keepRatio\":false},{\"name\":\"light-20.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-20.gif\",\"thumb\":\"light-nature/thumb/light-20.gif\",\"keepRatio\":false},{\"name\":\"light-21.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-21.gif\",\"thumb\":\"light-nature/thumb/light-21.gif\",\"keepRatio\":false},{\"name\":\"light-22.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-22.gif\",\"thumb\":\"light-nature/thumb/light-22.gif\",\"keepRatio\":true},{\"name\":\"light-23.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-23.gif\",\"thumb\":\"light-nature/thumb/light-23.gif\",\"keepRatio\":false},{\"name\":\"light-3.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-3.gif\",\"thumb\":\"light-nature/thumb/light-3.gif\",\"keepRatio\":false},{\"name\":\"light-4.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-4.gif\",\"thumb\":\"light-nature/thumb/light-4.gif\",\"keepRatio\":true},{\"name\":\"light-5.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-5.gif\",\"thumb\":\"light-nature/thumb/light-5.gif\",\"keepRatio\":false},{\"name\":\"light-6.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-6.gif\",\"thumb\":\"light-nature/thumb/light-6.gif\",\"keepRatio\":false},{\"name\":\"light-7.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-7.gif\",\"thumb\":\"light-nature/thumb/light-7.gif\",\"keepRatio\":false},{\"name\":\"light-8.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-8.gif\",\"thumb\":\"light-nature/thumb/light-8.gif\",\"keepRatio\":false},{\"name\":\"light-9.gif\",\"link\":\"https://media.photoapp.example/uploads/natureapp/light-nature/light-9.gif\",\"thumb\":\"light-nature/thumb/light-9.gif\",\"keepRatio\":false}]", jObjDataSaved);
                        filterAdapter.setData(filterEntities);
                        return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                return true;
            }

            return false;
        }
    }

    /**
     * Does nothing on dismiss; it exists only to be attached to both popup menus.
     */
    private class OnDismissListener implements PopupMenu.OnDismissListener {

        @Override
        public void onDismiss(PopupMenu menu) {
        }
    }


    /**
     * Names the file after the tapped entity with a Filter_ or Icon_ prefix. If that file already
     * exists, it is reused without network access, and the entity's link is updated so the next
     * tap takes the local branch. Otherwise the download runs on an IO thread, and the result is
     * applied on the main thread.
     */
    protected void requestDownload(final Context context, String urlDownload) {
        showDialog("Downloading.....");
        if (isFilterSelected) {
            filename = "Filter_" + filterEntities.get(pos).getName();
        } else {
            filename = "Icon_" + iconEntities.get(pos).getName();
        }
        final File file = new File(FileUtils.getPathSavePicture(context) + "/" + filename);
        if (file.exists()) {
            if (isFilterSelected) {
                linkFilter = file.getPath();
                filterEntities.get(pos).setLink(file.getPath());
                Utils.loadImageGlide(context, ivFilter, file.getPath());
            } else {
                linkIcon = file.getPath();
                iconEntities.get(pos).setLink(file.getPath());
                Utils.loadImageGlide(context, ivIcon, file.getPath());
            }
            dismissDialog();
        } else {
            // On success the local path becomes the link and preview, and id to path is stored in
            // jObjDataSaved. On a false result or an error, a filter restores its old keepRatio,
            // both links and both previews are cleared, and a toast asks for a connection.
            Disposable disposable = Single.fromCallable(() -> downloadFile(urlDownload, file))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(isClick -> {
                        dismissDialog();
                        if (isClick) {
                            Toast.makeText(getApplicationContext(), getString(R.string.download_success), Toast.LENGTH_SHORT).show();
                            if (isFilterSelected) {
                                linkFilter = file.getPath();
                                filterEntities.get(pos).setLink(file.getPath());
                                Utils.loadImageGlide(context, ivFilter, file.getPath());
                                putData(filterEntities.get(pos).getId(), filterEntities.get(pos).getLink());
                            } else {
                                linkIcon = file.getPath();
                                iconEntities.get(pos).setLink(file.getPath());
                                Utils.loadImageGlide(context, ivIcon, file.getPath());
                                putData(iconEntities.get(pos).getId(), iconEntities.get(pos).getLink());
                            }
                            dismissDialog();
                        } else {
                            if (isFilterSelected) {
                                keepRatio = oldKeepRatio;
                            }
                            linkFilter = "";
                            linkIcon = "";
                            Utils.loadImageGlide(MainActivity.this, ivFilter, "");
                            Utils.loadImageGlide(MainActivity.this, ivIcon, "");
                            Toast.makeText(getApplicationContext(), "Please connect internet for first time download. Or use default filters,icons with offline ", Toast.LENGTH_SHORT).show();
                            dismissDialog();
                        }
                    }, throwable -> {
                        throwable.fillInStackTrace();
                        if (isFilterSelected) {
                            keepRatio = oldKeepRatio;
                        }
                        linkFilter = "";
                        linkIcon = "";
                        Utils.loadImageGlide(MainActivity.this, ivFilter, "");
                        Utils.loadImageGlide(MainActivity.this, ivIcon, "");
                        Toast.makeText(getApplicationContext(), "Please connect internet for first time download. Or use default filters,icons with offline ", Toast.LENGTH_SHORT).show();
                        dismissDialog();
                    });
            compositeDisposable.add(disposable);
        }
    }

    /**
     * Reads Content-Length from one connection, opens a second stream with openStream, reads
     * exactly that many bytes into memory and writes them to outputFile. IOExceptions return
     * false. Other exceptions leave the callable and reach requestDownload's error branch, which
     * handles them like a false result.
     */
    private static boolean downloadFile(String url, File outputFile) {
        Log.e(TAG, "downloadFile>>url: " + url);
        Log.e(TAG, "downloadFile>>outputFile: " + outputFile);
        try {
            URL u = new URL(url);
            URLConnection conn = u.openConnection();
            int contentLength = conn.getContentLength();

            DataInputStream stream = new DataInputStream(u.openStream());

            byte[] buffer = new byte[contentLength];
            stream.readFully(buffer);
            stream.close();

            DataOutputStream fos = new DataOutputStream(new FileOutputStream(outputFile));
            fos.write(buffer);
            fos.flush();
            fos.close();
            Log.e(TAG, "downloadFile>>Success");
            return true;
        } catch (FileNotFoundException e) {
            e.fillInStackTrace();
            Log.e(TAG, "downloadFile>>FileNotFoundException: " + e.getMessage());
            return false;
        } catch (IOException e) {
            e.fillInStackTrace();
            Log.e(TAG, "downloadFile>>IOException: " + e.getMessage());
            return false;
        }
    }

    /**
     * Only defers to the default back handling.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Decodes the full bitmap only to learn its size; a null decode shows a toast, and a missing
     * file does nothing. On the first call rlIndex may not be laid out yet, so sizing is posted
     * until after layout, when its width and height are known.
     */
    public void resizeImage(String pathImage, String selectedImagePath) {
        File imgFile = new File(pathImage);

        if (imgFile.exists()) {
            Bitmap myBitmap = BitmapFactory.decodeFile(pathImage);
            if (myBitmap == null) {
                Toast.makeText(mContext, getString(R.string.can_not_get_this_picture), Toast.LENGTH_SHORT).show();
                return;
            }
            int widthInitial = myBitmap.getWidth();
            int heightInitial = myBitmap.getHeight();

            if (mainWidth == 0 && mainHeight == 0) {
                rlIndex.post(() -> {
                    mainWidth = rlIndex.getWidth();
                    mainHeight = rlIndex.getHeight();
                    resizeImageAfterGetWidthHeightMain(widthInitial, heightInitial, imgFile, selectedImagePath);
                });
            } else {
                resizeImageAfterGetWidthHeightMain(widthInitial, heightInitial, imgFile, selectedImagePath);
            }
        }
    }

    /**
     * Fits the image to the container width, then clamps to the container height. For a 1080x1200
     * container and a 3000x4000 image, the height becomes 1080*4000/3000 = 1440, which exceeds
     * 1200, so the height is 1200 and the width 1200*3000/4000 = 900. The integer division
     * truncates before Math.round is applied.
     */
    private void resizeImageAfterGetWidthHeightMain(int widthInitial, int heightInitial, File imgFile, String selectedImagePath) {

        Integer widthResize = mainWidth;
        int heightResize = Math.round((mainWidth * heightInitial) / widthInitial);

        if (heightResize > mainHeight) {
            heightResize = mainHeight;
            widthResize = Math.round((heightResize * widthInitial) / heightInitial);
        }


        width = widthResize;
        height = heightResize;


        // Odd sides are raised by one because yuv420p output needs even dimensions; for example
        // 809 becomes 810.
        if (width % 2 != 0) {
            width = width + 1;
        }
        if (height % 2 != 0) {
            height = height + 1;
        }


        // The views are sized before the scaled bitmap is shown, so the overlays line up with it.
        dataReturnForTrungCho(width, height);

        Bitmap bitmap1 = ImageResizer.resize(imgFile, width, height, ResizeMode.FIT_EXACT);

        ivViewer.setImageBitmap(bitmap1);
        // The scaled copy is stored and, on Lollipop and later, auto-rotated. This copy is what
        // FFmpeg encodes and what later gets deleted.
        String pathBitmap1 = Utils.storeImage(mContext, bitmap1);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            pathBitmap1 = CameraUtils.autoRotateImage(pathBitmap1);
        }
        tvSave.setVisibility(View.VISIBLE);
        pathImageSelected = pathBitmap1;
        // A null selectedImagePath, which is the crop result path, leaves baseImageSelected on the
        // earlier original.
        if (!TextUtils.isEmpty(selectedImagePath)) {
            baseImageSelected = selectedImagePath;
        }


    }

    /**
     * Resizes to the Constants default size, stores and rotates the copy, then deletes the input
     * file. The parameter shadows the field, so the file deleted is the one passed in. Returns the
     * new path, or an empty string when the input does not exist.
     */
    public String resizeImageUpgrade(String pathImageSelected) {
        File imgFile = new File(pathImageSelected);
        if (imgFile.exists()) {
            Bitmap bitmap1 = ImageResizer.resize(imgFile, Constants.WIDTH_DEFAULT, Constants.HEIGHT_DEFAULT, ResizeMode.FIT_EXACT);
            String pathBitmap1 = Utils.storeImage(mContext, bitmap1);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                pathBitmap1 = CameraUtils.autoRotateImage(pathBitmap1);
            }
            if (!TextUtils.isEmpty(pathImageSelected)) {
                File fileCurrent = new File(pathImageSelected);
                if (fileCurrent.exists()) {
                    fileCurrent.delete();
                }
            }
            return pathBitmap1;
        } else {
            return "";
        }

    }
}
