// Replacement for io.chthonic.mythos (not served by the registries): only the members this project calls.
package io.chthonic.mythos.mvp

import android.os.Bundle
import java.lang.ref.WeakReference

/**
 * The Presenter of the MVP pattern: it is linked to a [Vu] while its screen is in the foreground
 * ([onLink] ... [onUnlink]), may be linked again later, and is destroyed once with [onDestroy].
 */
abstract class Presenter<V : Vu> {

    private var vuRef: WeakReference<V>? = null

    /** The linked Vu, or null while unlinked. */
    val vu: V?
        get() = vuRef?.get()

    /** True while a Vu is linked. */
    val isLinked: Boolean
        get() = vu != null

    /** True until the first [onUnlink], i.e. during the first link of this presenter. */
    var firstLink: Boolean = true
        private set

    /**
     * Links [vu] to this presenter.
     * @param inState the state this presenter last saved with [onSaveState], if any.
     * @param args the screen's arguments (activity intent extras, fragment arguments).
     */
    open fun onLink(vu: V, inState: Bundle?, args: Bundle) {
        vuRef = WeakReference(vu)
    }

    /** Unlinks the Vu; the presenter may be linked again later. */
    open fun onUnlink() {
        vuRef = null
        firstLink = false
    }

    /** Puts the state that [onLink] should get back as `inState` into [outState]. */
    open fun onSaveState(outState: Bundle) {
    }

    /** Called once when the presenter is discarded; it is never linked again. */
    open fun onDestroy() {
    }
}
