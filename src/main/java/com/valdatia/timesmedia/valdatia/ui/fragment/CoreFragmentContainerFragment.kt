package com.valdatia.timesmedia.valdatia.ui.fragment

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import com.galravan.sdk.Cosmos
import com.galravan.sdk.ui.fragment.FontSettingsFragment
import com.galravan.sdk.ui.fragment.SettingsFragment
import com.galravan.sdk.ui.getSettingsFragment
import com.galravan.sdk.ui.model.CosmosSettingsConfig
import com.galravan.sdk.ui.model.CosmosUiConfig
import com.galravan.sdk.ui.utils.UiUtils
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.UserService
import com.valdatia.timesmedia.valdatia.databinding.FragmentContainerBinding
import com.valdatia.timesmedia.valdatia.depInject
import com.valdatia.timesmedia.valdatia.ui.activity.CoreFragmentContainerActivity
import com.valdatia.timesmedia.valdatia.ui.activity.LoginActivity
import org.kodein.di.generic.instance
import timber.log.Timber

/**
 * Hosts the settings screens in layout fragment_container, under a header title:
 * - [DISPLAY_SETTINGS] (the home Settings tab): the SDK's [SettingsFragment], from which the font size
 *   ([FontSettingsFragment]) and the push notification topics ([ManageNotificationsFragment]) open on top;
 *   back returns to the settings;
 * - [DISPLAY_PROFILE] (CoreFragmentContainerActivity's profile display): [ProfileFragment].
 */
class CoreFragmentContainerFragment : BaseFragment() {

    companion object {
        const val DISPLAY_SETTINGS = 0
        const val DISPLAY_PROFILE = 1

        val TAG: String by lazy { CoreFragmentContainerFragment::class.java.simpleName }

        private const val KEY_DISPLAY = "container_display_key"
        private const val KEY_FONT_SIZE_CHANGED = "font_size_changed_key"
        private const val BACK_STACK_FONT_SETTINGS = "font_settings"
        private const val BACK_STACK_NOTIFICATIONS = "notifications"

        // read by CosmosService into the UI config's font size (0 small, 1 medium, 2 large)
        private const val PREF_FONT_SIZE = "pref_font_size"
        private const val DEFAULT_FONT_SIZE = 1

        // as CosmosService, DevSettingsFragment and verifyAppVersion have them
        private const val APP_VERSION_NAME = "3.4.3"
        private const val APP_VERSION_CODE = 100

        private const val CONTACT_SLUG = "contact-us"
        private const val TERMS_SLUG = "terms"
        private const val PRIVACY_SLUG = "privacy-policy"

        /**
         * Any display value other than DISPLAY_PROFILE shows the settings.
         */
        fun newInstance(display: Int): CoreFragmentContainerFragment =
            CoreFragmentContainerFragment().apply {
                arguments = Bundle().apply { putInt(KEY_DISPLAY, display) }
            }
    }

    private val cosmos: Cosmos by App.kodein.instance()
    private val userService: UserService by App.kodein.instance()
    private val theme: CosmosUiConfig by App.kodein.instance()
    private val sharedPrefs: SharedPreferences by App.kodein.instance()

    /**
     * Missing arguments also mean the settings.
     */
    private val display: Int
        get() = arguments?.getInt(KEY_DISPLAY, DISPLAY_SETTINGS) ?: DISPLAY_SETTINGS

    private var binding: FragmentContainerBinding? = null

    /** A new font size was chosen; it is applied when the font settings are left. */
    private var fontSizeChanged = false

    // Back pops the sub-screens (font size, notifications) back to the settings.
    private val backCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // The callback is enabled only while a sub-screen is on the child back stack, so a pop
            // returns to the settings.
            if (isMenuVisible) {
                childFragmentManager.popBackStack()
            } else {
                // not the page shown by the home pager: let the activity handle back
                isEnabled = false
                activity?.onBackPressed()
                updateBackCallback()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Restored so that a size chosen before a configuration change is still applied when the
        // font settings are left.
        fontSizeChanged = savedInstanceState?.getBoolean(KEY_FONT_SIZE_CHANGED, false) ?: false
        // Bound to this fragment's lifecycle: the callback is active only while the fragment is
        // started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
        childFragmentManager.addOnBackStackChangedListener { onChildBackStackChanged() }
        // MainActivity's sign out item and its onResume re-prepare the menu: the settings follow the login state then
        setHasOptionsMenu(true)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        refreshSettingsForLoginState()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val nuBinding = FragmentContainerBinding.inflate(inflater, container, false)
        binding = nuBinding
        // a restored child (rotation, or the home pager re-attaching this page) is kept
        if (childFragmentManager.findFragmentById(R.id.container) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, createRootFragment())
                .commit()
        }
        updateHeader()
        return nuBinding.root
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // also runs for children restored by the fragment manager, which lost these callbacks
        when (childFragment) {
            is SettingsFragment -> {
                // These lambdas cannot live in the saved state, so they are set again on every
                // attach.
                childFragment.openFontSettings = { openFontSettings() }
                childFragment.openNotifications = { openNotifications() }
            }
            is FontSettingsFragment -> {
                childFragment.onFontSettingsChanged = { fontSize -> onFontSizeChosen(fontSize) }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Picks up a sign in or sign out that happened while this screen was away.
        refreshSettingsForLoginState()
        updateHeader()
        updateBackCallback()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_FONT_SIZE_CHANGED, fontSizeChanged)
    }

    override fun onDestroyView() {
        // The view is gone; updateHeader uses binding?. and does nothing until the view is created
        // again.
        binding = null
        super.onDestroyView()
    }

    private fun createRootFragment(): Fragment =
        when (display) {
            DISPLAY_PROFILE -> ProfileFragment.newInstance()
            else -> createSettingsFragment()
        }

    /**
     * The login state is fixed in the fragment's arguments when it is made;
     * refreshSettingsForLoginState compares against it.
     */
    private fun createSettingsFragment(): SettingsFragment =
        cosmos.getSettingsFragment(userService.isLoggedIn(), createSettingsConfig(), theme)

    private fun createSettingsConfig(): CosmosSettingsConfig =
        CosmosSettingsConfig(
            loginIntentTargetClass = LoginActivity::class.java,
            intentTargetClass = CoreFragmentContainerActivity::class.java,
            customProfileDisplayKey = CoreFragmentContainerActivity.DISPLAY_PROFILE,
            appVersionName = APP_VERSION_NAME,
            appVersionCode = APP_VERSION_CODE,
            btnColour = theme.colorAccent,
            aboutSlug = pubUi.aboutSlug,
            contactSlug = CONTACT_SLUG,
            termsSlug = TERMS_SLUG,
            privacySlug = PRIVACY_SLUG,
            appPlayStoreName = requireContext().packageName
        )

    /** The settings show "Sign in" or "Profile": rebuild them when the user signed in or out meanwhile. */
    private fun refreshSettingsForLoginState() {
        // Acts only when the settings themselves are shown; with a sub-screen on top, or on the
        // profile display, nothing changes.
        val settings = childFragmentManager.findFragmentById(R.id.container) as? SettingsFragment ?: return
        // Missing arguments count as built for a signed-out user.
        val shownLoggedIn = settings.arguments?.getBoolean(SettingsFragment.KEY_IS_LOGGED_IN, false) ?: false
        // A commit after the state is saved would throw, so the rebuild waits for the next resume
        // or menu prepare.
        if (shownLoggedIn != userService.isLoggedIn() && !childFragmentManager.isStateSaved) {
            childFragmentManager.beginTransaction()
                .replace(R.id.container, createSettingsFragment())
                .commit()
        }
    }

    private fun openFontSettings() {
        val fontSize = UiUtils.getFontSizeForInt(sharedPrefs.getInt(PREF_FONT_SIZE, DEFAULT_FONT_SIZE))
        showSubScreen(FontSettingsFragment.newInstance(theme, fontSize), BACK_STACK_FONT_SETTINGS)
    }

    private fun openNotifications() {
        showSubScreen(ManageNotificationsFragment.newInstance(), BACK_STACK_NOTIFICATIONS)
    }

    private fun showSubScreen(fragment: Fragment, name: String) {
        // After the state is saved the tap is dropped, because a commit then would throw.
        if (childFragmentManager.isStateSaved) return
        childFragmentManager.beginTransaction()
            .replace(R.id.container, fragment)
            .addToBackStack(name)
            .commit()
    }

    private fun onFontSizeChosen(fontSize: Int) {
        // Choosing the size already stored marks nothing, so no recreate follows.
        if (fontSize != sharedPrefs.getInt(PREF_FONT_SIZE, DEFAULT_FONT_SIZE)) {
            // apply updates the in-memory preferences at once, so the graph rebuilt later reads
            // the new size.
            sharedPrefs.edit().putInt(PREF_FONT_SIZE, fontSize).apply()
            fontSizeChanged = true
        }
    }

    private fun onChildBackStackChanged() {
        updateHeader()
        updateBackCallback()
        // The size is applied only once the font settings are no longer on top, for example after
        // back pops them.
        if (fontSizeChanged && topBackStackEntryName() != BACK_STACK_FONT_SETTINGS) {
            // Cleared before the recreate, so the saved state carries false and the recreated
            // fragment does not apply it again.
            fontSizeChanged = false
            applyFontSize()
        }
    }

    /**
     * The UI config's font size is read when CosmosService is built: rebuild the dependency graph and recreate the
     * activity, as BaseActivity does for a night-mode switch.
     */
    private fun applyFontSize() {
        val host = activity ?: return
        Timber.d("applyFontSize: ${sharedPrefs.getInt(PREF_FONT_SIZE, DEFAULT_FONT_SIZE)}")
        // The graph is replaced before recreate so that the recreated screens get services built
        // with the new size.
        App.kodein = depInject(host.application)
        host.recreate()
    }

    private fun topBackStackEntryName(): String? =
        childFragmentManager.backStackEntryCount
            .takeIf { it > 0 }
            ?.let { childFragmentManager.getBackStackEntryAt(it - 1).name }

    private fun updateHeader() {
        val title = when (topBackStackEntryName()) {
            BACK_STACK_FONT_SETTINGS -> R.string.settings_title_font
            BACK_STACK_NOTIFICATIONS -> R.string.settings_title_notifications
            else -> if (display == DISPLAY_PROFILE) R.string.settings_profile else R.string.nav_title_settings
        }
        binding?.containerHeaderTitle?.setText(title)
    }

    private fun updateBackCallback() {
        // With nothing to pop, back goes straight to the activity.
        backCallback.isEnabled = childFragmentManager.backStackEntryCount > 0
    }
}
