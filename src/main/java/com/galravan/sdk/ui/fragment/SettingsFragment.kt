/*
 * Builds the settings screen from the settings_user preference XML and wires each entry to an
 * action. newInstance packs the login flag, the settings config, the theme and the clear-editions
 * flag into the arguments, and onCreatePreferences reads them back. Entries are looked up by key
 * strings and are then either hidden or given click listeners. Clicks run host callbacks, start
 * the config's target activity with display extras, open the store page, or publish to a bus. The
 * host callbacks must be assigned before the preferences are created, although the notifications
 * entry is checked again on each resume.
 */
package com.galravan.sdk.ui.fragment

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.galravan.sdk.core.model.ArticleType
import com.galravan.sdk.ui.R
import com.galravan.sdk.ui.model.CosmosSettingsConfig
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.AuthUtils
import com.galravan.sdk.ui.utils.UiUtils
import com.galravan.sdk.ui.view.CustomPreferenceCategory
import com.galravan.sdk.ui.callback.OnClearPastEditionsClickedBus

class SettingsFragment : PreferenceFragmentCompat() {

    private var appVersion: Preference? = null
    private var aboutUs: Preference? = null
    private var bookmarks: Preference? = null
    private var fontSettings: Preference? = null
    private var privacyBtn: Preference? = null
    private var signInBtn: Preference? = null
    private var contactUs: Preference? = null

    private var isLoggedIn = false
    private var settingsConfig: CosmosSettingsConfig? = null
    private var theme: CosmosUiConfig? = null
    /**
     * The bookmarks and font callbacks are read only once, in onCreatePreferences, so assigning
     * them later leaves those entries hidden. openNotifications is checked again in onResume.
     */
    var openBookmarksFragment: (() -> Unit)? = null
    var openFontSettings: (() -> Unit)? = null
    var openNotifications: (() -> Unit)? = null

    /**
     * Each lazy lookup resolves on first access and caches the result, null included. The first
     * access must therefore come after setPreferencesFromResource has inflated the hierarchy.
     */
    private val reviewBtn by lazy { findPreference<Preference>(getString(R.string.pref_review_app)) }
    private val termsBtn by lazy { findPreference<Preference>(getString(R.string.pref_app_terms)) }
    /**
     * The !! throws if the inflated XML has no preference with this key.
     */
    private val showNotifications by lazy { findPreference<Preference>(getString(R.string.pref_show_notifications))!! }
    private val clearAllPastEditions by lazy { findPreference<Preference>(getString(R.string.pref_clear_past_editions)) }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // The file name is set before inflating, so the preference values are stored under that
        // name.
        preferenceManager.sharedPreferencesName = getString(R.string.pref_name)
        setPreferencesFromResource(R.xml.settings_user, null)
        if (arguments != null) {
            // getBoolean returns false when the key is absent, so a missing flag means not logged
            // in.
            if (arguments?.getBoolean(KEY_IS_LOGGED_IN) != null) {
                isLoggedIn = arguments?.getBoolean(KEY_IS_LOGGED_IN)!!
            }
            if (arguments?.getParcelable<CosmosSettingsConfig>(TARGET_KEY) != null) {
                settingsConfig = arguments?.getParcelable(TARGET_KEY)
            }
            if (arguments?.getParcelable<CosmosUiConfig>(THEME_KEY) != null) {
                theme = arguments?.getParcelable(THEME_KEY)
            }
        }

        signInBtn = findPreference(getString(R.string.pref_sign_in))
        privacyBtn = findPreference(getString(R.string.pref_app_privacy_policy))
        appVersion = findPreference(getString(R.string.pref_app_version))
        contactUs = findPreference(getString(R.string.pref_contact_us))
        aboutUs = findPreference(getString(R.string.pref_about_us))
        bookmarks = findPreference(getString(R.string.pref_bookmarks))
        fontSettings = findPreference(getString(R.string.pref_font_settings))
        // For version name 2.1 and code 45, the summary is "2.1 (45)". With no config it reads
        // "null (null)".
        appVersion?.setSummary("${settingsConfig?.appVersionName} (${settingsConfig?.appVersionCode})")
        appVersion?.setTitle(getString(R.string.settings_app_version))
        // These calls must follow the findPreference assignments above, because they read the
        // fields those assignments fill.
        setBookmarksPreference()
        setFontSettingsPreference()
        setSettingsFont()
        updateShowNotificationsState()
        setSignInPreference()
        setReviewPreference()
        setTermsPreference()
        setPrivacyPreference()
        setContactUsPreference()
        setAboutUsPreference()
        // The flag defaults to false when the key is absent. The cast needs arguments to be set,
        // which newInstance does.
        setClearPastEditionsPreference(
            arguments?.getBoolean(SHOW_CLEAR_ALL_PAST_EDITIONS_KEY, false) as Boolean
        )
    }

    override fun onResume() {
        super.onResume()
        // The title reflects isLoggedIn, which only the arguments set.
        updateLoginTitle()
        // Checking again here means a notifications callback assigned after creation shows the
        // entry on the next resume.
        updateShowNotificationsState()
    }

    private fun updateLoginTitle() {
        if (isLoggedIn) {
            signInBtn?.setTitle(getString(R.string.settings_profile))
        } else {
            signInBtn?.setTitle(getString(R.string.settings_sign_in))
        }
    }

    /**
     * Builds the intent in layers. gotoInstance puts DISPLAY_KEY 0, gotoArticle overwrites it with
     * 2, and gotoHiddenArticle adds the hide flag. The slug and the StaticArticle type code are
     * then added. activity!! throws if the fragment is detached.
     */
    private fun gotoTimesInfoScreenWithSlug(infoArticleSlug: String?) {
        with(gotoHiddenArticle(activity!!)) {
            val bundle = Bundle()
            bundle.putString(SLUG_KEY, infoArticleSlug)
            bundle.putInt(TYPE_KEY, ArticleType.StaticArticle.code)
            putExtras(bundle)
            activity?.startActivity(this)
        }
    }

    private fun gotoHiddenArticle(activity: Activity): Intent {
        return gotoArticle(activity).apply {
            putExtra(HIDE_ARTICLE_KEY, true)
        }
    }

    private fun gotoArticle(activity: Activity): Intent {
        // The !! throws if the config or its intentTargetClass is null.
        return gotoInstance(activity, settingsConfig?.intentTargetClass!!).apply {
            putExtra(DISPLAY_KEY, DISPLAY_ARTICLE)
        }
    }

    private fun gotoProfile(activity: Activity): Intent {
        return gotoInstance(activity, settingsConfig?.intentTargetClass!!).apply {
            // The display value falls back to DISPLAY_PROFILE (3) when the config has no custom
            // key.
            putExtra(DISPLAY_KEY, settingsConfig?.customProfileDisplayKey ?: DISPLAY_PROFILE)
        }
    }

    private fun gotoInstance(
        activity: Activity,
        destinationActivityClass: Class<out Activity>
    ): Intent {
        return Intent(activity, destinationActivityClass).apply {
            // This default is replaced by the callers, since putExtra with the same key overwrites
            // the earlier value.
            putExtra(DISPLAY_KEY, DISPLAY_DEV_SETTINGS)
        }
    }

    /**
     * Applies the theme to the parent categories of three entries. A null parent is skipped, but a
     * parent that is not a CustomPreferenceCategory makes the cast throw.
     */
    private fun setSettingsFont() {
        (signInBtn?.parent as CustomPreferenceCategory?)?.setPreferenceTheme(theme)
        (reviewBtn?.parent as CustomPreferenceCategory?)?.setPreferenceTheme(theme)
        (termsBtn?.parent as CustomPreferenceCategory?)?.setPreferenceTheme(theme)
    }

    private fun setBookmarksPreference() {
        bookmarks?.run {
            // The entry is shown only if the callback exists at this moment. Without it the entry
            // stays hidden and gets no listener.
            if (openBookmarksFragment != null) {
                isVisible = true
                bookmarks?.setOnPreferenceClickListener {
                    openBookmarksFragment?.invoke()
                    true
                }
            } else {
                isVisible = false
            }
        }
    }

    /**
     * This runs at creation and on every resume, so the visibility follows the current value of
     * openNotifications.
     */
    private fun updateShowNotificationsState() {
        showNotifications.run {
            if (openNotifications != null) {
                isVisible = true
                setOnPreferenceClickListener {
                    openNotifications?.invoke()
                    true
                }
            } else {
                isVisible = false
            }
        }
    }

    private fun setFontSettingsPreference() {
        fontSettings?.run {
            if (openFontSettings != null) {
                isVisible = true
                fontSettings?.setOnPreferenceClickListener {
                    openFontSettings?.invoke()
                    true
                }
            } else {
                isVisible = false
            }
        }
    }

    /**
     * When logged out, the auth screen opens only if both the activity and loginIntentTargetClass
     * are non-null; otherwise the click does nothing. When logged in, the title is refreshed and
     * the profile screen opens.
     */
    private fun setSignInPreference() {
        signInBtn?.setOnPreferenceClickListener {
            if (!isLoggedIn) {
                activity?.let {
                    settingsConfig?.loginIntentTargetClass?.let { loginTargetClass ->
                        AuthUtils.gotoAuth(it, loginTargetClass)
                    }
                }
            } else {
                updateLoginTitle()
                activity?.let {
                    it.startActivity(gotoProfile(it))
                }
            }
            // Returning true marks the click as handled.
            true
        }
    }


    private fun setReviewPreference() {
        reviewBtn?.setOnPreferenceClickListener {
            // The activity and the store name are passed as they are, either of which may be null.
            UiUtils.gotoPlayStore(activity, settingsConfig?.appPlayStoreName)
            true
        }
    }

    private fun setTermsPreference() {
        // A null config or slug makes the click do nothing. The same holds for privacy, contact
        // and about below.
        termsBtn?.setOnPreferenceClickListener {
            settingsConfig?.termsSlug?.let { slug ->
                gotoTimesInfoScreenWithSlug(slug)
            }
            true
        }
    }

    private fun setPrivacyPreference() {
        privacyBtn?.setOnPreferenceClickListener {
            settingsConfig?.privacySlug?.let { slug ->
                gotoTimesInfoScreenWithSlug(slug)
            }
            true
        }
    }


    private fun setContactUsPreference() {
        contactUs?.setOnPreferenceClickListener {
            settingsConfig?.contactSlug?.let { slug ->
                gotoTimesInfoScreenWithSlug(slug)
            }
            true
        }
    }


    private fun setAboutUsPreference() {
        aboutUs?.setOnPreferenceClickListener {
            settingsConfig?.aboutSlug?.let { slug ->
                gotoTimesInfoScreenWithSlug(slug)
            }
            true
        }
    }


    /**
     * The visibility comes from the argument, but the listener is attached either way. A click
     * publishes true to whatever subscribes to the bus.
     */
    private fun setClearPastEditionsPreference(showClearAllPastEditions: Boolean) {
        clearAllPastEditions?.isVisible = showClearAllPastEditions
        clearAllPastEditions?.setOnPreferenceClickListener {
            OnClearPastEditionsClickedBus.publish(true)
            true
        }
    }

    companion object {
        const val DISPLAY_DEV_SETTINGS = 0
        const val DISPLAY_ARTICLE = 2
        const val DISPLAY_PROFILE = 3
        const val DISPLAY_KEY = "display_key"
        const val SLUG_KEY = "slug_key"
        const val TYPE_KEY = "type_key"
        const val HIDE_ARTICLE_KEY = "hide_article_key"
        const val KEY_IS_LOGGED_IN = "is_logged_in_key"
        const val TARGET_KEY = "target"
        const val THEME_KEY = "theme"
        const val SHOW_CLEAR_ALL_PAST_EDITIONS_KEY = "show_clear_all_past_editions_key"
        val TAG: String by lazy { "SettingsFragment" }

        /**
         * The argument keys written here match the ones onCreatePreferences reads.
         */
        fun newInstance(
            isLoggedIn: Boolean,
            settingsConfig: CosmosSettingsConfig,
            theme: CosmosUiConfig,
            showClearAllPastEditions: Boolean
        ): SettingsFragment {
            return SettingsFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(KEY_IS_LOGGED_IN, isLoggedIn)
                    putParcelable(TARGET_KEY, settingsConfig)
                    putParcelable(THEME_KEY, theme)
                    putBoolean(SHOW_CLEAR_ALL_PAST_EDITIONS_KEY, showClearAllPastEditions)
                }
            }
        }
    }
}
