/*
 * Starts each of the app's two entry screens under Robolectric and checks what its first screen
 * shows. The splash test takes the intent the splash screen started, checks that it targets
 * HomeActivity and that the splash finishes, then builds HomeActivity from that same intent. The
 * other test first checks that the package manager resolves a launcher intent naming
 * StartActivity, then builds StartActivity from it. Each screen is then printed through
 * printScreen, which walks only the views that are shown.
 */
package com.pelvilia.photoeffects.effectnature

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.naturepredata.StartActivity
import com.pelvilia.photoeffects.effectnature.screens.home.HomeActivity
import com.pelvilia.photoeffects.effectnature.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Starts the app as its launcher does and prints what each of its two homes shows (the README's start command). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        // Idling the main looper runs whatever the activity posted during setup, so the views are
        // read in their settled state.
        shadowOf(Looper.getMainLooper()).idle()
        printScreen("Home screen", home)
        assertTrue(home.dataBinding.llSlideShow.isShown && home.dataBinding.llVideoMaker.isShown)
        assertTrue(home.dataBinding.textMoreSaved.isShown && home.dataBinding.textMoreDraft.isShown)
    }

    @Test
    fun launcherOpensPhotoOverlayHome() {
        val app = RuntimeEnvironment.getApplication()
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName(app.packageName, StartActivity::class.java.name)
        // Resolution fails, returning null, when the package holds no matching activity entry for
        // this launcher intent.
        assertNotNull(app.packageManager.resolveActivity(launch, 0))

        val start = Robolectric.buildActivity(StartActivity::class.java, launch).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        printScreen("Photo-overlay home", start)
        assertTrue(start.findViewById<View>(R.id.rcvMySaved).isShown && start.findViewById<View>(R.id.iv_add_effects).isShown)
    }

    private fun printScreen(title: String, activity: Activity) {
        val screen = mutableListOf<String>()
        describe(activity.window.decorView, screen)
        println("$title:\n" + screen.joinToString("\n") { "  $it" })
    }

    private fun describe(view: View, out: MutableList<String>) {
        // isShown is false when the view or any ancestor is hidden, so whole hidden subtrees are
        // skipped in one step.
        if (!view.isShown) return
        // Order matters here. RecyclerView is a ViewGroup, so it is matched first and summarised
        // as an item count instead of being walked. ImageViews are listed only when clickable and
        // given an id, because the entry-name lookup needs an id.
        when (view) {
            is RecyclerView -> out += "list ${view.resources.getResourceEntryName(view.id)}: ${view.adapter?.itemCount ?: 0} items"
            is ImageView -> if (view.hasOnClickListeners() && view.id != View.NO_ID) out += "button ${view.resources.getResourceEntryName(view.id)}"
            is TextView -> if (view.text.isNotBlank()) out += "${view.javaClass.simpleName} \"${view.text}\""
            is ViewGroup -> for (i in 0 until view.childCount) describe(view.getChildAt(i), out)
        }
    }
}
