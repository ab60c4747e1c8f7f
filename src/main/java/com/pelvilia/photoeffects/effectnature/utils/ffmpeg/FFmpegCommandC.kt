/*
 * Supplies FFmpeg command templates as format strings that come from a native library. The
 * generator fills each template with `String.format`, passing file paths and output sizes in a
 * fixed positional order. The library is loaded once, in the init block, the first time the object
 * is touched. Any template call therefore fails if that load failed. The templates hold the whole
 * filter syntax, so a template and the arguments its caller supplies have to be changed together.
 */
package com.pelvilia.photoeffects.effectnature.utils.ffmpeg

object FFmpegCommandC{

      // The command templates are provided by this native library
      init {
            // This runs before any `external` function below can be called. If the library cannot
            // be found or loaded, `System.loadLibrary` throws `UnsatisfiedLinkError`. The object
            // then fails to initialise, so every template getter becomes unusable.
            System.loadLibrary("video-editor-pelvilia")
      }

      /**
       * Each getter returns a nullable string. The generator's `format` helper applies `!!` to it,
       * so a null template shows up there as a `NullPointerException`. The count and types of the
       * placeholders in a returned template must match the argument list its caller passes, or
       * `String.format` throws or produces a broken command.
       */
      @JvmStatic
      external fun getFastZoomOut0(): String?

      @JvmStatic
      external fun getFastZoomOut1(): String?

      @JvmStatic
      external fun getCmdAddEffectToImage(): String?

      @JvmStatic
      external fun getCmdAddEffectToVideo(): String?

      @JvmStatic
      external fun getCmdAddFrameAndFilter(): String?

      @JvmStatic
      external fun getCmdAddFilterOrFrame(): String?

      @JvmStatic
      external fun getFrameAsVideoWithEffect(): String?

      @JvmStatic
      external fun getFrameAsVideoWithEffectLoop(): String?

      @JvmStatic
      external fun getFrameAsVideoWithEffectAndFilter(): String?

      @JvmStatic
      external fun getFrameAsVideoWithEffectLoopAndFilter(): String?

      @JvmStatic
      external fun getCmdCreateVideoFromImage(): String?

      @JvmStatic
      external fun getCmdConcatVideo(): String?

      @JvmStatic
      external fun getFastZoomInOut(): String?

      @JvmStatic
      external fun getFastZoomOutFromRight(): String?

      @JvmStatic
      external fun getZoomOutAndSlide0(): String?

      @JvmStatic
      external fun getZoomOutAndSlide1(): String?

      @JvmStatic
      external fun getZoomOutAndSlide2(): String?

      @JvmStatic
      external fun getZoomOutAndSlide3(): String?

      @JvmStatic
      external fun getCmdZoomInAndOutFast(): String?

      @JvmStatic
      external fun getCmdZoomInAndOutSlow(): String?

      @JvmStatic
      external fun getSlideHorizontalFromLeft(): String?

      @JvmStatic
      external fun getSlideHorizontalFromRight(): String?

      @JvmStatic
      external fun getSlideFromTopAndRoomOut(): String?

      @JvmStatic
      external fun getSlideFromTopAndRoomOutTransition(): String?

      @JvmStatic
      external fun getCmdRainbowLeftToRight(): String?

      @JvmStatic
      external fun getCmdFadeInOut(): String?

      @JvmStatic
      external fun getCmdFadeInOutLongTime(): String?

      @JvmStatic
      external fun getRandomWithFrame0(): String?

      @JvmStatic
      external fun getRandomWithFrame1(): String?

      @JvmStatic
      external fun getRandomWithFrame2(): String?

      @JvmStatic
      external fun getRandomWithFrame3(): String?

      @JvmStatic
      external fun getQueryFaceInOut(): String?

      @JvmStatic
      external fun getCmdZoomOutAndFadeIn(): String?

      @JvmStatic
      external fun getCmdSlideEffectBottomTop(): String?

      @JvmStatic
      external fun getCmdSlideEffectBottomTopIn(): String?

      @JvmStatic
      external fun getCmdSlideImageBottomToTop(): String?

      @JvmStatic
      external fun getCmdSlideImageRightToLeft(): String?

      @JvmStatic
      external fun getCmdSlideImageTopToBottom(): String?

      @JvmStatic
      external fun getCmdSlideImageLeftToRight(): String?

      @JvmStatic
      external fun getRotateOne0(): String?

      @JvmStatic
      external fun getRotateOneTransitionFromLeft(): String?

      @JvmStatic
      external fun getRotateOneTransitionFromRight(): String?

      @JvmStatic
      external fun getRotateOne1(): String?

      @JvmStatic
      external fun getSecondRotateOne0(): String?

      @JvmStatic
      external fun getCmdOverlayTopToBottom(): String?

      @JvmStatic
      external fun getCmdOverlayBottomToTop(): String?

      @JvmStatic
      external fun getCmdOverlayCenterToRightWithRotate(): String?

      @JvmStatic
      external fun getSlideHorizontal0(): String?

      @JvmStatic
      external fun getSlideHorizontal1(): String?

      @JvmStatic
      external fun getSecondRotateOne1(): String?

      @JvmStatic
      external fun getCmdZoomInWithPathFromBottomLeft(): String?

      @JvmStatic
      external fun getCmdZoomInWithPathFromBottomRight(): String?

      @JvmStatic
      external fun getCmdZoomInWithPathFromTopLeft(): String?

      @JvmStatic
      external fun getCmdZoomInWithPathFromTopRight(): String?

      @JvmStatic
      external fun getCmdZoomInWithPathFromCenterAndRotate(): String?

      @JvmStatic
      external fun getCmdZoomInWithPathFromCenter(): String?

      @JvmStatic
      external fun getVideoFrameJson(): String?

      @JvmStatic
      external fun getCmdShowEffectFromCenter(): String?

      @JvmStatic
      external fun getCmdDropAndDragScreen(): String?

      @JvmStatic
      external fun getNextImageSoFast0(): String?

      @JvmStatic
      external fun getNextImageSoFast1(): String?

      @JvmStatic
      external fun getNextImageSoFast2(): String?

      @JvmStatic
      external fun getCmdPipesScript(): String?

      @JvmStatic
      external fun getCmdExpandCircularScript(): String?

      @JvmStatic
      external fun getCmdBoxInVerticalScript(): String?

      @JvmStatic
      external fun getCmdBarHorizontalScript(): String?

      @JvmStatic
      external fun getCmdShakingScript(): String?

      @JvmStatic
      external fun getShaking(): String?

      @JvmStatic
      external fun getCmdCheckerBoardScript(): String?

      @JvmStatic
      external fun getGenerateCreateVideoSlidingBarsScript(): String?

      @JvmStatic
      external fun getGenerateCreateVideoWithExpandScript(): String?

      @JvmStatic
      external fun getGenerateCreateVideoWithCollapseCircularScript(): String?


}
