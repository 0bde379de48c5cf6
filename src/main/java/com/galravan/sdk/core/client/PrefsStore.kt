/*
 * Keeps string values in a private SharedPreferences file through the ValueStore interface.
 */
package com.galravan.sdk.core.client

import android.content.Context
import android.content.SharedPreferences
import com.galravan.sdk.core.utils.ValueStore

/**
 * PrefsStore
 *
 * A [ValueStore] implementation backed by the [SharedPreferences] file [name].
 */
class PrefsStore(name: String, appContext: Context) : ValueStore {

    private val prefs: SharedPreferences = appContext.getSharedPreferences(name, Context.MODE_PRIVATE)

    override operator fun set(key: String, value: String) {
        // apply() updates the in-memory map at once and writes to disk later, so a get right after
        // set sees the new value.
        prefs.edit().putString(key, value).apply()
    }

    override operator fun get(key: String, fallback: String?): String? = prefs.getString(key, fallback)

    override fun remove(key: String) {
        prefs.edit().remove(key).apply()
    }
}
