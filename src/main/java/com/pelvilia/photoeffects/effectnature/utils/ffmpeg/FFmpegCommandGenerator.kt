/*
 * Builds FFmpeg argument strings for image and video effects and runs them through mobile-ffmpeg.
 * Output size is shared mutable state in `FFmpegCommandGenerator`. Set it with `setPortraitSize`,
 * `setLandscapeSize`, `setSquareSize` or `ratioEditorMode` before building commands, because the
 * derived strings `scale`, `scaleX`, `scaleX2`, `padW` and `padH` are computed from it on each
 * read. Most builders fill a native template from `FFmpegCommandC` positionally. Theme builders
 * instead loop over the images, appending one input and one filter chain per segment, and join the
 * segments with FFmpeg's `concat` filter. `ffmpegExecuteIO` then runs a finished string and
 * returns FFmpeg's return code.
 */
package com.pelvilia.photoeffects.effectnature.utils.ffmpeg

import android.util.Log
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS
import com.arthenica.mobileffmpeg.FFmpeg
import com.pelvilia.photoeffects.effectnature.entities.ThemeEntity
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Calls `start` on the caller's context, runs the command, then calls `end` once the command
 * returns, whether it succeeded, failed or was cancelled. The raw return code is handed back, so
 * callers decide what a non-success code means. The command is the argument list only, with no
 * program name, as mobile-ffmpeg's `execute` expects.
 */
suspend fun ffmpegExecuteIO(command: String, start: () -> Unit, end: () -> Unit): Int {
    start()
    // `FFmpeg.execute` blocks until encoding ends. Wrapping it in `Dispatchers.IO` keeps that wait
    // off the caller's thread while the coroutine stays suspended.
    val ffmpegCode = withContext(Dispatchers.IO) {
        FFmpeg.execute(command)
    }
    end()
    // The code is only used for logging here. Success and every unrecognised code log the full
    // command, and a cancel logs nothing about it.
    when (ffmpegCode) {
        RETURN_CODE_SUCCESS -> {
            Log.e("FFMPEG SUCCESS", "ffmpegExecuteIO: " + command)
        }
        RETURN_CODE_CANCEL -> {
            Log.e("FFMPEG CANCALLED", "ffmpegExecuteIO: ")
        }
        else -> {
            Log.e("FFMPEG ERROR", "ffmpegExecuteIO: " + command)
        }
    }
    return ffmpegCode
}

/**
 * Holds the selected output size for the whole process. There is no synchronisation, so changing
 * the ratio while another thread builds a command can mix sizes within that command.
 */
object FFmpegCommandGenerator {
    /**
     * Readable from anywhere but written only through the size setters. It starts at 480 so that,
     * before any setter runs, output is 480x480.
     */
    @JvmStatic
    var widthSelected = SIZE_480
        private set
    @JvmStatic
    var heightSelected = SIZE_480
        private set
    /**
     * Tracks the larger side of the selected size: 640 for portrait and landscape, 480 for square.
     */
    private var maxSelected = SIZE_480
    /**
     * Colon form used by the `scale` filter. For example, portrait gives "360:640".
     */
    val scale: String get() = "$widthSelected:$heightSelected"
    /**
     * Double-size colon form, chosen by builders when `isHD` is true. For example, portrait gives
     * "720:1280".
     */
    private val scaleX2: String get() = "${widthSelected * 2}:${heightSelected * 2}"
    /**
     * "x" form used for `color` sources and inside templates. For example, landscape gives
     * "640x360".
     */
    private val scaleX: String get() = "${widthSelected}x$heightSelected"
    /**
     * Four times the output size, passed to the zoom-with-path templates. For example, square
     * gives 1920 here and 1920 for `padH`.
     */
    private val padW: Int get() = widthSelected * 4
    private val padH: Int get() = heightSelected * 4
    /**
     * In FFmpeg's `scale` filter, -2 keeps the aspect ratio and rounds the width to an even
     * number. For example, square gives "-2:480".
     */
    private val scaleAutoWidth: String get() = "-2:$heightSelected"

    /**
     * Sets 360 wide by 640 high. All three size setters also update `maxSelected`, so that field
     * stays in step with the chosen ratio.
     */
    @JvmStatic
    fun setPortraitSize() {
        widthSelected = SIZE_360
        heightSelected = SIZE_640
        maxSelected = SIZE_640
    }

    @JvmStatic
    fun setLandscapeSize() {
        widthSelected = SIZE_640
        heightSelected = SIZE_360
        maxSelected = SIZE_640
    }

    @JvmStatic
    fun setSquareSize() {
        widthSelected = SIZE_480
        heightSelected = SIZE_480
        maxSelected = SIZE_480
    }

    /**
     * Assigning a mode immediately resizes through the matching setter, and `NONE` and `SQUARE`
     * both fall into the square branch. The initial `NONE` value does not run the setter, but the
     * 480 defaults already match square.
     */
    var ratioEditorMode: RatioEditorMode = RatioEditorMode.NONE
    set(value) {
        field = value
        when (value) {
            RatioEditorMode.PORTRAIT -> setPortraitSize()
            RatioEditorMode.LANDSCAPE -> setLandscapeSize()
            else -> setSquareSize()
        }
    }

    /**
     * The `scale` parameter shadows the property of the same name, so the caller's string is used
     * instead of the selected size. The argument order (path, index, scale, result) must match the
     * template.
     */
    @JvmStatic
    fun getDragAndDropScreenCmd(imagePath: String, resultPath: String, scale: String, index: Int): String {
        return String.format(FFmpegCommandC.getCmdDropAndDragScreen(), imagePath, index, scale, resultPath)
    }

    /**
     * `textFile` is handed to the concat template as its input, ahead of `resultPath`.
     */
    @JvmStatic
    fun getConCatCmd(textFile: String, resultPath: String): String {
        return String.format(FFmpegCommandC.getCmdConcatVideo(), textFile, resultPath)
    }

    /**
     * Unlike its siblings, this returns an argument array. `cmdToArray` splits on every single
     * space, so each argument, the paths included, must contain no spaces.
     */
    @JvmStatic
    fun getCreateVideoFromImageCmd(imagePath: String, resultPath: String): Array<String> {
        return String.format(FFmpegCommandC.getCmdCreateVideoFromImage(), imagePath, scale, resultPath).cmdToArray()
    }

    /**
     * With `keepRatio`, the overlaid effect is made square on the short side and centred on the
     * long side. For landscape 640x360, x = (640-360)/2 = 140 and the effect is scaled to 360x360.
     * For portrait 360x640, y = 140 and the effect is 360x360. For square output, or with
     * `keepRatio` false, the effect covers the full frame at 0:0.
     */
    @JvmStatic
    fun getAddEffectToImageCmd(imagePath: String, effectPath: String, resultPath: String, keepRatio: Boolean = false): String {
        var width = widthSelected
        var height = heightSelected
        var x = 0
        var y = 0
        if (keepRatio && widthSelected > heightSelected) {
            x = (widthSelected - heightSelected) / 2
            width = heightSelected
        }
        if (keepRatio && widthSelected < heightSelected) {
            y = (heightSelected - widthSelected) / 2
            height = widthSelected
        }
        // The first input is scaled to the full output, the second to the computed box, and the
        // second is overlaid on the first at x:y. For landscape with `keepRatio`, this yields
        // "...scale=640x360[image],[1:v]scale=360x360[gif],[image][gif]overlay=140:0".
        val filterStr = "[0:v]scale=$scaleX[image],[1:v]scale=${width}x${height}[gif],[image][gif]overlay=${x}:$y"
        return String.format(FFmpegCommandC.getCmdAddEffectToImage(), imagePath, effectPath, filterStr, resultPath)
    }

    @JvmStatic
    fun getAddFilterOrFrameCmd(videoPath: String, filterOrFramePath: String, resultPath: String, isHD: Boolean = false): String {
        // `isHD` swaps in the doubled size. For square output that is "960:960" instead of
        // "480:480".
        return String.format(FFmpegCommandC.getCmdAddFilterOrFrame(), videoPath, filterOrFramePath, if (isHD) scaleX2 else scale, resultPath)
    }


    /**
     * The colour-key values are passed through as text in the template's positional order, after
     * the scale. The looping and non-looping variants take identical argument lists and differ
     * only in the template chosen.
     */
    @JvmStatic
    fun getFrameAsVideoWithEffectLoop(
        videoPath: String,
        filterOrFramePath: String,
        colorkey: String,
        similarity: String,
        blend: String,
        resultPath: String,
        isHD: Boolean = false
    ): String {
        return String.format(
            FFmpegCommandC.getFrameAsVideoWithEffectLoop(),
            videoPath,
            filterOrFramePath,
            if (isHD) scaleX2 else scale,
            colorkey,
            similarity,
            blend,
            resultPath
        )
    }

    @JvmStatic
    fun getFrameAsVideoWithEffect(
        videoPath: String,
        filterOrFramePath: String,
        colorkey: String,
        similarity: String,
        blend: String,
        resultPath: String,
        isHD: Boolean = false
    ): String {
        return String.format(
            FFmpegCommandC.getFrameAsVideoWithEffect(),
            videoPath,
            filterOrFramePath,
            if (isHD) scaleX2 else scale,
            colorkey,
            similarity,
            blend,
            resultPath
        )
    }

    /**
     * Same as the loop variant above, but with an extra `framePath` placed third. The template
     * therefore has one more input placeholder ahead of the scale.
     */
    @JvmStatic
    fun getFrameAsVideoWithEffectLoopAndFilter(
        videoPath: String,
        filterOrFramePath: String,
        framePath: String,
        colorkey: String,
        similarity: String,
        blend: String,
        resultPath: String,
        isHD: Boolean = false
    ): String {

        return String.format(
            FFmpegCommandC.getFrameAsVideoWithEffectLoopAndFilter(),
            videoPath,
            filterOrFramePath,
            framePath,
            if (isHD) scaleX2 else scale,
            colorkey,
            similarity,
            blend,
            resultPath
        )
    }

    @JvmStatic
    fun getFrameAsVideoWithEffectAndFilter(
        videoPath: String,
        filterOrFramePath: String,
        framePath: String,
        colorkey: String,
        similarity: String,
        blend: String,
        resultPath: String,
        isHD: Boolean = false
    ): String {

        return String.format(
            FFmpegCommandC.getFrameAsVideoWithEffectAndFilter(),
            videoPath,
            filterOrFramePath,
            framePath,
            if (isHD) scaleX2 else scale,
            colorkey,
            similarity,
            blend,
            resultPath
        )
    }

    /**
     * The template takes the scale twice, so the filter layer and the frame layer are sized to the
     * same value. Every argument defaults to an empty string, so a caller that omits one gets an
     * empty placeholder in the command.
     */
    @JvmStatic
    fun getAddFrameAndFilterCmd(
        videoPath: String = "",
        filterPath: String = "",
        framePath: String = "",
        resultPath: String = "",
        isHD: Boolean = false
    ): String {
        var scaleValue = scale

        if (isHD)
            scaleValue = scaleX2

        return String.format(
            FFmpegCommandC.getCmdAddFrameAndFilter(),
            videoPath, filterPath, framePath, scaleValue, scaleValue, resultPath
        )
    }

    @JvmStatic
    fun getScaleVideo(videoPath: String = "", resultPath: String = "", isHD: Boolean = false): String {
        // Built inline rather than from a template. It rescales to the selected size (doubled when
        // `isHD`), resamples to 30 fps and converts to yuv420p with the fastest x264 preset.
        return ("-i $videoPath -vf scale=" + (if (isHD) scaleX2 else scale) + " -r 30 -pix_fmt yuv420p -preset ultrafast $resultPath")
    }

    /**
     * `type` selects one of the `FFMPEG_*` constants below, and each template has its own argument
     * order. Templates that do not take `effectPath` or `overlayPath` simply ignore them. An
     * unknown `type` falls back to the plain fade in/out template.
     */
    @JvmStatic
    fun getTransitionCmd(
        imagePath: String = "",
        effectPath: String = "",
        overlayPath: String = "",
        resultPath: String = "",
        type: Int
    ): String {
        var effectCmd = ""
        when (type) {
            FFMPEG_FADE_IN_OUT -> effectCmd = String.format(FFmpegCommandC.getCmdFadeInOut(), imagePath, scale, resultPath)
            FFMPEG_FADE_IN_OUT_LONG_TIME -> effectCmd = String.format(FFmpegCommandC.getCmdFadeInOutLongTime(), imagePath, scale, resultPath)
            // The template receives the size in both colon and "x" forms, so the argument order
            // here (scale, scaleX, scale) is significant.
            FFMPEG_ZOOM_OUT_FADE_IN -> effectCmd =
                String.format(FFmpegCommandC.getCmdZoomOutAndFadeIn(), imagePath, scale, scaleX, scale, resultPath)
            // The zoom-with-path templates all take (image, scale, padW, padH, scaleX, scale,
            // result). For square output the numbers are 480:480, 1920, 1920, 480x480, 480:480.
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_LEFT -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInWithPathFromTopLeft(),
                imagePath, scale, padW, padH, scaleX, scale, resultPath
            )
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_CENTER -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInWithPathFromCenter(),
                imagePath, scale, padW, padH, scaleX, scale, resultPath
            )
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_RIGHT -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInWithPathFromTopRight(),
                imagePath, scale, padW, padH, scaleX, scale, resultPath
            )
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_RIGHT -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInWithPathFromBottomRight(),
                imagePath, scale, padW, padH, scaleX, scale, resultPath
            )
            FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_LEFT -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInWithPathFromBottomLeft(),
                imagePath, scale, padW, padH, scaleX, scale, resultPath
            )
            // Both zoom in/out speeds start from the doubled size, then take the "x" and colon
            // forms of the normal size.
            FFMPEG_ZOOM_IN_OUT_SLOW -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInAndOutSlow(),
                imagePath, scaleX2, scaleX, scale, resultPath
            )
            FFMPEG_ZOOM_IN_OUT_FAST -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInAndOutFast(),
                imagePath, scaleX2, scaleX, scale, resultPath
            )
            FFMPEG_ZOOM_IN_WIDTH_PATH_FROM_CENTER_ROTATE -> effectCmd = String.format(
                FFmpegCommandC.getCmdZoomInWithPathFromCenterAndRotate(),
                imagePath, scale, padW, padH, scaleX, scale, resultPath
            )
            // The slide-image templates expect the "x" size before the image path.
            FFMPEG_SLIDE_IMAGE_RIGHT_TO_LEFT -> effectCmd = String.format(
                FFmpegCommandC.getCmdSlideImageRightToLeft(),
                scaleX, imagePath, scale, resultPath
            )
            FFMPEG_SLIDE_IMAGE_LEFT_TO_RIGHT -> effectCmd = String.format(
                FFmpegCommandC.getCmdSlideImageLeftToRight(),
                scaleX, imagePath, scale, resultPath
            )
            FFMPEG_SLIDE_IMAGE_TOP_TO_BOTTOM -> effectCmd = String.format(
                FFmpegCommandC.getCmdSlideImageTopToBottom(),
                scaleX, imagePath, scale, resultPath
            )
            FFMPEG_SLIDE_IMAGE_BOTTOM_TO_TOP -> effectCmd = String.format(
                FFmpegCommandC.getCmdSlideImageBottomToTop(),
                scaleX, imagePath, scale, resultPath
            )
            FFMPEG_SHOW_EFFECT_FROM_CENTER -> effectCmd = String.format(
                FFmpegCommandC.getCmdShowEffectFromCenter(),
                imagePath, effectPath, scale, scale, scaleX, scale, resultPath
            )
            // Uses the auto-width form, so the effect keeps its aspect ratio at the output height
            // before the final colon-form scale.
            FFMPEG_RAINBOW_LEFT_TO_RIGHT -> effectCmd = String.format(
                FFmpegCommandC.getCmdRainbowLeftToRight(),
                imagePath, effectPath, scaleAutoWidth, scale, resultPath
            )
            // The overlay templates take the colon scale four times after the two inputs.
            FFMPEG_OVERLAY_TOP_TO_BOTTOM -> effectCmd = String.format(
                FFmpegCommandC.getCmdOverlayTopToBottom(),
                imagePath, effectPath, scale, scale, scale, scale, resultPath
            )
            FFMPEG_OVERLAY_BOTTOM_TO_TOP -> effectCmd = String.format(
                FFmpegCommandC.getCmdOverlayBottomToTop(),
                imagePath, effectPath, scale, scale, scale, scale, resultPath
            )
            FFMPEG_OVERLAY_CENTER_TO_RIGHT_ROTATE -> effectCmd = String.format(
                FFmpegCommandC.getCmdOverlayCenterToRightWithRotate(),
                imagePath, effectPath, scaleX, scale, resultPath
            )
            FFMPEG_SLIDE_EFFECT_BOTTOM_TOP -> effectCmd = String.format(FFmpegCommandC.getCmdSlideEffectBottomTop(), imagePath, effectPath, scale, scale, scale, scale, resultPath)
            // The "in" variant takes one more scale than the plain bottom-to-top slide (five
            // instead of four). The two cannot share an argument list.
            FFMPEG_SLIDE_EFFECT_BOTTOM_TOP_IN -> effectCmd = String.format(FFmpegCommandC.getCmdSlideEffectBottomTopIn(), imagePath, effectPath, scale, scale, scale, scale, scale, resultPath)
            // Script-style transitions put `overlayPath` as the first input and the image second.
            // They also take the width and height as bare integers.
            FFMPEG_PIPES -> effectCmd =
                String.format(
                    FFmpegCommandC.getCmdPipesScript(),
                    overlayPath,
                    imagePath,
                    scale,
                    scale,
                    widthSelected,
                    heightSelected,
                    resultPath
                )

            // `heightSelected` is repeated six times to fill six height placeholders in the
            // template.
            FFMPEG_BAR_HORIZONTAL -> effectCmd = String.format(
                FFmpegCommandC.getCmdBarHorizontalScript(),
                overlayPath,
                imagePath,
                scale,
                scale,
                heightSelected, heightSelected, heightSelected, heightSelected,
                heightSelected,
                heightSelected, resultPath
            )

            FFMPEG_EXPAND_CIRCULAR -> effectCmd = String.format(
                FFmpegCommandC.getCmdExpandCircularScript(), overlayPath, imagePath,
                scale, scale,
                resultPath
            )

            // Takes only the image (no overlay), then width twice, height four times and the "x"
            // size twice, in that order.
            FFMPEG_BOX_IN_VERTICAL -> effectCmd = String.format(
                FFmpegCommandC.getCmdBoxInVerticalScript(),
                imagePath,
                scaleX,
                scale,
                widthSelected, widthSelected, heightSelected, heightSelected,
                heightSelected, heightSelected, scaleX, scaleX,
                resultPath
            )

            FFMPEG_CHECKER_BOARD -> effectCmd = String.format(
                FFmpegCommandC.getCmdCheckerBoardScript(),
                overlayPath, imagePath,
                scale, scale,
                resultPath
            )

            FFMPEG_SHAKING -> effectCmd = String.format(
                FFmpegCommandC.getCmdShakingScript(),
                imagePath,
                scaleX,
                scale,
                widthSelected, heightSelected, widthSelected, heightSelected,
                resultPath
            )

            // The rotate transitions from left and right share one argument list: "x" size, image,
            // width, height, result.
            FFMPEG_ROTATE_ONE_LEFT -> effectCmd = String.format(
                FFmpegCommandC.getRotateOneTransitionFromLeft(),
                scaleX,
                imagePath,
                widthSelected,
                heightSelected,
                resultPath
            )

            FFMPEG_ROTATE_ONE_RIGHT -> effectCmd = String.format(
                FFmpegCommandC.getRotateOneTransitionFromRight(),
                scaleX,
                imagePath,
                widthSelected,
                heightSelected,
                resultPath
            )

            FFMPEG_FAST_ROOM_OUT_RIGHT -> effectCmd = String.format(
                FFmpegCommandC.getFastZoomOutFromRight(),
                imagePath,
                scaleX,
                resultPath
            )

            FFMPEG_SLIDE_HOLIZONTAL_RIGHT -> effectCmd = String.format(
                FFmpegCommandC.getSlideHorizontalFromRight(),
                overlayPath,
                imagePath,
                scaleX,
                resultPath
            )

            FFMPEG_SLIDE_HOLIZONTAL_LEFT -> effectCmd = String.format(
                FFmpegCommandC.getSlideHorizontalFromLeft(),
                overlayPath,
                imagePath,
                scaleX,
                resultPath
            )

            FFMPEG_SLIDE_FROM_TOP_ZOOM_OUT -> effectCmd = String.format(
                FFmpegCommandC.getSlideFromTopAndRoomOutTransition(),
                imagePath,
                scaleX,
                resultPath
            )
            // The expand transition takes overlay, image, "x" size, then width and height as
            // integers.
            FFMPEG_EXPAND -> effectCmd = String.format(
                FFmpegCommandC.getGenerateCreateVideoWithExpandScript(),
                overlayPath,
                imagePath,
                scaleX,
                widthSelected, heightSelected,
                resultPath
            )
            FFMPEG_COLLAPSE_CIRCULAR -> effectCmd =
                String.format(
                    FFmpegCommandC.getGenerateCreateVideoWithCollapseCircularScript(),
                    overlayPath,
                    imagePath,
                    scaleX,
                    resultPath
                )

            // Worked values: 360/8 = 45 is odd, so 368 is passed (368/8 = 46). For 480 and 640 the
            // quotients 60 and 80 are already even, so the height is unchanged.
            FFMPEG_SLIDING_BAR -> {
                effectCmd =
                    String.format(
                        FFmpegCommandC.getGenerateCreateVideoSlidingBarsScript(), overlayPath,
                        imagePath,
                        scaleX,
                        widthSelected,
                        // Height adjusted so that height / 8 is even
                        if ((heightSelected / 8) % 2 > 0) (heightSelected + 8) else heightSelected,
                        resultPath
                    )
            }

            else -> effectCmd = String.format(FFmpegCommandC.getCmdFadeInOut(), imagePath, scale, resultPath)
        }

        return effectCmd
    }

    /**
     * Builds one multi-input command for a whole theme. Images are taken from `list` in a cycle
     * until `totalImage` segments exist. With size 3 and `totalImage` 5, the images are 0,1,2,0,1.
     * `list` must be non-empty whenever `totalImage` is above zero, or indexing it throws. An id
     * not handled here returns an empty string.
     */
    @JvmStatic
    fun getThemeCmdById(id: Int, list: List<String>, resultPath: String, totalImage: Int): String {
        var themeCmd = ""
        when (id) {
            ThemeEntity.THEME_FACE_IN_OUT_ID -> {
                val s = scale
                val size = list.size
                val fadeInOut = FFmpegCommandC.getQueryFaceInOut()
                var inputPath = ""
                var filter = ""
                var dataFilter = ""
                var j = 0
                (0 until totalImage).forEach {
                    // Resetting `j` when it reaches the list size is what makes images repeat
                    // cyclically.
                    if (j >= size) j = 0
                    // Each input is limited to 3 seconds of a looped still. Input numbering equals
                    // `it`, so the template formatted with `it` refers to the matching stream.
                    inputPath += "-t 3 -loop 1 -i ${list[j]} "

                    filter += String.format(fadeInOut, it)
                    dataFilter += "[v$it]"
                    j++
                }

                // Concatenates [v0]..[vN-1] in order. `n` must equal the number of labels in
                // `dataFilter`, which is `totalImage`.
                themeCmd =
                    inputPath + "-filter_complex \"" + filter + dataFilter + "concat=n=" + totalImage + ":v=1:a=0,format=yuv420p[v]\"" +
                            " -map [v] -r 25 -s $s -preset ultrafast -y $resultPath"
            }
            ThemeEntity.THEME_ZOOM_OUT_AND_SLIDE_ID -> {
                val s = scale
                val scaleX = scaleX
                val size = list.size

                val zoomOutAndSlide0 = FFmpegCommandC.getZoomOutAndSlide0()
                val zoomOutAndSlide1 = FFmpegCommandC.getZoomOutAndSlide1()
                val zoomOutAndSlide2 = FFmpegCommandC.getZoomOutAndSlide2()
                val zoomOutAndSlide3 = FFmpegCommandC.getZoomOutAndSlide3()

                var dataFilter = ""

                var inputPath = ""
                var filter = ""
                var j = 0
                (0 until totalImage).forEach {
                    if (j >= size) j = 0
                    inputPath += "-loop 0 -i ${list[j]} "
                    // The four templates rotate by segment index: segments 0,4,8 use template 0,
                    // segments 1,5 use template 1, and so on. Each template is formatted with the
                    // index and both size forms.
                    when (it % 4) {
                        0 -> filter += String.format(zoomOutAndSlide0, it, s, scaleX)
                        1 -> filter += String.format(zoomOutAndSlide1, it, s, scaleX)
                        2 -> filter += String.format(zoomOutAndSlide2, it, s, scaleX)
                        3 -> filter += String.format(zoomOutAndSlide3, it, s, scaleX)
                    }
                    dataFilter += "[v$it]"
                    j++
                }
                themeCmd = inputPath + "-filter_complex \"" + filter + dataFilter + "concat=n=" + totalImage +
                        ":v=1:a=0,format=yuv420p[v]\"" +
                        " -map [v] -r 25 -s $s -preset ultrafast -y $resultPath"
            }

            // Input 0 is a 2-second black clip, so the image inputs are numbered from 1 and the
            // loop runs 1..`totalImage`. For each segment, one of four templates is picked at
            // random, so the same image list yields different output on each call.
            ThemeEntity.THEME_RANDOM_WITH_FRAME_ID -> {
                val randomWithFrame0 = FFmpegCommandC.getRandomWithFrame0()
                val randomWithFrame1 = FFmpegCommandC.getRandomWithFrame1()
                val randomWithFrame2 = FFmpegCommandC.getRandomWithFrame2()
                val randomWithFrame3 = FFmpegCommandC.getRandomWithFrame3()

                val scaleX = scaleX
                var inputPath = "-f lavfi -i color=black:s=$scaleX:d=2"
                val size = list.size
                var dataFilter = ""
                var concat = ""
                var j = 0
                (1..totalImage).forEach {
                    if (j >= size) j = 0
                    inputPath += " -loop 0 -i ${list[j]}"
                    concat += String.format(
                        when (Random.nextInt(4)) {
                            0 -> randomWithFrame0
                            1 -> randomWithFrame1
                            2 -> randomWithFrame2
                            3 -> randomWithFrame3
                            else -> throw IllegalStateException()
                        }, it, scaleX
                    )
                    // Each random template is expected to emit two labels, [v`it`] and [vo`it`].
                    // That is why the concat count below is `totalImage` * 2.
                    dataFilter += "[v$it][vo$it]"
                    j++
                }
                themeCmd = inputPath + " -filter_complex \"" + concat + dataFilter + "concat=n=" + totalImage * 2 +
                        ":v=1:a=0,format=yuv420p[v]\"" + " -map [v] -r 25 -s $scaleX -preset ultrafast -y $resultPath"
            }
            // Input 0 is a 3-second black clip, and input 1 is the first image, whose chain comes
            // from the `shaking` template. That template is formatted only with the scale and must
            // emit [v1]. `list.first()` throws if the list is empty.
            ThemeEntity.THEME_SHAKING_RANDOM_ID -> {
                val scaleX = scaleX
                val s = scale

                val shaking = FFmpegCommandC.getShaking()
                val fastZoomInOut = FFmpegCommandC.getFastZoomInOut()
                var inputPath = "-f lavfi -i color=black:s=$scaleX:d=3 -loop 0 -i ${list.first()}"
                var filter = String.format(shaking, s)
                var dataFilter = "[v1]"
                val size = list.size
                // `j` starts at 1 because `list.first()` is already used for segment 1. Segment 2
                // therefore takes the second image.
                var j = 1
                (1..totalImage).forEach {
                    if (it != 1) {
                        if (j >= size) j = 0
                        val path = list[j]
                        // Segments whose index mod 8 is 2 or 3 (2,3,10,11,...) get the fast zoom
                        // template. All other segments are stills scaled to the output and trimmed
                        // to 0.5 s.
                        if (it % 8 == 2 || it % 8 == 3) {
                            inputPath += " -loop 0 -i $path"
                            filter += String.format(fastZoomInOut, it, s, scaleX)
                        } else {
                            inputPath += " -loop 1 -i $path"
                            filter += "[$it:v]scale=$s,setsar=sar=1/1,trim=duration=0.5[v$it];"
                        }
                        dataFilter += "[v$it]"
                        j++
                    }
                }

                // The labels are [v1]..[vtotalImage], so `n` = `totalImage` matches. The
                // concatenated stream is scaled once more to the selected width and height.
                themeCmd = inputPath + " -filter_complex \"" + filter + dataFilter + "concat=n=" + totalImage +
                        ":v=1:a=0,scale=w=$widthSelected:h=$heightSelected,format=yuv420p[v]\"" +
                        " -map [v] -r 25 -preset ultrafast -y $resultPath"
            }

            // Builds a single horizontal strip and scrolls it across a black background.
            // `heightSliding` leaves an 8-pixel margin, so 480 becomes 472. Each image is scaled
            // to that height and padded to the full frame.
            ThemeEntity.THEME_HORIZONTAL_RTL_ID -> {
                val scaleX = scaleX
                val s = scale
                val heightSliding = heightSelected - 8

                var inputPath = "-f lavfi -i color=black:s=$scaleX,fps=25"
                val size = list.size
                var streamFilter = ""
                var dataFilter = ""
                var j = 0
                (1..totalImage).forEach {
                    if (j >= size) j = 0
                    inputPath += " -loop 0 -i ${list[j]}"

                    streamFilter += "[$it:v]scale=-1:$heightSliding:,setsar=sar=1/1,fps=25,pad=$s:x='(ow-iw)/2':y='(oh-ih)/2'[v$it];"
                    dataFilter += "[v$it]"
                    j++
                }
                // The strip is the background, then the images, then the background again, hence
                // `totalImage` + 2 panels. Each panel gets 3 seconds. With 4 images that is 6
                // panels and an 18-second trim.
                val sizeWithBackground = totalImage + 2
                // x starts at 0 and falls linearly. At t = 18 in the 4-image case, it reaches
                // -(overlay_w - 472), moving the strip leftward over the duration.
                themeCmd =
                    inputPath + " -filter_complex \"" +
                            streamFilter + "[0:v]" +
                            dataFilter + "[0:v]hstack=inputs=" +
                            sizeWithBackground + "[stack];[0:v][stack]overlay=" +
                            "x='-(overlay_w-$heightSliding)*t/${sizeWithBackground * 3}':" +
                            "y=0,trim=duration=${sizeWithBackground * 3}" +
                            ",format=yuv420p[v]\"" +
                            " -map [v] -r 25 -preset ultrafast -y $resultPath"


            }

            // The vertical counterpart of the horizontal theme. The 8-pixel margin is taken from
            // the width, images are stacked with `vstack`, and y scrolls upward over `totalImage`
            // + 2 panels of 3 seconds each.
            ThemeEntity.THEME_VERTICAL_BTT_ID -> {
                val scaleX = scaleX
                val s = scale
                val widthSliding = widthSelected - 8

                var inputPath = "-f lavfi -i color=black:s=$scaleX,fps=25"
                val size = list.size
                var streamFilter = ""
                var dataFilter = ""
                var j = 0
                (1..totalImage).forEach {
                    if (j >= size) j = 0
                    inputPath += " -loop 0 -i ${list[j]}"

                    streamFilter += "[$it:v]scale=$widthSliding:-1,setsar=sar=1/1,fps=25,pad=$s:x='(ow-iw)/2':y='(oh-ih)/2'[v$it];"
                    dataFilter += "[v$it]"
                    j++
                }
                val sizeWithBackground = totalImage + 2
                themeCmd =
                    inputPath + " -filter_complex \"" +
                            streamFilter + "[0:v]" +
                            dataFilter + "[0:v]vstack=inputs=" +
                            sizeWithBackground + "[stack];[0:v][stack]overlay=" +
                            "x=0:y='-(overlay_h-$widthSliding)*t/${sizeWithBackground * 3}',trim=duration=${sizeWithBackground * 3}" +
                            ",format=yuv420p[v]\"" +
                            " -map [v] -r 25 -preset ultrafast -y $resultPath"


            }
            // Each image becomes a 0.4-second looped still split into several copies that the
            // slide templates consume. The first and last images need one fewer "out" copy than
            // the middle ones. With `totalImage` 1, index 0 matches the first branch, because
            // `when` takes the first match.
            ThemeEntity.THEME_SLIDE_HORIZONTAL_ID -> {
                val scaleX = scaleX
                val size = list.size
                val slideHorizontal0 = FFmpegCommandC.getSlideHorizontal0()
                val slideHorizontal1 = FFmpegCommandC.getSlideHorizontal1()
                var inputPath = ""
                var streamFilter = ""
                var xfadeFilter = ""
                var dataFilter = ""
                var j = 0

                (0 until totalImage).forEach {
                    if (j >= size) j = 0
                    inputPath += " -loop 1 -t 0.4 -i ${list[j]}"
                    streamFilter += when (it) {
                        0 -> "[$it:v]scale=$scaleX,setsar=sar=1/1,fps=25,split=7[stream${it}out1][stream${it}out2][stream${it}add1][stream${it}add2][stream${it}add3][stream${it}add4][stream${it}add5];"
                        totalImage - 1 -> "[$it:v]scale=$scaleX,setsar=sar=1/1,fps=25,split=7[stream${it}out1][stream${it}out3][stream${it}add1][stream${it}add2][stream${it}add3][stream${it}add4][stream${it}add5];"
                        else -> "[$it:v]scale=$scaleX,setsar=sar=1/1,fps=25,split=8[stream${it}out1][stream${it}out2][stream${it}out3][stream${it}add1][stream${it}add2][stream${it}add3][stream${it}add4][stream${it}add5];"
                    }
                    val index = it + 1
                    // Every image but the last is linked to the next by `slideHorizontal0`,
                    // formatted with both indices, and contributes seven concat labels, the
                    // seventh being the next image's blended stream. The last image uses
                    // `slideHorizontal1` and contributes six labels.
                    if (it < totalImage - 1) {
                        xfadeFilter += String.format(slideHorizontal0, it, index)
                        dataFilter += "[stream${it}overlaid][stream${it}overlaid1][stream${it}overlaid2][stream${it}overlaid3][stream${it}overlaid4][stream${it}overlaid5][stream${index}blended]"

                    } else {
                        xfadeFilter += String.format(slideHorizontal1, it)
                        dataFilter += "[stream${it}overlaid][stream${it}overlaid1][stream${it}overlaid2][stream${it}overlaid3][stream${it}overlaid4][stream${it}overlaid5]"

                    }

                    j++
                }
                // Label count = 7 × (`totalImage` − 1) + 6. For example, 3 images give 7 + 7 + 6 =
                // 20 = 3 × 7 − 1.
                val totalSize = totalImage * 7 - 1

                themeCmd = ("$inputPath -filter_complex " +
                        "\"$streamFilter" +
                        xfadeFilter +
                        dataFilter +
                        "concat=n=$totalSize:v=1:a=0,format=yuv420p[v]\"" +
                        " -map [v] -r 25 -preset ultrafast -y $resultPath").trimStart()
            }

            // Input 0 is a black source at 25 fps, and the images start at input 1, each a
            // 0.3-second still. The local copies of width, height and `scaleX` fix the values for
            // the whole build.
            ThemeEntity.THEME_ROTATE_ONE_ID -> {
                val scaleX = scaleX
                val widthSelected = widthSelected
                val heightSelected = heightSelected

                val rotateOne0 = FFmpegCommandC.getRotateOne0()
                val rotateOne1 = FFmpegCommandC.getRotateOne1()

                val secondRotate0 = FFmpegCommandC.getSecondRotateOne0()
                val secondRotate1 = FFmpegCommandC.getSecondRotateOne1()

                val size = list.size
                var inputPath = "-f lavfi -i color=black:s=" + scaleX + ",fps=25"
                var firstFilter = ""
                var secondFilter = ""
                var dataFilter = ""
                var j = 0
                (1..totalImage).forEach {
                    if (j >= size) j = 0
                    inputPath += " -loop 1 -t 0.3 -i ${list[j]}"

                    // Only the final image has `it` >= `totalImage`; it uses `rotateOne1` and gets
                    // no second-stage link. Each earlier image adds a `secondRotate1` chain that
                    // joins it to the next image, formatted with (next, current, width).
                    if (it >= totalImage) firstFilter += String.format(rotateOne1, it, scaleX, widthSelected, heightSelected)
                    else {
                        firstFilter += String.format(rotateOne0, it, scaleX, widthSelected, heightSelected)
                        secondFilter += String.format(secondRotate1, it + 1, it, widthSelected)
                    }

                    // Every image, the last included, contributes seven labels, so the concat
                    // count is `totalImage` * 7. Each image's chains must emit exactly these
                    // labels.
                    dataFilter += "[stream${it}rotating][stream${it}out3][stream${it}out4][stream${it}out5][stream${it}out6][stream${it}out7][stream${it}out8]"
                    j++
                }
                // The `secondRotate0` chain, formatted with the width, is placed before the
                // per-image second-stage chains.
                secondFilter = String.format(secondRotate0, widthSelected) + secondFilter
                themeCmd = "$inputPath -filter_complex " +
                        "\"$firstFilter" +
                        secondFilter +
                        dataFilter +
                        "concat=n=${totalImage * 7}:v=1:a=0,format=yuv420p[v]\"" +
                        " -map [v] -r 25 -preset ultrafast -y $resultPath"
            }

            ThemeEntity.THEME_FAST_ZOOM_OUT_ID -> {

                val scaleX = scaleX
                val size = list.size

                val fastZoomOut0 = FFmpegCommandC.getFastZoomOut0()
                val fastZoomOut1 = FFmpegCommandC.getFastZoomOut1()

                var inputPath = ""
                var filter = ""
                var dataFilter = ""

                var j = 0
                (0 until totalImage).forEach {
                    if (j >= size) j = 0
                    val path = list[j]
                    // The first image is looped for 8 seconds and uses the first template. Every
                    // later image is read with `-loop 0` and uses the second. Both templates are
                    // formatted with the index and the "x" size, and this theme outputs at 30 fps.
                    if (it == 0) {
                        inputPath += " -loop 1 -t 8 -i $path"
                        filter += String.format(fastZoomOut0, it, scaleX)
                    } else {
                        inputPath += " -loop 0 -i $path"
                        filter += String.format(fastZoomOut1, it, scaleX)
                    }
                    dataFilter += "[v$it]"
                    j++
                }

                themeCmd =
                    ("$inputPath -filter_complex \"" +
                            filter +
                            dataFilter +
                            "concat=n=$totalImage:v=1:a=0,format=yuv420p[v]\"" +
                            " -map [v] -r 30 -preset ultrafast -y $resultPath").trimStart()
            }

            ThemeEntity.THEME_SLIDE_FROM_TOP_ZOOM_OUT_ID -> {
                val scaleX = scaleX
                val size = list.size
                val slideFromTopAndRoomOut = FFmpegCommandC.getSlideFromTopAndRoomOut()
                var inputPath = ""
                var filter = ""
                var dataFilter = ""
                var j = 0
                (0 until totalImage).forEach {
                    if (j >= size) j = 0
                    inputPath = inputPath + " -loop 0 -i ${list[j]}"
                    // Every segment uses the same template, formatted with its index and the "x"
                    // size, and the segments are concatenated in order.
                    filter += String.format(slideFromTopAndRoomOut, it, scaleX)
                    dataFilter += "[v$it]"
                    j++
                }

                themeCmd = ("$inputPath -filter_complex \"$filter${dataFilter}concat=n=$totalImage:v=1:a=0," +
                        "format=yuv420p[v]\" -map [v] -r 30 -preset ultrafast -y $resultPath").trimStart()
            }

            ThemeEntity.THEME_NEXT_IMAGE_SO_FAST_ID -> {
                val scaleX = scaleX
                val size = list.size

                val nextImageSoFast0 = FFmpegCommandC.getNextImageSoFast0()
                val nextImageSoFast1 = FFmpegCommandC.getNextImageSoFast1()
                val nextImageSoFast2 = FFmpegCommandC.getNextImageSoFast2()

                var inputPath = ""
                var filter = ""
                var dataFilter = ""
                var j = 0
                (0 until totalImage).forEach {
                    if (j >= size) j = 0
                    val path = list[j]
                    // Still durations by index: 0 lasts 2.7 s, the listed indices last 0.7 s, and
                    // the rest 0.3 s. For 4 images, the inputs last 2.7 + 0.7 + 0.7 + 0.3 = 4.4 s.
                    when (it) {
                        0 -> {
                            inputPath += " -loop 1 -t 2.7 -i $path"
                            filter += String.format(nextImageSoFast0, it, scaleX)
                        }
                        1, 2, 5, 17, 13, 14, 25, 26 -> {
                            inputPath += " -loop 1 -t 0.7 -i $path"
                            filter += String.format(nextImageSoFast1, it, scaleX)
                        }
                        else -> {
                            inputPath += " -loop 1 -t 0.3 -i $path"
                            filter += String.format(nextImageSoFast2, it, scaleX)
                        }
                    }
                    dataFilter += "[v$it]"

                    j++
                }

                themeCmd =
                    ("$inputPath -filter_complex \"$filter${dataFilter}concat=n=$totalImage:v=1:a=0,format=yuv420p[v]\"" +
                            " -map [v] -r 30 -preset ultrafast -y $resultPath").trimStart()
            }
        }

        return themeCmd
    }

    /**
     * Overlays an optional filter layer and then an optional frame layer on the theme video, and
     * optionally adds a looping soundtrack. An empty path string means "not used". `j` tracks the
     * next input index, so the audio lands at whichever index follows the present layers.
     */
    @JvmStatic
    fun createFinalVideoFromTheme(
        videoPath: String,
        framePath: String,
        filterPath: String,
        audioPath: String,
        resultPath: String
    ): String {
        val scaleX = scaleX
        var input = "-i $videoPath"
        var filter = ""
        var dataIn = "[0:v]"
        var j = 1
        if (filterPath.isNotEmpty()) {
            input += " -i $filterPath"
            // Each layer is scaled to the "x" size and overlaid on the current result. `dataIn`
            // always names the latest output, so the frame is composited on top of the filter.
            filter = "[1:v]scale=$scaleX[v1]," + "$dataIn[v1]overlay[rs1],"
            dataIn = "[rs1]"
            j++
        }

        if (framePath.isNotEmpty()) {
            input += " -i $framePath"
            filter += "[$j:v]scale=$scaleX[v$j]," + "$dataIn[v$j]overlay[rs$j],"
            dataIn = "[rs$j]"
            j++
        }

        if (audioPath.isNotEmpty()) {
            // `-stream_loop -1` repeats the audio without end, and `-itsoffset` delays it by a
            // quarter second. With `-shortest` below, the output ends with the video.
            input += " -stream_loop -1 -itsoffset 00:00:00.250 -i $audioPath"
        }

        val cmd: String

        // Full example with all three paths: inputs are 0 video, 1 filter, 2 frame, 3 audio. The
        // filter becomes
        // "[1:v]scale=WxH[v1],[0:v][v1]overlay[rs1],[2:v]scale=WxH[v2],[rs1][v2]overlay[rs2]". It
        // is mapped as [rs2] plus 3:a, with the audio stream copied rather than re-encoded.
        if (filter.isEmpty()) {
            if (audioPath.isNotEmpty()) {

                cmd = "$input -map 0:v -map $j:a -c:a copy -shortest -pix_fmt yuv420p -preset ultrafast -y $resultPath"

            } else {

                cmd = "$input -map 0:v -pix_fmt yuv420p -preset ultrafast -y $resultPath"

            }
        } else if (audioPath.isNotEmpty()) {

            // `substring` drops the trailing comma left by the last overlay step. The graph
            // contains no spaces, so it stays one argument without quotes.
            cmd = "$input -filter_complex ${filter.substring(0, filter.length - 1)} -map $dataIn -map $j:a -c:a copy -shortest -pix_fmt yuv420p -preset ultrafast -y $resultPath"

        } else {

            cmd = "$input -filter_complex ${filter.substring(0, filter.length - 1)} -map $dataIn -pix_fmt yuv420p -preset ultrafast -y $resultPath"

        }

        Log.e("cmd", "cmd = $cmd")
        return cmd
    }

    /**
     * Splits on every single space, with no quote handling, so a quoted argument or a path with a
     * space becomes several array entries.
     */
    private fun String.cmdToArray(): Array<String> {
        return split(" ").toTypedArray()
    }

    /** The templates of [FFmpegCommandC] come back as platform-nullable strings. */
    private fun String.Companion.format(format: String?, vararg args: Any?): String = java.lang.String.format(format!!, *args)

    /**
     * `NONE` and `SQUARE` both resolve to the 480x480 size through the `ratioEditorMode` setter.
     */
    enum class RatioEditorMode {
        NONE, PORTRAIT, LANDSCAPE, SQUARE
    }

    /**
     * Pixel sizes for the ratio presets. 640 is private, so outside code can only compare against
     * 360 and 480.
     */
    const val SIZE_360 = 360
    const val SIZE_480 = 480
    private const val SIZE_640 = 640

    /**
     * Transition ids accepted by `getTransitionCmd`, one per template branch. Any value outside
     * 1–37 gets the fade in/out fallback.
     */
    const val FFMPEG_FADE_IN_OUT = 1
    const val FFMPEG_FADE_IN_OUT_LONG_TIME = 2
    const val FFMPEG_ZOOM_OUT_FADE_IN = 3
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_LEFT = 4
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_CENTER = 5
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_TOP_RIGHT = 6
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_RIGHT = 7
    const val FFMPEG_ZOOM_IN_WITH_PATH_FROM_BOTTOM_LEFT = 8
    const val FFMPEG_ZOOM_IN_OUT_SLOW = 9
    const val FFMPEG_ZOOM_IN_OUT_FAST = 10
    const val FFMPEG_ZOOM_IN_WIDTH_PATH_FROM_CENTER_ROTATE = 11
    const val FFMPEG_SLIDE_IMAGE_RIGHT_TO_LEFT = 12
    const val FFMPEG_SLIDE_IMAGE_LEFT_TO_RIGHT = 13
    const val FFMPEG_SLIDE_IMAGE_TOP_TO_BOTTOM = 14
    const val FFMPEG_SLIDE_IMAGE_BOTTOM_TO_TOP = 15
    const val FFMPEG_SHOW_EFFECT_FROM_CENTER = 16
    const val FFMPEG_RAINBOW_LEFT_TO_RIGHT = 17
    const val FFMPEG_OVERLAY_TOP_TO_BOTTOM = 18
    const val FFMPEG_OVERLAY_BOTTOM_TO_TOP = 19
    const val FFMPEG_OVERLAY_CENTER_TO_RIGHT_ROTATE = 20
    const val FFMPEG_SLIDE_EFFECT_BOTTOM_TOP = 21
    const val FFMPEG_SLIDE_EFFECT_BOTTOM_TOP_IN = 22
    const val FFMPEG_PIPES = 23
    const val FFMPEG_BAR_HORIZONTAL = 24
    const val FFMPEG_EXPAND_CIRCULAR = 25
    const val FFMPEG_BOX_IN_VERTICAL = 26
    const val FFMPEG_CHECKER_BOARD = 27
    const val FFMPEG_SHAKING = 28
    const val FFMPEG_ROTATE_ONE_LEFT = 29
    const val FFMPEG_ROTATE_ONE_RIGHT = 30
    const val FFMPEG_FAST_ROOM_OUT_RIGHT = 31
    const val FFMPEG_SLIDE_HOLIZONTAL_RIGHT = 32
    const val FFMPEG_SLIDE_HOLIZONTAL_LEFT = 33
    const val FFMPEG_SLIDE_FROM_TOP_ZOOM_OUT = 34
    const val FFMPEG_EXPAND = 35
    const val FFMPEG_COLLAPSE_CIRCULAR = 36
    const val FFMPEG_SLIDING_BAR = 37


}
