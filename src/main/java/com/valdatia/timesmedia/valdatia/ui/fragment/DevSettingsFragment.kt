/*
 * Shows a developer preferences screen inflated from the dev_settings XML and stored in the app's
 * named shared preferences file. At creation it fills several entries: a fixed version summary, a
 * default base URL when none is stored, and the current access and push tokens read from the
 * injected services.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import android.os.Bundle
import androidx.preference.EditTextPreference
import androidx.preference.PreferenceFragmentCompat
import com.galravan.sdk.Cosmos
import com.galravan.sdk.core.getAccessToken
import com.galravan.sdk.core.isLoggedIn
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.FirebasePushNotificationService
import com.valdatia.timesmedia.valdatia.utils.AppUtils
import org.kodein.di.generic.instance

class DevSettingsFragment : PreferenceFragmentCompat() {

    private val cosmos: Cosmos by App.kodein.instance()
    private val firebaseService: FirebasePushNotificationService by App.kodein.instance()

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The file name must be set before setPreferencesFromResource, so the inflated preferences
        // read and write this file and not the default one.
        preferenceManager.sharedPreferencesName = getString(R.string.pref_name)
        setPreferencesFromResource(R.xml.dev_settings, null)

        findPreference<EditTextPreference>("version")!!.also {
            it.summary = "3.4.3_100"
        }

        findPreference<EditTextPreference>(getString(R.string.base_url_key))!!.also {
            // The default is written only when the field is empty, so a stored base URL override
            // is kept each time the screen opens.
            if (it.text.isNullOrEmpty()) {
                it.text = getString(AppUtils.defaultBaseUrlRes)
            }
        }

        findPreference<EditTextPreference>("access_token")!!.also {
            if (cosmos.isLoggedIn()) {
                it.title = "Access Token"
                it.dialogTitle = it.title
                it.text = cosmos.getAccessToken() ?: ""
                it.summary = cosmos.getAccessToken() ?: ""
                it.isEnabled = true
            } else {
                it.isEnabled = false
                it.title = "Logged Out"
                it.text = ""
                it.summary = ""
            }
        }

        findPreference<EditTextPreference>("firebase_token")!!.also {
            // A null token is shown as an empty string in both the text and the summary.
            it.text = firebaseService.token ?: ""
            it.summary = firebaseService.token ?: ""
        }
    }

    companion object {
        fun newInstance(): DevSettingsFragment = DevSettingsFragment()
    }
}
