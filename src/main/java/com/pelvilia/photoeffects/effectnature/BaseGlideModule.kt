package com.pelvilia.photoeffects.effectnature

import com.bumptech.glide.module.AppGlideModule

/**
 * Glide setting
 */
class BaseGlideModule : AppGlideModule() {
}
