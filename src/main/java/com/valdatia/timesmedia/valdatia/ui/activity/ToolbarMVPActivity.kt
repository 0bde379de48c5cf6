/*
 * Runs an MVP screen whose view may expose a toolbar, using a dispatcher that each subclass
 * supplies. onCreate restores presenter state, builds the view and uses its root as content, and
 * registers the presenter cache with the loader manager if it also acts as loader callbacks. The
 * presenter is linked with the intent extras in onResume and unlinked in onPause, so it is
 * attached only while the activity is resumed.
 */
package com.valdatia.timesmedia.valdatia.ui.activity

import android.os.Bundle
import androidx.loader.app.LoaderManager
import com.valdatia.timesmedia.valdatia.ui.vu.ToolbarVu
import io.chthonic.mythos.mvp.MVPDispatcher
import io.chthonic.mythos.mvp.Presenter
import timber.log.Timber

abstract class ToolbarMVPActivity<P : Presenter<V>, V : ToolbarVu> : BaseActivity() {

    /**
     * Lazy, so the subclass's createMVPDispatcher runs on first access, which happens in onCreate
     * at the latest.
     */
    val mvpDispatcher by lazy { createMVPDispatcher() }

    protected abstract fun createMVPDispatcher(): MVPDispatcher<P, V>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mvpDispatcher.restorePresenterState(savedInstanceState)
        mvpDispatcher.createVu(layoutInflater, this)
        setContentView(mvpDispatcher.vu?.rootView)
        if (mvpDispatcher.presenterCache is LoaderManager.LoaderCallbacks<*>) {
            @Suppress("UNCHECKED_CAST")
            supportLoaderManager.initLoader(mvpDispatcher.uid, null,
                    mvpDispatcher.presenterCache as LoaderManager.LoaderCallbacks<P>)
        }
        // The !! relies on createVu above having set vu; the action bar is only replaced when the
        // view provides a toolbar.
        mvpDispatcher.vu!!.getToolbar()?.let { toolbar ->
            Timber.d("init toolbar")
            setSupportActionBar(toolbar)
        }
    }

    override fun onResume() {
        super.onResume()
        mvpDispatcher.linkPresenter(intent.extras)
    }

    override fun onPause() {
        mvpDispatcher.unlinkPresenter()
        super.onPause()
    }

    override fun onDestroy() {
        mvpDispatcher.destroyVu()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        mvpDispatcher.savePresenterState(outState)
    }
}
