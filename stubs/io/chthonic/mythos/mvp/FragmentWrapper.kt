// Replacement for io.chthonic.mythos (not served by the registries): only the members this project calls.
package io.chthonic.mythos.mvp

import androidx.fragment.app.Fragment

/** The fragment a [Vu] belongs to, when it belongs to one. */
class FragmentWrapper(val support: Fragment) {

    /** True while the fragment is detached from its UI (see [Fragment.isDetached]). */
    val isDetached: Boolean
        get() = support.isDetached
}
