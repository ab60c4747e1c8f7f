/*
 * Holds the EditorActivity so export-dialog listeners can reach it as owner.editor.
 */
package com.pelvilia.photoeffects.effectnature.screens.editor

class SelectTypeExportDialogCallback(val editor: EditorActivity)
