package com.pelvilia.photoeffects.effectnature

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelvilia.photoeffects.effectnature.screens.home.HomeActivity
import com.pelvilia.photoeffects.effectnature.screens.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Starts the app as its launcher does and prints what Home shows (the README's start command). */
@RunWith(RobolectricTestRunner::class)
class StartTest {
    @Test
    fun launcherOpensHome() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)

        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val screen = mutableListOf<String>()
        describe(home.window.decorView, screen)
        println("Home screen:\n" + screen.joinToString("\n") { "  $it" })
        assertTrue(home.dataBinding.llSlideShow.isShown && home.dataBinding.llVideoMaker.isShown)
        assertTrue(home.dataBinding.textMoreSaved.isShown && home.dataBinding.textMoreDraft.isShown)
    }

    private fun describe(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        when (view) {
            is RecyclerView -> out += "list ${view.resources.getResourceEntryName(view.id)}: ${view.adapter?.itemCount ?: 0} items"
            is TextView -> if (view.text.isNotBlank()) out += "${view.javaClass.simpleName} \"${view.text}\""
            is ViewGroup -> for (i in 0 until view.childCount) describe(view.getChildAt(i), out)
        }
    }
}
