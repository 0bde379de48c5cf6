/*
 * Gives each screen view a shared base for a loading indicator, snackbar messages and teardown.
 * The indicator calls first check guaranteeUiIsActive, so they do nothing once the activity is
 * destroyed or the fragment is detached. The indicator is built lazily and dismissed in onDestroy
 * before the parent teardown runs.
 */
package com.valdatia.timesmedia.valdatia.ui.vu

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.valdatia.timesmedia.valdatia.App
import com.valdatia.timesmedia.valdatia.R
import com.valdatia.timesmedia.valdatia.business.PublicationUi
import com.valdatia.timesmedia.valdatia.ui.activity.BaseActivity
import com.valdatia.timesmedia.valdatia.utils.UiUtils
import io.chthonic.mythos.mvp.FragmentWrapper
import io.chthonic.mythos.mvp.Vu
import org.kodein.di.generic.instance

abstract class BaseVu(
        layoutInflater: LayoutInflater,
        activity: Activity,
        fragmentWrapper: FragmentWrapper?,
        parentView: ViewGroup?)
    : Vu(layoutInflater, activity, fragmentWrapper, parentView) {

    /**
     * The cast throws if the hosting activity is not a BaseActivity, and guaranteeUiIsActive
     * relies on it.
     */
    val baseActivity: BaseActivity get() = activity as BaseActivity

    protected val pubUi by App.kodein.instance<PublicationUi>()

    /**
     * Built on first access, which can be the null check in onDestroy if loading was never shown.
     */
    private val loadingIndicator by lazy { UiUtils.createLoadingIndicator(activity) }

    fun showLoading(modal: Boolean = false) {
        if (guaranteeUiIsActive()) {
            UiUtils.showLoading(modal, loadingIndicator, rootView, activity, fragmentWrapper?.support)
        }
    }

    fun hideLoading(async: Boolean = true) {
        if (guaranteeUiIsActive()) {
            UiUtils.hideLoading(loadingIndicator, async, activity, fragmentWrapper?.support)
        }
    }

    fun showMessage(msgRes: Int, message: String) {
        // A zero resource id shows nothing, so callers can pass 0 to mean no message.
        if (msgRes != 0) {
            showMessage(activity.getString(msgRes), message)
        }
    }

    fun showMessage(msgRes: Int) {
        if (msgRes != 0) {
            showMessage(activity.getString(msgRes))
        }
    }

    fun showMessage(vararg message: String) {
        // Parts are joined with no separator, so ("Error: ", "timeout") shows "Error: timeout".
        val snackBar = Snackbar.make(rootView, message.joinToString(""), Snackbar.LENGTH_SHORT)
        (snackBar.view.findViewById(R.id.snackbar_text) as? TextView)?.maxLines = 10
        snackBar.show()
    }

    override fun onDestroy() {
        // Any throwable while dismissing is recorded to Crashlytics instead of propagating, so
        // super.onDestroy still runs.
        try {
            val decorWidth = activity.window.decorView.width
            if (guaranteeUiIsActive() &&
                    decorWidth >= 0 &&
                    loadingIndicator != null) {
                loadingIndicator?.dismiss()
            }
        } catch (t: Throwable) {
            FirebaseCrashlytics.getInstance().recordException(t)
        }

        super.onDestroy()
    }

    fun guaranteeUiIsActive(): Boolean {
        // A null fragmentWrapper counts as active, so activity-hosted views depend only on the
        // activity state.
        return !baseActivity.isDestroyed && (fragmentWrapper?.isDetached != true)
    }
}
