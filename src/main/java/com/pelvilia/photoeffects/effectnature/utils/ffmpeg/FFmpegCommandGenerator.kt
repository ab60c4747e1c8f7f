package com.pelvilia.photoeffects.effectnature.utils.ffmpeg

import android.util.Log
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL
import com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS
import com.arthenica.mobileffmpeg.FFmpeg
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ffmpegExecuteIO(command: String, start: () -> Unit, end: () -> Unit): Int {
    start()
    // FFmpeg.execute blocks until the command finishes, so it runs on the IO dispatcher; the
    // caller's context is resumed afterwards, which is why start and end run there.
    val ffmpegCode = withContext(Dispatchers.IO) {
        FFmpeg.execute(command)
    }
    // end runs after every completed call, whatever the return code, but is skipped if execute
    // throws or the coroutine is cancelled.
    end()
    // Only RETURN_CODE_SUCCESS and RETURN_CODE_CANCEL are told apart; every other value is treated
    // as an error and returned unchanged.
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
    // The raw mobile-ffmpeg return code is returned, so callers must compare it with the Config
    // constants themselves.
    return ffmpegCode
}
