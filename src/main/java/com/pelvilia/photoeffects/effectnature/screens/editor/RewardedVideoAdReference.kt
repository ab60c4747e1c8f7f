/*
 * Exposes the editor's rewardedVideoAd field as a bound, writable Kotlin property reference, so
 * code taking a KMutableProperty0 can read or replace the ad on that activity.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

import com.google.android.gms.ads.rewarded.RewardedAd
import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class RewardedVideoAdReference(editor: EditorActivity) : MutablePropertyReference0(editor) {

    override fun get(): Any? {
        return (receiver as EditorActivity).rewardedVideoAd
    }

    /**
     * Writes through to the same activity; the cast makes a null or non-RewardedAd value throw
     * rather than be stored.
     */
    override fun set(value: Any?) {
        (receiver as EditorActivity).rewardedVideoAd = value as RewardedAd
    }

    override val name: String
        get() = "rewardedVideoAd"

    override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(EditorActivity::class.java)
    }

    override fun getSignature(): String {
        return "getRewardedVideoAd()Lcom/google/android/gms/ads/rewarded/RewardedAd;"
    }
}
