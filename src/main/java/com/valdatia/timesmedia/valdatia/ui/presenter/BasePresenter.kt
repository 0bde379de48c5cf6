/*
 * Base for MVP presenters. It provides a shared CompositeDisposable for Rx subscriptions and a
 * Handler created in onLink, so handler must not be read before linking.
 */
package com.valdatia.timesmedia.valdatia.ui.presenter

import android.os.Bundle
import android.os.Handler

import io.chthonic.mythos.mvp.Presenter
import io.chthonic.mythos.mvp.Vu
import io.reactivex.disposables.CompositeDisposable

abstract class BasePresenter<V : Vu> : Presenter<V>() {
    protected val rxSubs by lazy { CompositeDisposable() }
    internal lateinit var handler: Handler

    override fun onLink(vu: V, inState: Bundle?, args: Bundle) {
        super.onLink(vu, inState, args)

        handler = Handler()
    }

    override fun onUnlink() {
        // clear() disposes the current subscriptions but keeps the container usable, so a later
        // link can add new ones.
        rxSubs.clear()

        super.onUnlink()
    }
}
