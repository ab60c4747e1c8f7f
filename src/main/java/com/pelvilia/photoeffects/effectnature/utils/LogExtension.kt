/*
 * Adds logging helpers to every Kotlin object, one pair per Android log level from verbose to
 * error. Each helper sends the text built by the lambda to android.util.Log. The overloads that
 * take a throwable pass it along, so its stack trace is logged under the message.
 */
package com.pelvilia.photoeffects.effectnature.utils

import android.util.Log

// For All Object
fun Any.logVerbose(block: () -> String) {
    // The tag comes from the runtime class, so a subclass logs under its own name rather than the
    // name of the class that made the call.
    Log.v(this.javaClass.simpleName, block())
}

fun Any.logVerbose(throwable: Throwable, block: () -> String) {
    Log.v(this.javaClass.simpleName, block(), throwable)
}

fun Any.logInfo(block: () -> String) {
    Log.i(this.javaClass.simpleName, block())
}

fun Any.logInfo(throwable: Throwable, block: () -> String) {
    Log.i(this.javaClass.simpleName, block(), throwable)
}

fun Any.logDebug(block: () -> String) {
    Log.d(this.javaClass.simpleName, block())
}

fun Any.logDebug(throwable: Throwable, block: () -> String) {
    Log.d(this.javaClass.simpleName, block(), throwable)
}

fun Any.logWarning(block: () -> String) {
    Log.w(this.javaClass.simpleName, block())
}

fun Any.logWarning(throwable: Throwable, block: () -> String) {
    Log.w(this.javaClass.simpleName, block(), throwable)
}

fun Any.logError(block: () -> String) {
    Log.e(this.javaClass.simpleName, block())
}

fun Any.logError(throwable: Throwable, block: () -> String) {
    Log.e(this.javaClass.simpleName, block(), throwable)
}
