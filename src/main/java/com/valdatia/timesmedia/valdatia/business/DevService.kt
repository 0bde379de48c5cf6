/*
 * Keeps a developer-mode flag in shared preferences and lets a caller switch it on or off by
 * passing one of two fixed words. isDevMode reads the stored value on each access and defaults to
 * false when nothing is stored.
 */
package com.valdatia.timesmedia.valdatia.business

import android.content.SharedPreferences
import android.view.View
import com.google.android.material.snackbar.Snackbar

class DevService(private val sharedPrefs: SharedPreferences) {

    val isDevMode: Boolean get() = sharedPrefs.getBoolean(DEV_MODE_KEY, false)

    companion object {
        private const val DEV_MODE_KEY = "dev_mode_key"
        private const val DEV_MODE_ON = "startdevmode"
        private const val DEV_MODE_OFF = "stopdevmode"
    }
    // toggle and return true if the password is one of ON or OFF
    fun toggleDevModeIfRequested(password: String?, notifyView: View?): Boolean {
        // Matched by string equality, so null or any other text falls through to false and leaves
        // the stored flag untouched.
        when (password) {
            DEV_MODE_ON -> {
                sharedPrefs.edit().putBoolean(DEV_MODE_KEY, true).apply()
                // The confirmation appears only when a view is given; the preference is saved
                // either way.
                notifyView?.let {
                    Snackbar.make(it, "Dev mode enabled", Snackbar.LENGTH_SHORT).show()
                }
                return true
            }
            DEV_MODE_OFF -> {
                sharedPrefs.edit().putBoolean(DEV_MODE_KEY, false).apply()
                notifyView?.let {
                    Snackbar.make(it, "Dev mode disabled", Snackbar.LENGTH_SHORT).show()
                }
                return true
            }
            else -> return false
        }
    }
}
