/*
 * Holds one presenter and builds it from the given factory on the first getPresenter; the factory
 * is then dropped so it runs at most once.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import io.chthonic.mythos.mvp.Presenter
import io.chthonic.mythos.mvp.PresenterCache

class PresenterCacheLazy<P : Presenter<*>> (oneTimePresenterCreator: () -> P): PresenterCache<P>() {

    private var presenter : P? = null
    private var presenterCreator: (() -> P)?   = oneTimePresenterCreator

    override fun setPresenter(presenter: P?) {
        this.presenter = presenter
    }

    override fun getPresenter(): P? {
        // Once the creator is cleared, a later setPresenter(null) makes this return null.
        if (presenter == null) {
            presenter = presenterCreator?.invoke()
            presenterCreator = null
        }
        return presenter
    }

}
