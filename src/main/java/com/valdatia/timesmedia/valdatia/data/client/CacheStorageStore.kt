/*
 * Implements the SDK's ValueStore as one file per key in the app cache directory, written and read
 * as UTF-8 through okio buffers. Keys are used directly as file names. Read and write errors are
 * logged and swallowed, so set can fail without the caller knowing, and get returns the fallback
 * instead.
 */
package com.valdatia.timesmedia.valdatia.data.client

import android.content.Context
import com.galravan.sdk.core.utils.ValueStore
import java.io.File
import okhttp3.internal.io.FileSystem
import okio.buffer
import timber.log.Timber

class CacheStorageStore(private val appContext: Context) : ValueStore {
    private fun getFile(fileName: String): File {
        return File(appContext.cacheDir, fileName)
    }

    override fun set(key: String, value: String) {
        val file = getFile(key)
        try {
            FileSystem.SYSTEM.sink(file).buffer().use { it.writeUtf8(value) }
        } catch (ex: Throwable) {
            Timber.w(ex, "set error")
        }
    }

    override fun get(key: String, fallback: String?): String? {
        val file = getFile(key)
        if (file.exists()) {
            try {
                return FileSystem.SYSTEM.source(file).buffer().use { it.readUtf8() }
            } catch (ex: Throwable) {
                Timber.w(ex, "get error")
            }
        }
        // Reached when the file does not exist or reading it threw.
        return fallback
    }

    override fun remove(key: String) {
        getFile(key).delete()
    }

}
