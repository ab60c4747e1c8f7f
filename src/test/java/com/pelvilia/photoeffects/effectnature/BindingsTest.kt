/*
 * Inflates the app's data-binding layouts under Robolectric and checks the generated binding
 * classes against them. One test walks each listed layout's binding by reflection and checks its
 * public View fields. Another sets the editor's LiveData variables and reads the results back from
 * the bound views. A third checks that the sw600dp qualifier picks the tablet variant of the ratio
 * dialog. All three share the themed context and the inflate helper.
 */
package com.pelvilia.photoeffects.effectnature

import android.view.LayoutInflater
import android.view.View
import android.view.ContextThemeWrapper
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import org.robolectric.RuntimeEnvironment
import com.pelvilia.photoeffects.effectnature.databinding.EditorActivityBinding
import com.pelvilia.photoeffects.effectnature.databinding.SelectTypeSlideShowVideoTypeDialogBindingSw600dpImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * The application is wrapped in the app theme so that layouts using theme attributes inflate
     * as they would inside an activity.
     */
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /**
     * Inflates with no parent and without attaching, so each layout stands alone. The binding type
     * is whatever the caller names and is not checked here.
     */
    private fun <B : ViewDataBinding> inflate(layout: Int): B =
        DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false)

    private val layouts = listOf(
        R.layout.delete_video_dialog, R.layout.drag_drop_activity, R.layout.drag_drop_image_item,
        R.layout.editor_activity, R.layout.editor_image_selected_item, R.layout.editor_magic_item,
        R.layout.editor_music_cutter_dialog, R.layout.editor_music_dialog, R.layout.editor_music_item,
        R.layout.export_activity, R.layout.home_activity, R.layout.home_draft_item,
        R.layout.home_saved_item, R.layout.menu_layout, R.layout.my_draft_activity,
        R.layout.my_draft_item, R.layout.my_saved_activity, R.layout.my_saved_item,
        R.layout.player_activity, R.layout.select_type_export_dialog,
        R.layout.select_type_slide_show_video_type_dialog, R.layout.splash_activity
    )

    /**
     * Every view field is filled, and a view with an id sits in the field named after that id, so
     * no two views of one type are swapped.
     */
    @Test
    fun everyBindingLayoutReachesItsViews() {
        for (layout in layouts) {
            val name = context.resources.getResourceEntryName(layout)
            val binding = inflate<ViewDataBinding>(layout)
            // Only public fields whose type is a View are taken from the generated class, so
            // binding variables and other members are skipped.
            for (field in binding.javaClass.fields.filter { View::class.java.isAssignableFrom(it.type) }) {
                val view = field.get(binding) as View?
                assertNotNull("$name.${field.name}", view)
                // A view without an id has no entry name to compare, so for it only the non-null
                // check applies.
                if (view!!.id != View.NO_ID) {
                    val idName = context.resources.getResourceEntryName(view.id)
                    // Turns the snake-case id into the camel-case field name data binding
                    // generates, e.g. text_title_music becomes textTitleMusic. The layout name is
                    // the failure message.
                    val fieldName = idName.replace(Regex("_(.)")) { it.groupValues[1].uppercase() }
                    assertEquals(name, fieldName, field.name)
                }
            }
        }
    }

    @Test
    fun editorVariablesReachTheirViews() {
        val binding = inflate<EditorActivityBinding>(R.layout.editor_activity)
        binding.title = MutableLiveData("Edit")
        binding.titleMusic = MutableLiveData("Song")
        binding.isVisibleOverlay = MutableLiveData(true)
        // Variable changes reach the views only when pending bindings run, so every assertion must
        // follow this call.
        binding.executePendingBindings()
        assertEquals("Edit", binding.textTitle.text.toString())
        assertEquals("Song", binding.textTitleMusic.text.toString())
        assertEquals(View.VISIBLE, binding.layoutOverlay.visibility)

        // With the variable cleared to null, the overlay layout is expected to become GONE rather
        // than keep its last visibility.
        binding.isVisibleOverlay = null
        binding.executePendingBindings()
        assertEquals(View.GONE, binding.layoutOverlay.visibility)
    }

    @Test
    @Config(qualifiers = "sw600dp")
    fun tabletRatioDialogUsesItsOwnBinding() {
        // Under the sw600dp qualifier the tablet variant of this layout is inflated, and its
        // generated class carries the Sw600dpImpl suffix.
        val binding = inflate<ViewDataBinding>(R.layout.select_type_slide_show_video_type_dialog)
        assertTrue(binding is SelectTypeSlideShowVideoTypeDialogBindingSw600dpImpl)
    }
}
