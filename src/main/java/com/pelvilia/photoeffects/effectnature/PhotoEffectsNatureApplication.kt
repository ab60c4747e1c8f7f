/*
 * Sets up the whole process. On creation it stores itself in the companion's application field so
 * other code can reach a Context. It registers a fixed list of test device IDs with the Mobile Ads
 * SDK before initializing the SDK, then installs a ViewPump interceptor that applies a default
 * font taken from assets. attachBaseContext installs MultiDex, which runs before onCreate.
 */
package com.pelvilia.photoeffects.effectnature

import android.app.Application
import android.content.Context
import androidx.multidex.MultiDex
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.ViewPump

class PhotoEffectsNatureApplication : Application() {
    override fun onCreate() {
        super.onCreate()
        application = this

        val testDevices = listOf(
                "447AB6F76E5B2EF7E739E81093025342",
                "9F44793FA9A5EF42A7866FE4D0416020",
                "717DE3147809040C89842507217284C9",
                "C6171D5EB8E51C2BEA4B3C0987666D20",
                "60257A9A03EEF641A2AA7A170B5C3EB2"
        )

        // The configuration is set before initialize, so it is already in place when the SDK
        // starts.
        MobileAds.setRequestConfiguration(
                RequestConfiguration.Builder().setTestDeviceIds(testDevices).build()
                )

        MobileAds.initialize(this)
        ViewPump.init(ViewPump.builder()
                .addInterceptor(CalligraphyInterceptor(
                        CalligraphyConfig.Builder()
                                .setDefaultFontPath("fonts/Rubik-Regular.ttf")
                                .setFontAttrId(R.attr.fontPath)
                                .build()))
        .build())
    }

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    companion object {

        @JvmField
        val TAG: String = PhotoEffectsNatureApplication::class.java.simpleName
        @JvmStatic
        lateinit var application: Context
    }
}
