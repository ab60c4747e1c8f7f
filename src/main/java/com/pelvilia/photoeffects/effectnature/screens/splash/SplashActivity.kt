/*
 * Launcher activity that uses the generic base to show the splash_activity layout. It answers
 * false to the base's FFmpeg check and calls navigateHomeActivity straight after the base
 * onCreate, with no delay or condition.
 */
package com.pelvilia.photoeffects.effectnature.screens.splash

import android.os.Bundle
import com.pelvilia.photoeffects.effectnature.R
import com.pelvilia.photoeffects.effectnature.databinding.SplashActivityBinding
import com.pelvilia.photoeffects.effectnature.screens.base.BaseActivity
import com.pelvilia.photoeffects.effectnature.utils.navigateHomeActivity

/**
 * The launcher screen: shows the splash layout and hands on to Home.
 */
class SplashActivity : BaseActivity<SplashActivityBinding>() {
    override fun getLayoutResource(): Int = R.layout.splash_activity

    override fun isFFmpegRunning(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        navigateHomeActivity()
    }
}
