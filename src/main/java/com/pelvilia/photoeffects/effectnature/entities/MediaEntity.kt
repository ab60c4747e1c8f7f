/*
 * Holds one media item: a source image path, a cropped image, a recorded video and an optional
 * edited video, plus an effect and a transition, identified by image path and creation time. The
 * video paths, effect and transition sit in private transient fields behind public properties,
 * which MediaEntityJsonAdapter reads and writes by hand. Reads of the edited path fall back to the
 * recorded video. The delete helpers remove the files behind the paths, and newCopy duplicates
 * them under a new creation time.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.os.Parcelable
import android.util.Log
import com.squareup.moshi.JsonClass
import kotlinx.android.parcel.Parcelize
import java.io.File

@Parcelize
@JsonClass(generateAdapter = true)
data class MediaEntity(
    val imageRealPath: String,
    var imageCroppedPath: String = "",
    var createdTime: Long,
    @Transient private var _videoRealPath: String = "",
    @Transient private var _transition: TransitionEntity? = null,
    @Transient private var _effect: EffectEntity? = null,
    @Transient internal var _videoEditedPath: String = "",
) : Parcelable {
    var videoRealPath: String
        get() = _videoRealPath
        set(value) {
            _videoRealPath = value
        }

    var videoEditedPath: String
        get() = this._videoEditedPath.ifEmpty { videoRealPath }
        set(value) {
            _videoEditedPath = value
        }

    var transition: TransitionEntity?
        get() = _transition
        set(value) {
            _transition = value
        }
    var effect: EffectEntity?
        get() = _effect
        set(value) {
            _effect = value
        }

    fun deleteVideoEdited() {
        // The File is built from the raw field before that field is cleared. Reading the property
        // instead would fall back to videoRealPath and delete the original recording.
        val editedFile = File(_videoEditedPath)
        this.videoEditedPath = ""
        editedFile.let {
            if (it.exists()) it.delete()
        }
    }


    val videoPath: String
        get() = this.videoEditedPath.ifEmpty { videoRealPath }

    /**
     * Removes the edited video, the cropped image and the recorded video. The file at
     * imageRealPath is left in place.
     */
    fun delete() {
        deleteVideoEdited()
        File(imageCroppedPath).let {
            if (it.exists()) it.delete()
        }
        File(videoRealPath).let {
            if (it.exists()) it.delete()
        }
    }

    /**
     * Paths are compared ignoring case, and hashCode hashes the lower-case path to match.
     */
    override fun equals(other: Any?): Boolean =
        other is MediaEntity && this.imageRealPath.equals(
            other.imageRealPath,
            true
        ) && this.createdTime == other.createdTime

    override fun hashCode(): Int =
        imageRealPath.lowercase().hashCode() + createdTime.hashCode()

    fun newCopy(myParentFolderPath: String, isEditMode: Boolean): MediaEntity =
        this.copy().apply {
            createdTime = System.currentTimeMillis()
            // After a failed copy, paths not yet copied are cleared, so the copy never points at
            // this entity's files.
            try {
                if (isEditMode) {
                    File(imageCroppedPath).let {
                        if (it.exists()) imageCroppedPath =
                            it.copyTo(
                                File(
                                    "$myParentFolderPath/${this.getCopyFileName("png")}",
                                ),
                                true
                            ).absolutePath
                    }
                    File(videoRealPath).let {
                        if (it.exists()) videoRealPath =
                            it.copyTo(
                                File(
                                    "$myParentFolderPath/${this.getCopyFileName("mp4")}",
                                ),
                                true
                            ).absolutePath
                    }
                    File(_videoEditedPath).let {
                        // The value is assigned through the property, which writes
                        // _videoEditedPath. Only existing files are copied; otherwise the copy
                        // keeps the old path.
                        if (it.exists()) videoEditedPath =
                            it.copyTo(
                                File(
                                    "$myParentFolderPath/${this.getCopyFileName("mp4")}",
                                ),
                                true
                            ).absolutePath
                    }
                }
            } catch (e: Exception) {
                Log.e("MediaEntity", "newCopy: ", e)
                if (imageCroppedPath == this@MediaEntity.imageCroppedPath) imageCroppedPath = ""
                if (videoRealPath == this@MediaEntity.videoRealPath) videoRealPath = ""
                if (_videoEditedPath == this@MediaEntity._videoEditedPath) _videoEditedPath = ""
            }
        }

    /**
     * Example: createdTime 1000 and folder /p give /p/1000_vid_edited_at_<now>.mp4, so each call
     * returns a new name.
     */
    fun getVideoEditedName(myParentFolderPath: String): String =
        "${myParentFolderPath}/${this.createdTime}" + "_vid_edited_at_${System.currentTimeMillis()}.mp4"

    /**
     * Unlike the edited name, this one has no timestamp suffix: for createdTime 1000 and folder /p
     * it is always /p/1000_pic_original.png.
     */
    fun genImageCroppedPath(myParentFolderPath: String): String =
        "$myParentFolderPath/${this.createdTime}_pic_original.png"


    /**
     * The extension png, in any letter case, maps to pic and anything else maps to vid, so
     * createdTime 1000 with mp4 gives 1000_vid_copied_at_<now>.mp4. newCopy calls this after
     * resetting createdTime, so the prefix is the copy's time.
     */
    private fun getCopyFileName(ext: String): String =
        "${this.createdTime}_${
            if (ext.equals("png", true)) "pic" else "vid"
        }_copied_at_${System.currentTimeMillis()}.$ext"
}
