// Replacement for io.chthonic.mythos (not served by the registries): only the members this project calls.
package io.chthonic.mythos.mvp

/**
 * Holds the presenter of one MVP screen. Subclasses decide how it is created
 * (the app's PresenterCacheLazy creates it on first use).
 */
abstract class PresenterCache<P : Presenter<*>> {

    /** The cached presenter, or null if there is none. */
    abstract fun getPresenter(): P?

    abstract fun setPresenter(presenter: P?)

    /** Empties the cache and destroys the presenter it held ([Presenter.onDestroy]). */
    open fun remove() {
        val presenter = getPresenter()
        setPresenter(null)
        presenter?.onDestroy()
    }
}
