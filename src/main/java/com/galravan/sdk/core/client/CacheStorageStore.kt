/*
 * Stores each value as its own UTF-8 file in the app's cache directory, named by its key. set
 * writes the file, get reads the whole file back, and remove deletes it. Read and write errors are
 * logged and swallowed, so callers never see an exception from this store.
 */
package com.galravan.sdk.core.client

import android.content.Context
import com.galravan.sdk.core.utils.ValueStore
import java.io.File
import okhttp3.internal.io.FileSystem
import okio.buffer
import timber.log.Timber

/**
 * CacheStorageStore
 *
 * A [ValueStore] implementation that utilizes the application's cache.
 *
 * @param [appContext] the applications context
 */
internal class CacheStorageStore(private val appContext: Context) : ValueStore {

    /**
     * Returns a [File] with the given [fileName] from the cache directory.
     */
    private fun getFile(fileName: String): File {
        // The system may clear cache files when storage runs low, so a stored value can vanish,
        // and get then returns the fallback.
        return File(appContext.cacheDir, fileName)
    }

    override operator fun set(key: String, value: String) {
        val file = getFile(key)
        try {
            val sink = FileSystem.SYSTEM.sink(file)
            val bufferedSink = sink.buffer()
            // use closes the buffered sink, which flushes the written bytes to the file.
            bufferedSink.use {
                it.writeUtf8(value)
            }
        } catch (error: Throwable) {
            Timber.w(error, "set error")
        }
    }

    override operator fun get(key: String, fallback: String?): String? {
        // The fallback is returned when the file is missing or cannot be read.
        var result: String? = fallback
        val file = getFile(key)
        if (file.exists()) {
            try {
                val source = FileSystem.SYSTEM.source(file)
                val buffer = source.buffer()
                result = buffer.use {
                    it.readUtf8()
                }
            } catch (error: Throwable) {
                Timber.w(error, "get error")
            }
        }
        return result
    }

    override fun remove(key: String) {
        val file = getFile(key)
        // A missing key is a no-op, because the result of delete is ignored.
        file.delete()
    }

}
