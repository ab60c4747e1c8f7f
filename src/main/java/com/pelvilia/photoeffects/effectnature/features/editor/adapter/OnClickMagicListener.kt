/*
 * Callback for a tapped Magic item, passing the item and its position.
 */
package com.pelvilia.photoeffects.effectnature.features.editor.adapter

import com.pelvilia.photoeffects.effectnature.entities.Magic

interface OnClickMagicListener {
    fun onClickMagic(magic: Magic, magicPosition: Int)
}
