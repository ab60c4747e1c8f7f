/*
 * Resolves layout resource ids and root-view tags to binding objects for the app's 22 data-bound
 * layouts. A static SparseIntArray turns a layout id into a small local number, getDataBinder
 * switches on that number, checks the root view's tag string and constructs the matching
 * BindingImpl class. Two more static tables answer the reverse questions: InnerLayoutIdLookup
 * turns a tag back into a layout id and InnerBrLookup turns a BR index into its property name. All
 * three tables are filled in static initializers when their class loads and are only read
 * afterward. collectDependencies hands back one further mapper from the base adapters library.
 */
package com.pelvilia.photoeffects.effectnature;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelvilia.photoeffects.effectnature.databinding.DeleteVideoDialogBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.DragDropActivityBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.DragDropImageItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.EditorActivityBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.EditorImageSelectedItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.EditorMagicItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.EditorMusicCutterDialogBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.EditorMusicDialogBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.EditorMusicItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.ExportActivityBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.HomeActivityBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.HomeDraftItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.HomeSavedItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.MenuLayoutBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.MyDraftActivityBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.MyDraftItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.MySavedActivityBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.MySavedItemBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.PlayerActivityBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.SelectTypeExportDialogBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.SelectTypeSlideShowVideoTypeDialogBindingImpl;
import com.pelvilia.photoeffects.effectnature.databinding.SelectTypeSlideShowVideoTypeDialogBindingSw600dpImpl;
import com.pelvilia.photoeffects.effectnature.databinding.SplashActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no per-instance fields; every method reads only the static tables, so separate instances
 * behave identically.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * Local numbers for the switch in getDataBinder; INTERNAL_LAYOUT_ID_LOOKUP below maps each
     * layout id to one of them.
     */
    private static final int LAYOUT_DELETEVIDEODIALOG = 1;
    private static final int LAYOUT_DRAGDROPACTIVITY = 2;
    private static final int LAYOUT_DRAGDROPIMAGEITEM = 3;
    private static final int LAYOUT_EDITORACTIVITY = 4;
    private static final int LAYOUT_EDITORIMAGESELECTEDITEM = 5;
    private static final int LAYOUT_EDITORMAGICITEM = 6;
    private static final int LAYOUT_EDITORMUSICCUTTERDIALOG = 7;
    private static final int LAYOUT_EDITORMUSICDIALOG = 8;
    private static final int LAYOUT_EDITORMUSICITEM = 9;
    private static final int LAYOUT_EXPORTACTIVITY = 10;
    private static final int LAYOUT_HOMEACTIVITY = 11;
    private static final int LAYOUT_HOMEDRAFTITEM = 12;
    private static final int LAYOUT_HOMESAVEDITEM = 13;
    private static final int LAYOUT_MENULAYOUT = 14;
    private static final int LAYOUT_MYDRAFTACTIVITY = 15;
    private static final int LAYOUT_MYDRAFTITEM = 16;
    private static final int LAYOUT_MYSAVEDACTIVITY = 17;
    private static final int LAYOUT_MYSAVEDITEM = 18;
    private static final int LAYOUT_PLAYERACTIVITY = 19;
    private static final int LAYOUT_SELECTTYPEEXPORTDIALOG = 20;
    private static final int LAYOUT_SELECTTYPESLIDESHOWVIDEOTYPEDIALOG = 21;
    private static final int LAYOUT_SPLASHACTIVITY = 22;
    /**
     * Local numbers start at 1 because SparseIntArray.get returns 0 for an absent key, and
     * getDataBinder relies on that 0 to tell an unknown layout id from a known one; the initial
     * capacity of 22 equals the number of puts below.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

    static {
        // Keys are R.layout resource ids and values are the local numbers declared above; each
        // local number must appear in exactly one put and have a case in getDataBinder.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_video_dialog, LAYOUT_DELETEVIDEODIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drag_drop_activity, LAYOUT_DRAGDROPACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.drag_drop_image_item, LAYOUT_DRAGDROPIMAGEITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_activity, LAYOUT_EDITORACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_image_selected_item, LAYOUT_EDITORIMAGESELECTEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_magic_item, LAYOUT_EDITORMAGICITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_music_cutter_dialog, LAYOUT_EDITORMUSICCUTTERDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_music_dialog, LAYOUT_EDITORMUSICDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.editor_music_item, LAYOUT_EDITORMUSICITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.export_activity, LAYOUT_EXPORTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_activity, LAYOUT_HOMEACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_draft_item, LAYOUT_HOMEDRAFTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_saved_item, LAYOUT_HOMESAVEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.menu_layout, LAYOUT_MENULAYOUT);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_draft_activity, LAYOUT_MYDRAFTACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_draft_item, LAYOUT_MYDRAFTITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_saved_activity, LAYOUT_MYSAVEDACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.my_saved_item, LAYOUT_MYSAVEDITEM);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.player_activity, LAYOUT_PLAYERACTIVITY);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_type_export_dialog, LAYOUT_SELECTTYPEEXPORTDIALOG);
        // Only one entry for this layout even though two tag forms exist, since both share the
        // same layout id and getDataBinder tells them apart by tag alone.
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.select_type_slide_show_video_type_dialog, LAYOUT_SELECTTYPESLIDESHOWVIDEOTYPEDIALOG);
        INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.splash_activity, LAYOUT_SPLASHACTIVITY);
    }

    /**
     * Returns null when layoutId is not in the table; for a known layout it needs the root view to
     * carry a tag, throwing RuntimeException when the tag is null and IllegalArgumentException
     * when it matches none of the tags accepted for that layout. Example: R.layout.home_activity
     * gives local number 11, so case LAYOUT_HOMEACTIVITY runs, and a tag of
     * "layout/home_activity_0" yields a new HomeActivityBindingImpl.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View view, int layoutId) {
        // An id that was never put in the table reads back as 0 rather than throwing.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        // Only mapped ids give a positive number, so unknown layouts skip the tag check entirely
        // and fall to the null return.
        if (localizedLayoutId > 0) {
            // Read once before the switch, so the null-tag check covers every known layout.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Every case compares the tag in full, folder prefix and _0 suffix included; equals is
            // called on the string literal, so a non-String tag just fails to match and reaches
            // the throw.
            switch (localizedLayoutId) {
                case LAYOUT_DELETEVIDEODIALOG: {
                    // These tag strings are the same keys stored in InnerLayoutIdLookup, so a tag
                    // accepted here maps back to this layout id in getLayoutId.
                    if ("layout/delete_video_dialog_0".equals(tag)) {
                        return new DeleteVideoDialogBindingImpl(dataBindingComponent, view);
                    }
                    // Reached when the layout id is known but the tag names another layout or
                    // folder; the received tag is put in the message.
                    throw new IllegalArgumentException("The tag for delete_video_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_DRAGDROPACTIVITY: {
                    if ("layout/drag_drop_activity_0".equals(tag)) {
                        return new DragDropActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for drag_drop_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_DRAGDROPIMAGEITEM: {
                    if ("layout/drag_drop_image_item_0".equals(tag)) {
                        return new DragDropImageItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for drag_drop_image_item is invalid. Received: " + tag);
                }
                // Same two-step pattern: local number 4 picks this case, then one exact tag picks
                // EditorActivityBindingImpl.
                case  LAYOUT_EDITORACTIVITY: {
                    if ("layout/editor_activity_0".equals(tag)) {
                        return new EditorActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for editor_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITORIMAGESELECTEDITEM: {
                    if ("layout/editor_image_selected_item_0".equals(tag)) {
                        return new EditorImageSelectedItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for editor_image_selected_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITORMAGICITEM: {
                    if ("layout/editor_magic_item_0".equals(tag)) {
                        return new EditorMagicItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for editor_magic_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITORMUSICCUTTERDIALOG: {
                    if ("layout/editor_music_cutter_dialog_0".equals(tag)) {
                        return new EditorMusicCutterDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for editor_music_cutter_dialog is invalid. Received: " + tag);
                }
                // A tag such as "layout/editor_music_item_0" fails here even though it is valid
                // for case 9, because the switch has already fixed which layout is expected.
                case  LAYOUT_EDITORMUSICDIALOG: {
                    if ("layout/editor_music_dialog_0".equals(tag)) {
                        return new EditorMusicDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for editor_music_dialog is invalid. Received: " + tag);
                }
                case  LAYOUT_EDITORMUSICITEM: {
                    if ("layout/editor_music_item_0".equals(tag)) {
                        return new EditorMusicItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for editor_music_item is invalid. Received: " + tag);
                }
                case  LAYOUT_EXPORTACTIVITY: {
                    if ("layout/export_activity_0".equals(tag)) {
                        return new ExportActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for export_activity is invalid. Received: " + tag);
                }
                // Worked case for the example above: local number 11, tag
                // "layout/home_activity_0", result HomeActivityBindingImpl;
                // "layout/home_activity_1" would throw below.
                case  LAYOUT_HOMEACTIVITY: {
                    if ("layout/home_activity_0".equals(tag)) {
                        return new HomeActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMEDRAFTITEM: {
                    if ("layout/home_draft_item_0".equals(tag)) {
                        return new HomeDraftItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_draft_item is invalid. Received: " + tag);
                }
                case  LAYOUT_HOMESAVEDITEM: {
                    if ("layout/home_saved_item_0".equals(tag)) {
                        return new HomeSavedItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for home_saved_item is invalid. Received: " + tag);
                }
                // Local number 14; the accepted tag keeps the layout name unchanged, including its
                // "layout" word, as "layout/menu_layout_0".
                case  LAYOUT_MENULAYOUT: {
                    if ("layout/menu_layout_0".equals(tag)) {
                        return new MenuLayoutBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for menu_layout is invalid. Received: " + tag);
                }
                case  LAYOUT_MYDRAFTACTIVITY: {
                    if ("layout/my_draft_activity_0".equals(tag)) {
                        return new MyDraftActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_draft_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MYDRAFTITEM: {
                    if ("layout/my_draft_item_0".equals(tag)) {
                        return new MyDraftItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_draft_item is invalid. Received: " + tag);
                }
                case  LAYOUT_MYSAVEDACTIVITY: {
                    if ("layout/my_saved_activity_0".equals(tag)) {
                        return new MySavedActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_saved_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_MYSAVEDITEM: {
                    if ("layout/my_saved_item_0".equals(tag)) {
                        return new MySavedItemBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for my_saved_item is invalid. Received: " + tag);
                }
                // Local number 19, the last of the activity and item layouts before the two
                // select-type dialogs.
                case  LAYOUT_PLAYERACTIVITY: {
                    if ("layout/player_activity_0".equals(tag)) {
                        return new PlayerActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for player_activity is invalid. Received: " + tag);
                }
                case  LAYOUT_SELECTTYPEEXPORTDIALOG: {
                    if ("layout/select_type_export_dialog_0".equals(tag)) {
                        return new SelectTypeExportDialogBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for select_type_export_dialog is invalid. Received: " + tag);
                }
                // The only case with two accepted tags: the plain layout folder builds
                // SelectTypeSlideShowVideoTypeDialogBindingImpl, and the sw600dp folder builds the
                // Sw600dp binding class, both for one layout id.
                case  LAYOUT_SELECTTYPESLIDESHOWVIDEOTYPEDIALOG: {
                    if ("layout/select_type_slide_show_video_type_dialog_0".equals(tag)) {
                        return new SelectTypeSlideShowVideoTypeDialogBindingImpl(dataBindingComponent, view);
                    }
                    // Checked second, so a tag that matched the plain form never reaches this
                    // comparison.
                    if ("layout-sw600dp/select_type_slide_show_video_type_dialog_0".equals(tag)) {
                        return new SelectTypeSlideShowVideoTypeDialogBindingSw600dpImpl(dataBindingComponent, view);
                    }
                    // Thrown only when the tag matches neither the plain nor the sw600dp form.
                    throw new IllegalArgumentException("The tag for select_type_slide_show_video_type_dialog is invalid. Received: " + tag);
                }
                // Local number 22, the highest, matching the capacity given to
                // INTERNAL_LAYOUT_ID_LOOKUP.
                case  LAYOUT_SPLASHACTIVITY: {
                    if ("layout/splash_activity_0".equals(tag)) {
                        return new SplashActivityBindingImpl(dataBindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for splash_activity is invalid. Received: " + tag);
                }
            }
        }
        // Reached only for unknown layout ids, because each of the 22 cases either returns a
        // binding or throws.
        return null;
    }

    /**
     * Multi-root form: returns null for a null or empty array and for unknown layout ids; for a
     * known id it requires views[0] to have a tag, throwing RuntimeException when it is null, and
     * then also returns null because no case here builds a binding from several roots.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent dataBindingComponent, View[] views, int layoutId) {
        // Checked first so that views[0] below never indexes a null or empty array.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // Only the first view's tag is examined; the others are not read.
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // Every path that does not throw ends here.
        return null;
    }

    /**
     * Reverse of the tag check in getDataBinder: gives the R.layout id for a tag, or 0 for a null
     * or unknown tag. Example: both "layout/select_type_slide_show_video_type_dialog_0" and its
     * layout-sw600dp form return R.layout.select_type_slide_show_video_type_dialog.
     */
    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            // Same 0 an unknown tag gets below, so callers see one value for "not found".
            return 0;
        }
        final Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        // A missing key gives null, which is turned into 0 here instead of being unboxed and
        // throwing NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    /**
     * Looks up the name for a BR index, for example 5 gives "title"; SparseArray.get returns null
     * for an index not in the table, such as 7.
     */
    @Override
    public String convertBrIdToString(int localId) {
        return InnerBrLookup.sKeys.get(localId);
    }

    /**
     * Each call builds a new one-element list holding a new instance of the base adapters
     * library's DataBinderMapperImpl, the only dependency this mapper declares.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Index-to-name table for BR; each key is the matching constant in BR.
     */
    private static class InnerBrLookup {
        /**
         * Capacity 7 matches the seven BR constants, indices 0 through 6.
         */
        static final SparseArray<String> sKeys = new SparseArray<String>(7);

        static {
            // Keys are read from BR itself rather than written as numbers, so the table follows
            // any renumbering of BR.
            sKeys.put(BR._all, "_all");
            sKeys.put(BR.isDoneLiveData, "isDoneLiveData");
            sKeys.put(BR.isVisibleOverlay, "isVisibleOverlay");
            sKeys.put(BR.progressLiveData, "progressLiveData");
            sKeys.put(BR.statusLiveData, "statusLiveData");
            sKeys.put(BR.title, "title");
            sKeys.put(BR.titleMusic, "titleMusic");
        }
    }

    /**
     * Maps full tag strings to R.layout ids for getLayoutId; it holds 23 entries for 22 layout ids
     * because the sw600dp tag of select_type_slide_show_video_type_dialog is a second key for the
     * same id.
     */
    private static class InnerLayoutIdLookup {
        /**
         * HashMap rounds the capacity of 23 up to 32, whose threshold under the default load
         * factor of 0.75 is 24, so all 23 entries fit without a resize.
         */
        static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(23);

        static {
            sKeys.put("layout/delete_video_dialog_0", R.layout.delete_video_dialog);
            sKeys.put("layout/drag_drop_activity_0", R.layout.drag_drop_activity);
            sKeys.put("layout/drag_drop_image_item_0", R.layout.drag_drop_image_item);
            sKeys.put("layout/editor_activity_0", R.layout.editor_activity);
            sKeys.put("layout/editor_image_selected_item_0", R.layout.editor_image_selected_item);
            sKeys.put("layout/editor_magic_item_0", R.layout.editor_magic_item);
            sKeys.put("layout/editor_music_cutter_dialog_0", R.layout.editor_music_cutter_dialog);
            sKeys.put("layout/editor_music_dialog_0", R.layout.editor_music_dialog);
            sKeys.put("layout/editor_music_item_0", R.layout.editor_music_item);
            sKeys.put("layout/export_activity_0", R.layout.export_activity);
            sKeys.put("layout/home_activity_0", R.layout.home_activity);
            sKeys.put("layout/home_draft_item_0", R.layout.home_draft_item);
            sKeys.put("layout/home_saved_item_0", R.layout.home_saved_item);
            sKeys.put("layout/menu_layout_0", R.layout.menu_layout);
            sKeys.put("layout/my_draft_activity_0", R.layout.my_draft_activity);
            sKeys.put("layout/my_draft_item_0", R.layout.my_draft_item);
            sKeys.put("layout/my_saved_activity_0", R.layout.my_saved_activity);
            sKeys.put("layout/my_saved_item_0", R.layout.my_saved_item);
            sKeys.put("layout/player_activity_0", R.layout.player_activity);
            sKeys.put("layout/select_type_export_dialog_0", R.layout.select_type_export_dialog);
            sKeys.put("layout/select_type_slide_show_video_type_dialog_0", R.layout.select_type_slide_show_video_type_dialog);
            // Second key for the same id as the line above; getDataBinder uses this exact tag to
            // choose the Sw600dp binding class.
            sKeys.put("layout-sw600dp/select_type_slide_show_video_type_dialog_0", R.layout.select_type_slide_show_video_type_dialog);
            sKeys.put("layout/splash_activity_0", R.layout.splash_activity);
        }
    }
}
