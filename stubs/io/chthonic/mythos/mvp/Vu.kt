// Replacement for io.chthonic.mythos (not served by the registries): only the members this project calls.
package io.chthonic.mythos.mvp

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The View of the MVP pattern ("Vu", not to be confused with android.view.View): it owns [rootView],
 * inflated from [getRootViewLayoutId] on first use.
 *
 * @param parentView the ViewGroup [rootView] will be added to (for its layout params), or null.
 */
abstract class Vu(
    layoutInflater: LayoutInflater,
    val activity: Activity,
    val fragmentWrapper: FragmentWrapper?,
    parentView: ViewGroup?
) {

    /** The root of the views this Vu manages. */
    val rootView: View by lazy {
        layoutInflater.inflate(getRootViewLayoutId(), parentView, false)
    }

    /** True once [onDestroy] has run: [rootView] is no longer shown. */
    var destroyed: Boolean = false
        private set

    /** The layout resource inflated as [rootView]. */
    abstract fun getRootViewLayoutId(): Int

    /** Called right after the Vu is created, before it is linked to its presenter. */
    open fun onCreate() {
    }

    /** Called when the Vu's views are discarded. */
    open fun onDestroy() {
        destroyed = true
    }
}
