/*
 * Shows the signed-in user's profile as a preference screen. onCreatePreferences loads the XML and
 * themes each field's category. onCreateView colours the logout entry, wires the click listeners
 * and creates the Handler. onResume either fetches user info behind a loading popup or, when
 * offline, replaces the container with an empty-state fragment. Fetch callbacks post back through
 * the handler and act only while the fragment is still added, either filling the fields or
 * swapping in an error fragment.
 */
package com.valdatia.timesmedia.valdatia.ui.fragment

import android.os.Bundle
import android.os.Handler
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.galravan.sdk.core.callback.AsyncResponse
import com.galravan.sdk.core.model.CosmosError
import com.galravan.sdk.core.model.CosmosUserInfo
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.view.CustomPreferenceCategory
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.ui.activity.ForgotPasswordActivity
import com.valdatia.timesmedia.valdatia.utils.AuthUtils
import com.valdatia.timesmedia.valdatia.utils.NetUtils
import com.valdatia.timesmedia.valdatia.utils.UiUtils
import org.kodein.di.generic.instance
import timber.log.Timber

class ProfileFragment : PreferenceFragmentCompat() {
  private val userService: UserService by App.kodein.instance()
  private val theme: CosmosUiConfig by App.kodein.instance()
  /**
   * Resolved lazily on first access. `!!` throws if the key is missing, so these must not be read
   * before setPreferencesFromResource has run.
   */
  private val logOutBtn: Preference by lazy { findPreference(getString(R.string.pref_app_profile_logout_btn))!! }
  private val profileNameField: Preference by lazy { findPreference(getString(R.string.pref_app_profile_name_field))!! }
  private val profileSurnameField: Preference by lazy { findPreference(getString(R.string.pref_app_profile_surname_field))!! }
  private val profileEmailField: Preference by lazy { findPreference(getString(R.string.pref_app_profile_email_field))!! }
  private val profilePasswordField: Preference by lazy { findPreference(getString(R.string.pref_app_profile_password_field))!! }
  private lateinit var handler: Handler
  /**
   * Lazy caches the first result, so if no activity is attached on first access the indicator
   * stays null for this fragment's lifetime.
   */
  private val loadingIndicator: PopupWindow? by lazy { super.getActivity()?.let { UiUtils.createLoadingIndicator(it) } }

  override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
    // Set before loading the XML so the preferences read and write this named file rather than the
    // default one.
    preferenceManager.sharedPreferencesName = getString(R.string.pref_app_profile)
    // Load the preferences from an XML resource
    setPreferencesFromResource(R.xml.profile, null)
    setSettingsUI()
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    val title = SpannableString(logOutBtn.title.toString())
    // Spans from 0 to the title's length, so the whole label takes the theme's accent colour.
    title.setSpan(ForegroundColorSpan(theme.colorAccent), 0, title.length, 0)
    logOutBtn.title = title

    logOutBtn.onPreferenceClickListener = Preference.OnPreferenceClickListener {
      userService.logout()
      activity?.finish()
      true
    }

    profilePasswordField.onPreferenceClickListener = Preference.OnPreferenceClickListener {
      activity?.let {
        // Passes the email field's current title, which is an empty string until user info has
        // loaded.
        AuthUtils.gotoAuth(it, ForgotPasswordActivity::class.java, profileEmailField.title.toString())
      }
      true
    }

    // Handler() binds to the looper of the calling thread, here the main thread, so blocks posted
    // from the fetch callbacks run on the UI thread.
    handler = Handler()

    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onResume() {
    super.onResume()
    // `context!!` throws if the fragment is detached.
    if (NetUtils.isOnline(this.context!!)) {
      setProfileFieldWithUserInfo()
    } else {
      fragmentManager?.beginTransaction()?.replace(
        R.id.container,
        EmptyStateFragment()
      )?.commit()
    }
  }

  override fun onPause() {
    hideLoading(false)
    super.onPause()
  }

  private fun setProfileFieldWithUserInfo() {
    // When not logged in, no fetch happens and the fields keep their XML defaults.
    if (!userService.isLoggedIn())  {
      return
    }

    showLoading()

    userService.getUserInfo(object : AsyncResponse<CosmosUserInfo> {
      override fun onSuccess(result: CosmosUserInfo?) {
        handler.post {
          // The response can arrive after the fragment has been removed, and this guard avoids
          // calling getString or fragmentManager on it.
          if (isAdded && !isDetached) {
            setProfileScreen(result)
            hideLoading()
          }
        }
      }

      override fun onFail(error: CosmosError) {
        Timber.w("getUserInfo failed: $error")
        handler.post {
          val errorMsg = error.error
          if (isAdded && !isDetached) {
            val errorFragment = EmptyStateFragment.newInstance(
              errorMsg,
              getString(R.string.no_profile_title),
              getString(R.string.no_profile_msg),
              R.drawable.ic_person_black_24dp
            )
            // commitAllowingStateLoss is used because the failure can arrive after state was
            // saved, where commit would throw IllegalStateException.
            fragmentManager?.beginTransaction()?.replace(
              R.id.container,
              errorFragment
            )?.commitAllowingStateLoss()
            hideLoading()
          }
        }
      }
    })
  }

  private fun fillProfileFieldsWithUserInfo(userInfo: CosmosUserInfo?) {
    // Missing name or email fields show as empty strings. The password row always shows a fixed
    // placeholder string.
    profileNameField.title = userInfo?.first_name ?: ""
    profileSurnameField.title = userInfo?.last_name ?: ""
    profileEmailField.title = userInfo?.email ?: ""
    profilePasswordField.title =
      getString(R.string.settings_profile_default_password)
  }

  fun setProfileScreen(result: CosmosUserInfo?) {
    // A null success result leads to the same empty-state screen as onFail, but with a null error
    // message instead of error.error.
    if (result != null) {
      fillProfileFieldsWithUserInfo(result)
    } else {
      val fragment = EmptyStateFragment.newInstance(
        null,
        getString(R.string.no_profile_title),
        getString(R.string.no_profile_msg),
        R.drawable.ic_person_black_24dp
      )
      fragmentManager?.beginTransaction()?.replace(
        R.id.container,
        fragment
      )?.commit()
    }
  }

  private fun showLoading() {
    view?.let { v ->
      activity?.let { a ->
        UiUtils.showLoading(
          true,
          loadingIndicator,
          v,
          a,
          this@ProfileFragment
        )
      }
    }
  }

  private fun hideLoading(async: Boolean = true) {
    // With no activity attached, nothing is hidden.
    activity?.let { a -> UiUtils.hideLoading(loadingIndicator, async, a, this@ProfileFragment) }
  }

  private fun setSettingsUI() {
    (profileNameField.parent as CustomPreferenceCategory?)?.setPreferenceTheme(theme) // setting theme during run time
    (profileSurnameField.parent as CustomPreferenceCategory?)?.setPreferenceTheme(theme) // setting theme during run time
    (profileEmailField.parent as CustomPreferenceCategory?)?.setPreferenceTheme(theme) // setting theme during run time
    (profilePasswordField.parent as CustomPreferenceCategory?)?.setPreferenceTheme(theme) // setting theme during run time
  }

  companion object {
    /**
     * Evaluated once on first access and yields "ProfileFragment".
     */
    val TAG: String by lazy { ProfileFragment::class.java.simpleName }
    fun newInstance(): ProfileFragment = ProfileFragment()
  }
}
