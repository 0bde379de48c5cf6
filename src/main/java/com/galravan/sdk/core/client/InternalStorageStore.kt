package com.galravan.sdk.core.client

import android.content.Context
import com.galravan.sdk.core.utils.ValueStore
import java.io.File
import timber.log.Timber

/**
 * InternalStorageStore
 *
 * A [ValueStore] implementation that keeps one file per key in the folder [name] of the app's internal storage.
 */
class InternalStorageStore(name: String, appContext: Context) : ValueStore {

    private val dir: File = File(appContext.filesDir, name)

    /**
     * The key is used as the file name, so it must be a valid file name inside dir.
     */
    private fun getFile(key: String): File = File(dir, key)

    override operator fun set(key: String, value: String) {
        try {
            // The folder may not exist before the first write. Any failure here is logged and the
            // value is dropped, never thrown.
            dir.mkdirs()
            getFile(key).writeText(value)
        } catch (error: Throwable) {
            Timber.w(error, "set error")
        }
    }

    override operator fun get(key: String, fallback: String?): String? {
        val file = getFile(key)
        // A missing file yields the fallback.
        return if (file.exists()) file.readText() else fallback
    }

    override fun remove(key: String) {
        getFile(key).delete()
    }
}
