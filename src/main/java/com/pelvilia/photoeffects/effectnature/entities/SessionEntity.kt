/*
 * SessionEntity holds one editing session: the media clips, the chosen theme, frame, filter and
 * music with an optional music trim range, and the selected list positions for each picker. It is
 * serialized to JSON through a generated Moshi adapter and to a Parcel by hand, with writeToParcel
 * and CREATOR reading and writing the same fields in the same order. getInfoText and
 * getInfoMusicText produce ffmpeg concat-list text, and getFilterFrameCommand picks which
 * FFmpegCommandGenerator command applies the frame and filter step. storageRatioMode copies the
 * shared FFmpegCommandGenerator.ratioEditorMode into this object, and restoreRatioMode writes it
 * back, so the mode travels with the session.
 */
package com.pelvilia.photoeffects.effectnature.entities

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import com.arthenica.mobileffmpeg.FFprobe
import com.squareup.moshi.JsonClass
import com.pelvilia.photoeffects.effectnature.utils.getFileFromAssets
import com.pelvilia.photoeffects.effectnature.utils.ffmpeg.FFmpegCommandGenerator
import kotlinx.parcelize.parcelableCreator

/**
 * ratioEditorMode stores the ratio as an int, where -1 is NONE, 0 PORTRAIT, 1 LANDSCAPE and 2
 * SQUARE, as the two mapping methods below define; the music times stay null until they are set.
 */
@JsonClass(generateAdapter = true)
data class SessionEntity(
    val createdTime: Long,
    var mediaList: List<MediaEntity>,
    var ratioEditorMode: Int = -1,

    var theme: ThemeEntity? = null,
    var frame: FrameEntity? = null,
    var filter: FilterEntity? = null,
    var music: MusicEntity? = null,
    var musicStartTime: Float? = null,
    var musicEndTime: Float? = null,
    var musicDuration: Float? = null,

    var themeSelectedPosition: Int = 0,
    var transitionSelectedPosition: Int = 0,
    var effectSelectedPosition: Int = 0,
    var frameSelectedPosition: Int = 0,
    var filterSelectedPosition: Int = 0
) : Parcelable {
    // Builds an ffmpeg concat list of all media videos.
    fun getInfoText(): String {
        // Each clip becomes one "file '<videoPath>'" line ending in a newline, with no extra
        // separator, so an empty mediaList gives an empty string.
        return mediaList.joinToString(separator = "") { "file '${it.videoPath}'\n" }
    }

    // Repeats the clip in a concat list enough times to cover the selected music range, at least once.
    fun getInfoMusicText(newDonePath: String): String {
        // With no music there is nothing to repeat, so the caller gets an empty list.
        if (music == null) return ""
        // Every clip counts as DURATION_ONE_VIDEO, so with 4 clips timeOneVideo is 12000; an empty
        // mediaList makes it zero, and the division below then throws.
        val timeOneVideo = DURATION_ONE_VIDEO * mediaList.size
        // Without a trimmed end time, the track's full duration is the end of the range.
        val musicEndTimeValue = (musicEndTime?.toLong() ?: music!!.duration)
        // A missing start time counts as 0, so the range runs from the start of the track.
        val totalDurationMusic = musicEndTimeValue - (musicStartTime?.toLong() ?: 0L)
        // The Long division truncates and is clamped to at least 1: with start 5000 and end 20000,
        // 15000 / 12000 gives 1 copy, and with start 0 and end 30000 it gives 2; a zero or
        // negative range also gives 1.
        val lengthVideoMusic =
            (totalDurationMusic / timeOneVideo).let { if (it < 1L) 1L else it }
        // The same rendered file, newDonePath, is listed lengthVideoMusic times so that concat
        // plays it back to back.
        return (1..lengthVideoMusic).joinToString(separator = "") { "file '${newDonePath}'\n" }
    }

    /**
     * Any stored value other than 0, 1 or 2, including -1, resets the shared mode to NONE.
     */
    fun restoreRatioMode() {
        FFmpegCommandGenerator.ratioEditorMode = when (ratioEditorMode) {
            0 -> FFmpegCommandGenerator.RatioEditorMode.PORTRAIT
            1 -> FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE
            2 -> FFmpegCommandGenerator.RatioEditorMode.SQUARE
            else -> FFmpegCommandGenerator.RatioEditorMode.NONE
        }
    }

    /**
     * The when is exhaustive over the enum, so adding a RatioEditorMode value makes this fail to
     * compile until it is mapped here and in restoreRatioMode.
     */
    fun storageRatioMode() {
        ratioEditorMode = when (FFmpegCommandGenerator.ratioEditorMode) {
            FFmpegCommandGenerator.RatioEditorMode.NONE -> -1
            FFmpegCommandGenerator.RatioEditorMode.PORTRAIT -> 0
            FFmpegCommandGenerator.RatioEditorMode.LANDSCAPE -> 1
            FFmpegCommandGenerator.RatioEditorMode.SQUARE -> 2
        }
    }

    /**
     * Picks a command from which of the filter and frame are active and returns it without running
     * it; with neither active and isHD false, it returns an empty string.
     */
    fun getFilterFrameCommand(
        context: Context,
        donePath: String,
        newDonePath: String,
        isHD: Boolean
    ): String {
        // A default filter or frame counts as none, so it never produces an overlay or filter
        // pass.
        val newFilter = if (filter == null || filter!!.isDefault()) null else filter
        val newFrame = if (frame == null || frame!!.isDefault()) null else frame
        var cmd = ""
        if (newFilter == null && newFrame != null) {
            val pathFrameAsset =
                context.getFileFromAssets(newFrame.path)?.absolutePath ?: ""
            val colorkey = newFrame.colorkey
            val similarity = newFrame.similarity
            val blend = newFrame.blend
            // A probe failure or a missing duration counts as 0 rather than stopping the command
            // from being built.
            val lengthVideo = try {
                FFprobe.getMediaInformation(donePath).duration ?: 0L
            } catch (e: Exception) {
                0L
            }
            val lengthFrame = try {
                FFprobe.getMediaInformation(pathFrameAsset).duration ?: 0L
            } catch (e: Exception) {
                0L
            }
            // The Loop variant is chosen only when the video is strictly longer than the frame
            // asset; equal lengths, or both probes failing (0 against 0), use the plain variant.
            cmd = if (lengthVideo > lengthFrame) {
                FFmpegCommandGenerator.getFrameAsVideoWithEffectLoop(
                    donePath,
                    pathFrameAsset,
                    colorkey,
                    similarity,
                    blend,
                    newDonePath,
                    isHD
                )
            } else {
                FFmpegCommandGenerator.getFrameAsVideoWithEffect(
                    donePath,
                    pathFrameAsset,
                    colorkey,
                    similarity,
                    blend,
                    newDonePath,
                    isHD
                )
            }
        } else if (newFilter != null && newFrame == null) {
            // The filter asset is looked up by the filter's name, while the frame asset is looked
            // up by its path.
            val pathFilterAsset =
                context.getFileFromAssets(newFilter.name)?.absolutePath ?: ""
            cmd =
                FFmpegCommandGenerator.getAddFilterOrFrameCmd(donePath, pathFilterAsset, newDonePath, isHD)
        } else if (newFilter != null && newFrame != null) {
            // When both are active, the same length test as the frame-only branch chooses between
            // the looping and plain frame-plus-filter commands.
            val pathFilterAsset =
                context.getFileFromAssets(newFilter.name)?.absolutePath ?: ""
            val pathFrameAsset =
                context.getFileFromAssets(newFrame.path)?.absolutePath ?: ""
            val colorkey = newFrame.colorkey
            val similarity = newFrame.similarity
            val blend = newFrame.blend
            val lengthVideo = try {
                FFprobe.getMediaInformation(donePath).duration ?: 0L
            } catch (e: Exception) {
                0L
            }
            val lengthFrame = try {
                FFprobe.getMediaInformation(pathFrameAsset).duration ?: 0L
            } catch (e: Exception) {
                0L
            }
            cmd = if (lengthVideo > lengthFrame) {
                FFmpegCommandGenerator.getFrameAsVideoWithEffectLoopAndFilter(
                    donePath,
                    pathFrameAsset,
                    pathFilterAsset,
                    colorkey,
                    similarity,
                    blend,
                    newDonePath,
                    isHD
                )
            } else {
                FFmpegCommandGenerator.getFrameAsVideoWithEffectAndFilter(
                    donePath,
                    pathFrameAsset,
                    pathFilterAsset,
                    colorkey,
                    similarity,
                    blend,
                    newDonePath,
                    isHD
                )
            }
        } else if (isHD) {
            // With no frame or filter, only HD output needs a pass, which rescales the video;
            // otherwise cmd stays empty.
            cmd = FFmpegCommandGenerator.getScaleVideo(donePath, newDonePath, isHD)
        }
        return cmd
    }

    companion object {
        /**
         * The length that getInfoMusicText assigns to each clip, in the same units as the music
         * times.
         */
        const val DURATION_ONE_VIDEO = 3000

        /**
         * This hand-written creator must read fields in exactly the order writeToParcel writes
         * them; any mismatch shifts every value after it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SessionEntity> {
            override fun createFromParcel(parcel: Parcel): SessionEntity {
                val createdTime: Long = parcel.readLong()
                // The count is written before the items so the loop knows how many MediaEntity
                // records follow.
                val sizeMediaList = parcel.readInt()
                val listMedia = mutableListOf<MediaEntity>()
                for (i in 0 until sizeMediaList) {
                    listMedia.add(parcelableCreator<MediaEntity>().createFromParcel(parcel))
                }
                val ratioEditorMode = parcel.readInt()
                // Each nullable field is preceded by an int flag, where 0 means null and nothing
                // more was written for it.
                val theme =
                    if (parcel.readInt() == 0) null else ThemeEntity.CREATOR.createFromParcel(parcel)
                val frame =
                    if (parcel.readInt() == 0) null else FrameEntity.CREATOR.createFromParcel(parcel)
                val filter =
                    if (parcel.readInt() == 0) null else FilterEntity.CREATOR.createFromParcel(parcel)
                val music =
                    if (parcel.readInt() == 0) null else MusicEntity.CREATOR.createFromParcel(parcel)
                // The float is read only when its flag is non-zero, matching the conditional
                // write.
                val musicStartTime = if (parcel.readInt() == 0) null else parcel.readFloat()
                val musicEndTime = if (parcel.readInt() == 0) null else parcel.readFloat()
                val musicDuration = if (parcel.readInt() == 0) null else parcel.readFloat()
                val themeSelectedPosition = parcel.readInt()
                val transitionSelectedPosition = parcel.readInt()
                val effectSelectedPosition = parcel.readInt()
                val frameSelectedPosition = parcel.readInt()
                val filterSelectedPosition = parcel.readInt()
                return SessionEntity(
                    createdTime,
                    listMedia,
                    ratioEditorMode,
                    theme,
                    frame,
                    filter,
                    music,
                    musicStartTime,
                    musicEndTime,
                    musicDuration,
                    themeSelectedPosition,
                    transitionSelectedPosition,
                    effectSelectedPosition,
                    frameSelectedPosition,
                    filterSelectedPosition
                )
            }

            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            override fun newArray(size: Int): Array<SessionEntity?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(createdTime)
        // The size goes first so createFromParcel can rebuild the list with a counted loop.
        parcel.writeInt(mediaList.size)
        mediaList.forEach {
            it.writeToParcel(parcel, 0)
        }
        parcel.writeInt(ratioEditorMode)
        // Writes 1 followed by the object, or 0 alone, so the reader can tell null from present.
        if (theme != null) {
            parcel.writeInt(1)
            theme!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (frame != null) {
            parcel.writeInt(1)
            frame!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (filter != null) {
            parcel.writeInt(1)
            filter!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (music != null) {
            parcel.writeInt(1)
            music!!.writeToParcel(parcel, 0)
        } else parcel.writeInt(0)
        if (musicStartTime != null) {
            parcel.writeInt(1)
            parcel.writeFloat(musicStartTime!!)
        } else parcel.writeInt(0)
        if (musicEndTime != null) {
            parcel.writeInt(1)
            parcel.writeFloat(musicEndTime!!)
        } else parcel.writeInt(0)
        if (musicDuration != null) {
            parcel.writeInt(1)
            parcel.writeFloat(musicDuration!!)
        } else parcel.writeInt(0)
        // The five selected positions close the record in the same order createFromParcel reads
        // them.
        parcel.writeInt(themeSelectedPosition)
        parcel.writeInt(transitionSelectedPosition)
        parcel.writeInt(effectSelectedPosition)
        parcel.writeInt(frameSelectedPosition)
        parcel.writeInt(filterSelectedPosition)
    }
}
