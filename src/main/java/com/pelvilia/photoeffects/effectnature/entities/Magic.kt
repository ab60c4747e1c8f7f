/*
 * Common contract for selectable items: an id, a thumb string and a default test.
 */
package com.pelvilia.photoeffects.effectnature.entities

interface Magic {
    val id: Int
    val thumb: String

    fun isDefault(): Boolean
}
