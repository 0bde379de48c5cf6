// Stand-in for Firebase Crashlytics (a crash-reporting service, not rebuilt here; the registry's builds need a newer
// Firebase than the app's): the exceptions it is handed are only logged.
package com.google.firebase.crashlytics

import timber.log.Timber

class FirebaseCrashlytics private constructor() {

    fun recordException(throwable: Throwable) {
        Timber.e(throwable, "recorded exception")
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
