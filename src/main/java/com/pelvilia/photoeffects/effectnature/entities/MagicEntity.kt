/*
 * Pairs any Magic item with the MagicType category it belongs to.
 */
package com.pelvilia.photoeffects.effectnature.entities

data class MagicEntity(
    val magic: Magic,
    val type: MagicType
) {
    enum class MagicType {
        THEME,
        TRANSITION,
        EFFECT,
        FILTER,
        FRAME,
        MUSIC
    }
}
