package com.valdatia.timesmedia.valdatia.ui.activity

import android.os.Bundle
import io.chthonic.mythos.mvp.MVPDispatcher
import io.chthonic.mythos.mvp.Presenter
import io.chthonic.mythos.mvp.Vu

/**
 * An activity that is one MVP screen without a toolbar (sign in, register, forgot password): like
 * [ToolbarMVPActivity], minus the toolbar. Its content view is the [Vu]'s rootView, and its presenter is linked
 * with the intent's extras while the activity is resumed.
 */
abstract class MVPActivity<P : Presenter<V>, V : Vu> : BaseActivity() {

    /**
     * lazy, so the subclass's createMVPDispatcher first runs in onCreate, not while the base class
     * is being constructed.
     */
    val mvpDispatcher by lazy { createMVPDispatcher() }

    protected abstract fun createMVPDispatcher(): MVPDispatcher<P, V>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Presenter state is restored before the Vu is created.
        mvpDispatcher.restorePresenterState(savedInstanceState)
        mvpDispatcher.createVu(layoutInflater, this)
        // createVu is expected to have set vu; a null here throws.
        setContentView(mvpDispatcher.vu!!.rootView)
    }

    override fun onResume() {
        super.onResume()
        // Linked on every resume with the current intent's extras, and unlinked in onPause before
        // super, so the presenter is linked only while the activity is resumed.
        mvpDispatcher.linkPresenter(intent.extras)
    }

    override fun onPause() {
        mvpDispatcher.unlinkPresenter()
        super.onPause()
    }

    override fun onDestroy() {
        // The Vu is destroyed before super.onDestroy.
        mvpDispatcher.destroyVu()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDispatcher.savePresenterState(outState)
    }
}
